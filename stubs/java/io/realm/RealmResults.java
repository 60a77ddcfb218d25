// Stand-in for Realm, which no registry serves for the API this app uses: the objects a query
// matched, as a list taken when the query ran.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> rows;

    RealmResults(Realm realm, Class<E> clazz, List<E> rows) {
        this.realm = realm;
        this.clazz = clazz;
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public E first() {
        if (rows.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return rows.get(0);
    }

    /**
     * Deletes the first object from the store; needs a write transaction. False when empty.
     */
    public boolean deleteFirstFromRealm() {
        if (rows.isEmpty()) {
            return false;
        }
        realm.remove(clazz, rows.get(0));
        rows.remove(0);
        return true;
    }
}

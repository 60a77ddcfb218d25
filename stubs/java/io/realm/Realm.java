// Stand-in for Realm, which no registry serves for the API this app uses (findAllSorted, and the
// real one needs a bytecode transformer and native code). One in-memory store for the process,
// lost when it ends. Writes need a write transaction; they apply to a working copy that commit
// publishes and close drops.
package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    private static final Map<Class<?>, List<RealmObject>> STORE = new HashMap<>();

    /**
     * The working copy of the store while a write transaction is open, else null.
     */
    private Map<Class<?>, List<RealmObject>> pending;

    private boolean closed;

    private Realm() {
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm();
    }

    public boolean isInTransaction() {
        return pending != null;
    }

    public void beginTransaction() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
        if (pending != null) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        pending = new HashMap<>();
        synchronized (STORE) {
            for (Map.Entry<Class<?>, List<RealmObject>> entry : STORE.entrySet()) {
                pending.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
        }
    }

    public void commitTransaction() {
        checkInTransaction();
        synchronized (STORE) {
            STORE.clear();
            STORE.putAll(pending);
        }
        pending = null;
    }

    public void cancelTransaction() {
        checkInTransaction();
        pending = null;
    }

    /**
     * A write transaction still open here is cancelled.
     */
    public void close() {
        pending = null;
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Stores copies of the objects, so later changes to the given ones are not stored.
     */
    public <E extends RealmObject> List<E> copyToRealm(Iterable<E> objects) {
        checkInTransaction();
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copyToRealm(object));
        }
        return copies;
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        checkInTransaction();
        E copy = copy(object);
        pending(object.getClass()).add(copy);
        return copy;
    }

    /**
     * A copy that later changes to the stored data don't reach, and that stays usable after close.
     */
    public <E extends RealmObject> E copyFromRealm(E object) {
        return copy(object);
    }

    /**
     * Updating needs a primary key, and no model class of this app declares one.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
    }

    public void delete(Class<? extends RealmObject> clazz) {
        checkInTransaction();
        pending(clazz).clear();
    }

    /**
     * A snapshot of the stored objects of one class, seen through the open transaction if any.
     */
    @SuppressWarnings("unchecked")
    <E extends RealmObject> List<E> rows(Class<E> clazz) {
        if (pending != null) {
            return new ArrayList<>((List<E>) pending(clazz));
        }
        synchronized (STORE) {
            List<RealmObject> rows = STORE.get(clazz);
            return rows == null ? new ArrayList<>() : new ArrayList<>((List<E>) rows);
        }
    }

    void remove(Class<?> clazz, RealmObject object) {
        checkInTransaction();
        List<RealmObject> rows = pending(clazz);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) == object) {
                rows.remove(i);
                return;
            }
        }
    }

    private List<RealmObject> pending(Class<?> clazz) {
        List<RealmObject> rows = pending.get(clazz);
        if (rows == null) {
            rows = new ArrayList<>();
            pending.put(clazz, rows);
        }
        return rows;
    }

    private void checkInTransaction() {
        if (pending == null) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends RealmObject> E copy(E object) {
        try {
            E copy = (E) object.getClass().newInstance();
            for (Class<?> c = object.getClass(); c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(copy, field.get(object));
                    }
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot copy " + object.getClass() + " into the Realm", e);
        }
    }
}

/*
 * Stores saved transfer phone entries in a Realm database and reads detached copies back. Most
 * methods open their own instance and close it before returning. Clear instead reuses a static
 * instance and reopens it whenever it has been closed. setRealm replaces all entries, while
 * setRealms appends to them.
 */
package com.calmeria.boonterm.wallet.utility;

import com.calmeria.boonterm.wallet.model.TranferPhoneModel;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

public class RealmUtill {
    public static final int USED_COUPON = 1;
    /**
     * A schema change deletes the stored data instead of migrating it.
     */
    private static final RealmConfiguration config = new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build();
    /**
     * Opened when the class loads, and closed again by each Clear.
     */
    private static Realm realm = Realm.getInstance(config);

    /**
     * Replaces all stored entries with this one value. A null value still clears them.
     * TranferPhoneModel has no primary key, so copyToRealm is used.
     */
    public static void setRealm(final TranferPhoneModel value) {
        Clear();

        if (value != null) {
            Realm realm = Realm.getInstance(config);
            realm.beginTransaction();
            realm.copyToRealm(value);
            realm.commitTransaction();
            realm.close();
        }
    }

    /**
     * Appends without clearing, so entries already present remain. A null list changes nothing.
     */
    public static void setRealms(final List<TranferPhoneModel> values) {

        Realm realm = Realm.getInstance(config);

        if (values != null) {
            realm.beginTransaction();
            realm.copyToRealm(values);
            realm.commitTransaction();
        }
        realm.close();
    }

    /**
     * Copies each result out of Realm so the objects stay usable after close. Results are sorted
     * by phoneNumber descending, compared as text.
     */
    public static RealmList<TranferPhoneModel> getRealm() {
        Realm realm = Realm.getInstance(config);
        RealmList<TranferPhoneModel> result = new RealmList<>();

        RealmResults<TranferPhoneModel> rest = realm.where(TranferPhoneModel.class)
                .findAllSorted("phoneNumber", Sort.DESCENDING);

        for (int i = 0; i < rest.size(); i++) {
            result.add(realm.copyFromRealm(rest.get(i)));
        }

        realm.close();
        return result;
    }

    /**
     * Returns a detached copy of the first match, or null when nothing matches.
     */
    public static TranferPhoneModel getByPhoneNumber(String phoneNumber) {
        Realm realm = Realm.getInstance(config);
        if (realm != null) {
            RealmResults<TranferPhoneModel> result = realm.where(TranferPhoneModel.class)
                    .equalTo("phoneNumber", phoneNumber)
                    .findAll();
            TranferPhoneModel found = result.size() > 0 ? realm.copyFromRealm(result.first()) : null;
            realm.close();
            return found;
        }
        return null;
    }

    /**
     * Starts a transaction only if none is open, deletes every TranferPhoneModel, commits, then
     * closes the static instance.
     */
    public static void Clear() {
        if (realm.isClosed()) {
            realm = Realm.getInstance(config);
        }
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        realm.delete(TranferPhoneModel.class);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Removes only the first match. When nothing matches, the transaction is cancelled.
     */
    public static void clearByPhoneNumber(String phoneNumber) {
        Realm realm = Realm.getInstance(config);
        if (realm != null) {
            realm.beginTransaction();
            final RealmResults<TranferPhoneModel> data = realm.where(TranferPhoneModel.class)
                    .equalTo("phoneNumber", phoneNumber)
                    .findAll();
            if (data.size() > 0) {
                data.deleteFirstFromRealm();
                realm.commitTransaction();
            } else {
                realm.cancelTransaction();
            }
            realm.close();
        }
    }
}

/*
 * Stores favorite services in the default Realm file and reads them back. Most methods open their
 * own Realm instance, close it before returning and use copyFromRealm, so callers can still read
 * the results after close. setFavorite and Clear instead reuse one static instance and reopen it
 * when it is closed. Lookups and deletions match on serviceName, so the name is the only key.
 */
package com.calmeria.boonterm.wallet.main_new.favorite.adapter;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

public class FavoriteRealmUtill {

    public static final int USED_COUPON = 1;

    /**
     * If a schema change would need a migration, the stored file is deleted instead, and every
     * saved favorite is lost.
     */
    private static final RealmConfiguration config = new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build();

    /**
     * Opened when the class loads and shared by setFavorite and Clear; a Realm instance may be
     * used only on the thread that opened it.
     */
    private static Realm realm = Realm.getInstance(config);

    /**
     * Clear runs first and deletes every stored favorite, so only the given one remains; Clear
     * also closes the shared instance, which is why it is reopened here.
     */
    public static void setFavorite(FavoriteRealm models) {
        Clear();
        if (models != null) {
            if (realm.isClosed()) {
                realm = Realm.getInstance(config);
            }
            realm.beginTransaction();
            realm.copyToRealm(models);
            realm.commitTransaction();
            realm.close();
        }
    }

    /**
     * Appends the given models without removing earlier ones or checking names, so adding the same
     * name twice stores two rows.
     */
    public static void setFavorites(List<FavoriteRealm> models) {
        Realm realm = Realm.getInstance(config);
        if (models != null) {
            realm.beginTransaction();
            realm.copyToRealm(models);
            realm.commitTransaction();
        }
        realm.close();
    }

    public static RealmList<FavoriteRealm> getMyFavorite() {
        Realm realm = Realm.getInstance(config);
        RealmList<FavoriteRealm> list = new RealmList<>();
        // Sorted by name in descending order; each result is copied out, so the list can still be
        // read after realm.close().
        RealmResults<FavoriteRealm> results = realm.where(FavoriteRealm.class).findAllSorted("serviceName", Sort.DESCENDING);
        for (int i = 0; i < results.size(); i++) {
            list.add(realm.copyFromRealm(results.get(i)));
        }
        realm.close();
        return list;
    }

    /**
     * FavoriteRealm keeps no id field; a favorite is keyed by its serviceName, which this and
     * clearById match.
     */
    public static FavoriteRealm getById(String serviceId) {
        Realm realm = Realm.getInstance(config);
        if (realm != null) {
            RealmResults<FavoriteRealm> results = realm.where(FavoriteRealm.class)
                    .equalTo("serviceName", serviceId)
                    .findAll();
            // copyFromRealm detaches the match so it can be read after close; null means no
            // favorite has that name.
            FavoriteRealm found = results.size() > 0 ? realm.copyFromRealm(results.first()) : null;
            realm.close();
            return found;
        }
        return null;
    }

    public static FavoriteRealm getByName(String name) {
        Realm realm = Realm.getInstance(config);
        if (realm != null) {
            RealmResults<FavoriteRealm> results = realm.where(FavoriteRealm.class)
                    .equalTo("serviceName", name)
                    .findAll();
            FavoriteRealm found = results.size() > 0 ? realm.copyFromRealm(results.first()) : null;
            realm.close();
            return found;
        }
        return null;
    }

    public static void Clear() {
        if (realm.isClosed()) {
            realm = Realm.getInstance(config);
        }
        // Joins a transaction already open on the shared instance instead of starting a second
        // one, then commits in either case.
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        realm.delete(FavoriteRealm.class);
        realm.commitTransaction();
        realm.close();
    }

    public static void clearById(String serviceId) {
        Realm realm = Realm.getInstance(config);
        if (realm != null) {
            realm.beginTransaction();
            RealmResults<FavoriteRealm> results = realm.where(FavoriteRealm.class)
                    .equalTo("serviceName", serviceId)
                    .findAll();
            // Only the first match is deleted; with no match, the transaction is cancelled so it
            // is not left open when the instance closes.
            if (results.size() > 0) {
                results.deleteFirstFromRealm();
                realm.commitTransaction();

            } else {
                realm.cancelTransaction();
            }
            realm.close();
        }
    }

    public static void clearByName(String name) {
        Realm realm = Realm.getInstance(config);
        if (realm != null) {
            realm.beginTransaction();
            RealmResults<FavoriteRealm> results = realm.where(FavoriteRealm.class)
                    .equalTo("serviceName", name)
                    .findAll();
            // Works like clearById: deletes one matching row, or cancels the transaction when no
            // row matches.
            if (results.size() > 0) {
                results.deleteFirstFromRealm();
                realm.commitTransaction();

            } else {
                realm.cancelTransaction();
            }
            realm.close();
        }
    }
}

// Stand-in for Realm, which no registry serves for the API this app uses: the configuration of the
// one in-memory store. With no schema on disk there is never a migration, so deleting the realm
// on migration changes nothing.
package io.realm;

public class RealmConfiguration {

    private RealmConfiguration() {
    }

    public static class Builder {

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}

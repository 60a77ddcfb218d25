// Stand-in for Realm, which no registry serves for the API this app uses: sort orders for
// RealmQuery.findAllSorted.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}

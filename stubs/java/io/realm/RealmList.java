// Stand-in for Realm, which no registry serves for the API this app uses: a list of model objects
// that are not stored, as the app builds them before handing them to copyToRealm.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}

// Stand-in for Realm, which no registry serves for the API this app uses (findAllSorted, no
// bytecode transformer or native code): the base class of the app's stored model classes.
package io.realm;

public abstract class RealmObject {
}

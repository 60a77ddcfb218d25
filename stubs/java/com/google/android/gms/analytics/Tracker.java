// Stand-in for Google Analytics' Tracker, which no registry serves: the app only declares fields
// of this type and calls nothing on them, so it has no members.
package com.google.android.gms.analytics;

public class Tracker {
}

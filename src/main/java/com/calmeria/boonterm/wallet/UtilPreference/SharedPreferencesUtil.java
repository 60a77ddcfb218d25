/*
 * Reads and writes single boolean and string values in the app's default shared preferences,
 * fetching the preferences object anew on each call with nothing cached here.
 */
package com.calmeria.boonterm.wallet.UtilPreference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes single values in the default shared preferences. Missing keys read as false
 * or "".
 */
public class SharedPreferencesUtil {

    private static SharedPreferences prefs(Context context) {
        // Going through the application context means any Context given, whether an Activity or a
        // Service, resolves to the same default preferences file, so all keys share one store.
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void addBoolean(Context context, String key, boolean value) {
        // apply() writes to disk in the background, but a read made right afterwards already sees
        // the new value in memory.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getValue(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void addValue(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}

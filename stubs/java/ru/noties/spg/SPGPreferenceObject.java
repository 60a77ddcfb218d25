// Stand-in for SharedPreferencesGenerator (ru.noties.spg), which no registry serves: what every
// preference class of the app offers over its SharedPreferences file.
package ru.noties.spg;

import android.content.SharedPreferences;

import java.util.Map;

public interface SPGPreferenceObject {
    SharedPreferences getSharedPreferences();

    SharedPreferences.Editor getEditor();

    int getSharedPreferencesMode();

    String getSharedPreferencesName();

    <T> T get(String key);

    Map<String, Object> toMap();
}

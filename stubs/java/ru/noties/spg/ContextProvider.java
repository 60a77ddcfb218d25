// Stand-in for SharedPreferencesGenerator (ru.noties.spg), which no registry serves: hands the
// generated preference classes the Context whose SharedPreferences they open.
package ru.noties.spg;

import android.content.Context;

public interface ContextProvider {
    Context provide();
}

// Stand-in for SharedPreferencesGenerator (ru.noties.spg), which no registry serves: gives the
// preference classes a provider of the application Context.
package ru.noties.spg;

import android.content.Context;

public final class SPGManager {

    private SPGManager() {
    }

    /**
     * The provider asks the process's ActivityThread for the running application each time.
     */
    public static ContextProvider getContextProvider() {
        return () -> {
            try {
                return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No application context", e);
            }
        };
    }
}

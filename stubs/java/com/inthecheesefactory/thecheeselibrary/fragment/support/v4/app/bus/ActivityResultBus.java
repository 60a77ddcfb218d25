// Stand-in for thecheeselibrary's ActivityResultBus, which no registry serves: one app-wide Otto
// bus whose postQueue delivers an event on the main thread after the current work is done.
package com.inthecheesefactory.thecheeselibrary.fragment.support.v4.app.bus;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

public class ActivityResultBus extends Bus {

    private static final ActivityResultBus INSTANCE = new ActivityResultBus();

    public static ActivityResultBus getInstance() {
        return INSTANCE;
    }

    public void postQueue(final Object event) {
        new Handler(Looper.getMainLooper()).post(() -> post(event));
    }
}

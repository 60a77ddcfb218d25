package com.calmeria.boonterm.wallet;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.WalletServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, under Robolectric: the backend stand-in, the launcher intent, and starting each
 * activity that the app asks for, as Android's activity manager would.
 */
public class Host {

    public static final int PORT = 18080;
    private static WalletServer server;

    private Activity current;
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    public static synchronized WalletServer server() throws Exception {
        if (server == null) {
            server = WalletServer.start(PORT);
        }
        return server;
    }

    /** Starts the activity that the manifest marks MAIN/LAUNCHER, then runs the app until it settles. */
    public Activity launch() throws Exception {
        server();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(intent);
        return settle();
    }

    /** Runs the main looper, and starts what the app asks for, until nothing moves for a while. */
    public Activity settle() throws Exception {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                start(next);
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 1500) {
                break;
            } else {
                Thread.sleep(20);
            }
        }
        return current;
    }

    /** Runs the app until the condition holds (network answers come back on the main looper). */
    public static void waitUntil(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting");
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        if (current != null && !current.isFinishing()) {
            for (ActivityController<? extends Activity> c : started) {
                if (c.get() == current) {
                    c.pause();
                }
            }
        }
        started.add(controller);
        current = controller.setup().get();
    }

    public Activity current() {
        return current;
    }

    /** The texts a user sees on the screen, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}

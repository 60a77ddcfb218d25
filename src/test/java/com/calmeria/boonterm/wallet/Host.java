package com.calmeria.boonterm.wallet;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calmeria.boonterm.wallet.main.ApplicationConfigData;

import org.robolectric.RuntimeEnvironment;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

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
    private ShadowActivity.PermissionsRequest answered;
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    public static synchronized WalletServer server() throws Exception {
        if (server == null) {
            server = WalletServer.start(PORT);
        }
        return server;
    }

    /** The next server() call starts a new backend (after a test stopped this one). */
    public static synchronized void forgetServer() {
        server = null;
    }

    /** Starts the activity that the manifest marks MAIN/LAUNCHER, then runs the app until it settles. */
    public Activity launch() throws Exception {
        server();
        return launchWithoutServer();
    }

    public Activity launchWithoutServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(intent);
        return settle();
    }

    /**
     * A returning member logs in: the launch goes to the PIN login with the saved phone, the PIN
     * is typed, and the app runs on to the main screen.
     */
    public Activity logIn(String phone, String pin) throws Exception {
        ApplicationConfigData.prefs().setIsFirstOpen(true);
        ApplicationConfigData.prefs().setTelephone(phone);
        Activity pinScreen = launch();
        for (int i = 0; i < 10 && pinScreen.findViewById(R.id.edittext_pin) == null; i++) {
            pinScreen = settle();
        }
        EditText field = pinScreen.findViewById(R.id.edittext_pin);
        for (char digit : pin.toCharArray()) {
            field.append(String.valueOf(digit));
        }
        return settle();
    }

    /** Runs the main looper, and starts what the app asks for, until nothing moves for a while. */
    public Activity settle() throws Exception {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            answerPermissionRequest();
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

    /** The permission dialog: the user allows what the app asks for. */
    private void answerPermissionRequest() {
        if (current == null) {
            return;
        }
        ShadowActivity.PermissionsRequest request = shadowOf(current).getLastRequestedPermission();
        if (request == null || request == answered) {
            return;
        }
        answered = request;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        current.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** The window on top: a showing dialog fragment's, else the activity's. */
    public static View topWindow(Activity activity) {
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                        && ((DialogFragment) fragment).getDialog().isShowing()) {
                    return ((DialogFragment) fragment).getDialog().getWindow().getDecorView();
                }
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return activity.getWindow().getDecorView();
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

    /**
     * The main screen's start dialogs, answered as a user would: the promotion is closed, the
     * consent accepted; returns once the member's KYC status has arrived.
     */
    public static void answerStartDialogs() throws Exception {
        waitUntil(() -> {
            for (Dialog dialog : new ArrayList<>(ShadowDialog.getShownDialogs())) {
                for (int id : new int[]{R.id.btn_close, R.id.btnConsentYes}) {
                    View button = dialog.isShowing() ? dialog.findViewById(id) : null;
                    if (button != null) {
                        button.performClick();
                    }
                }
            }
            return com.calmeria.boonterm.wallet.main.ApplicationConfigDataPreference.getInstance().getStatus() != null;
        });
    }

    /** Android hands a finished activity's result back to the activity that started it. */
    public Activity deliverResult(Activity caller, Activity finished) throws Exception {
        ShadowActivity done = shadowOf(finished);
        shadowOf(caller).receiveResult(finished.getIntent(), done.getResultCode(), done.getResultIntent());
        return settle();
    }

    /** What a camera reads from the QR code an ImageView shows. */
    public static String readQr(android.widget.ImageView image) throws Exception {
        android.graphics.Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    /** The app's preference singleton outlives Robolectric's reset between tests: a test that logged in leaves no member behind. */
    public static void forgetLogin() {
        ApplicationConfigData.prefs().setTelephone(null);
        ApplicationConfigData.prefs().setIsFirstOpen(false);
        ApplicationConfigData.prefs().setStatus(null);
    }
}

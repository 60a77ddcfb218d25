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
        launch();
        settleUntil(() -> current.findViewById(R.id.edittext_pin) != null);
        EditText field = current.findViewById(R.id.edittext_pin);
        for (char digit : pin.toCharArray()) {
            field.append(String.valueOf(digit));
        }
        settleUntil(() -> !(current instanceof com.calmeria.boonterm.wallet.login_new.NewLoginPinActivity));
        return current;
    }

    /** Settles again while the app is still on its way (a slow answer can outlast one quiet spell). */
    public Activity settleUntil(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            settle();
        }
        return current;
    }

    /** Runs the main looper, and starts what the app asks for, until nothing moves for a while. */
    public Activity settle() throws Exception {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 60000;
        while (System.currentTimeMillis() < end) {
            gregorianCalendar();
            shadowOf(Looper.getMainLooper()).idle();
            answerPermissionRequest();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                start(next);
                quietSince = System.currentTimeMillis();
            } else if (callsRunning() || backToPrevious()) {
                quietSince = System.currentTimeMillis();
                Thread.sleep(20);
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
            gregorianCalendar();
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting");
    }

    /**
     * Android's Calendar is Gregorian in every locale, where a desktop JVM gives th_TH the
     * Buddhist one: the Thai default locale that screens set keeps Android's calendar here.
     */
    private static void gregorianCalendar() {
        java.util.Locale locale = java.util.Locale.getDefault();
        if ("th".equals(locale.getLanguage()) && "TH".equals(locale.getCountry())
                && locale.getUnicodeLocaleType("ca") == null) {
            java.util.Locale.setDefault(new java.util.Locale.Builder().setLocale(locale)
                    .setUnicodeLocaleKeyword("ca", "gregory").build());
        }
    }

    /** The platform's last GPS fix, with location turned on in the settings. */
    public static void fixAt(double latitude, double longitude) {
        android.content.Context app = RuntimeEnvironment.getApplication();
        android.provider.Settings.Secure.putInt(app.getContentResolver(), android.provider.Settings.Secure.LOCATION_MODE,
                android.provider.Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(fix);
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

    /** The view with this id in the latest showing dialog that has one, or null. */
    public static View inDialogs(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View view = dialogs.get(i).isShowing() ? dialogs.get(i).findViewById(id) : null;
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** Taps the text that the user reads (the last match, the screen on top), or its clickable parent. */
    public static void tap(Activity activity, String text) {
        List<View> matches = new ArrayList<>();
        find(activity.getWindow().getDecorView(), text, matches);
        if (matches.isEmpty()) {
            throw new AssertionError("no \"" + text + "\" in " + visibleTexts(activity.getWindow().getDecorView()));
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // a second since the last tap
        View view = matches.get(matches.size() - 1);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static void find(View view, String text, List<View> matches) {
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            matches.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            find(((ViewGroup) view).getChildAt(i), text, matches);
        }
    }

    /** Types the PIN on the app's number pad. */
    public static void typePin(Activity activity, String pin) {
        for (char digit : pin.toCharArray()) {
            tap(activity, String.valueOf(digit));
        }
    }

    /** Hands a finished activity's result back to the activity that started it for result. */
    public static void returnResult(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(new Intent(caller, finished.getClass()),
                shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /**
     * The activity on top, started for a result, has finished: the result goes back to the
     * activity under it, which comes to the front again, as Android does.
     */
    public Activity returnResult() throws Exception {
        Activity finished = current;
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity under = started.get(i).get();
            if (under != finished && !under.isFinishing()) {
                shadowOf(under).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                started.get(i).resume();
                current = under;
                break;
            }
        }
        return current;
    }

    /** The dialog shown last of those still showing, or null. */
    public static Dialog shownDialog() {
        Dialog showing = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            showing = dialog.isShowing() ? dialog : showing;
        }
        return showing;
    }

    /** Runs the app until an activity of this class is on top (a busy machine answers slowly). */
    public <T extends Activity> T settleOn(Class<T> cls) throws Exception {
        for (int i = 0; i < 10 && !cls.isInstance(current); i++) {
            settle();
        }
        return cls.cast(current);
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

    /** The app's backend calls still waiting for an answer (all its clients share one dispatcher). */
    private static boolean callsRunning() throws Exception {
        java.lang.reflect.Field client = com.calmeria.boonterm.wallet.service.ServiceGenerator.class.getDeclaredField("httpClient");
        client.setAccessible(true);
        return ((okhttp3.OkHttpClient) client.get(null)).dispatcher().runningCallsCount() > 0;
    }

    /** The view with this id on the newest showing dialog that holds one, else on the activity. */
    public static View showing(Activity activity, int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View view = dialogs.get(i).isShowing() ? dialogs.get(i).getWindow().getDecorView().findViewById(id) : null;
            if (view != null) {
                return view;
            }
        }
        return activity.findViewById(id);
    }

    /** Taps an item of the newest list dialog (a chooser). */
    public static void choose(int item) {
        android.widget.ListView list = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getChildAt(item), item, item);
    }

    /** A small JPEG of our own, as a camera or the gallery would hand the app. */
    public static java.io.File photo(java.io.File file) throws Exception {
        file.getParentFile().mkdirs();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /** When the current activity has finished, the one below it comes back to the front (resumed). */
    private boolean backToPrevious() {
        for (int i = started.size() - 1; current != null && current.isFinishing() && i >= 0; i--) {
            if (!started.get(i).get().isFinishing()) {
                current = started.get(i).resume().get();
                return true;
            }
        }
        return false;
    }

}

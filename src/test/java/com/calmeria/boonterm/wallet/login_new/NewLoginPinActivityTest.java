/*
 * Covers the PIN screen that opens for a saved phone. Host.logIn enters a PIN there and returns
 * the resulting activity: NewMainActivity on success, the PIN screen itself on a refusal. One test
 * fakes fingerprint hardware through Robolectric shadows to turn on fingerprint log in and then
 * log in by touch. Another taps change user to reach the full login with the phone already filled
 * in. A member is seeded once for the class, and session counts are compared as before-and-after
 * values.
 */
package com.calmeria.boonterm.wallet.login_new;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.EditText;
import android.widget.TextView;

import com.calmeria.boonterm.wallet.Host;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.fingerprint.FingerprintActivity;
import com.calmeria.boonterm.wallet.main.ApplicationConfigData;
import com.calmeria.boonterm.wallet.main_new.NewMainActivity;
import com.calmeria.boonterm.wallet.model.AccountHelper;
import com.calmeria.boonterm.wallet.utility.Utils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Quick log in of the saved phone, by PIN and by fingerprint; change user. */
@RunWith(RobolectricTestRunner.class)
public class NewLoginPinActivityTest {

    private static final String PHONE = "0812000002";
    private static final String PIN = "135790";

    @BeforeClass
    public static void seed() throws Exception {
        Host.server().addMember(PHONE, Utils.encryptPin(PIN), "Somchai Rakdee", 820.5);
    }

    @Test
    public void theSavedPhonesPinOpensTheMainScreen() throws Exception {
        // Read first because other tests in the class log in the same member.
        int sessions = Host.server().sessionsOf(PHONE);

        Activity main = new Host().logIn(PHONE, PIN);

        assertEquals(NewMainActivity.class, main.getClass());
        // The seeded 820.5 is shown with two decimals.
        assertEquals("820.50", ((TextView) main.findViewById(R.id.txtBalanch)).getText().toString());
        assertEquals(sessions + 1, Host.server().sessionsOf(PHONE));
    }

    @Test
    public void aWrongPinShowsTheErrorAndClearsThePad() throws Exception {
        Activity pinScreen = new Host().logIn(PHONE, "999999");

        assertEquals(NewLoginPinActivity.class, pinScreen.getClass());
        assertTrue(Host.visibleTexts(Host.topWindow(pinScreen)).contains("หมายเลขโทรศัพท์หรือรหัส PIN ไม่ถูกต้อง"));
        // After a refusal the PIN field is emptied and the first key of the pad is not left
        // selected.
        assertEquals("", ((EditText) pinScreen.findViewById(R.id.edittext_pin)).getText().toString());
        assertTrue(!pinScreen.findViewById(R.id.key_1).isSelected());
    }

    @Test
    public void onceFingerprintLogInIsOnAFingerLogsIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The package manager, fingerprint manager and keyguard shadows together make the device
        // report a sensor, one enrolled finger and a secure lock screen.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        Host host = new Host();
        host.logIn(PHONE, PIN);
        // Accepts the consent dialog that follows this log in; the next dialog's OK then leads to
        // the fingerprint setup screen.
        Host.inDialogs(R.id.btnConsentYes).performClick();
        host.settle();

        Host.inDialogs(R.id.btn_dialog_ok).performClick();
        Activity setup = host.settle();
        assertEquals(FingerprintActivity.class, setup.getClass());
        // Turning fingerprint on asks for the PIN before it is confirmed.
        setup.findViewById(R.id.btnFingerprint).performClick();
        ((EditText) setup.findViewById(R.id.edittext_pin)).setText(PIN);
        setup.findViewById(R.id.btn_confirm).performClick();

        // A fresh Host relaunches the app; the phone saved by the log in above puts it on the PIN
        // screen, which now answers to the sensor.
        Host again = new Host();
        assertEquals(NewLoginPinActivity.class, again.launch().getClass());
        // A failed touch only shows a toast; the next successful one logs in.
        sensor.authenticationFails();
        assertEquals("ลายนิ้วมือไม่ถูกต้อง", ShadowToast.getTextOfLatestToast());
        sensor.authenticationSucceeds();
        assertEquals(NewMainActivity.class, again.settle().getClass());
    }

    @Test
    public void changeUserOpensTheFullLoginWhereTheSameDeviceNeedsNoSmsCode() throws Exception {
        // Saving the phone makes the launch land on the PIN screen, where change user is tapped.
        ApplicationConfigData.prefs().setIsFirstOpen(true);
        ApplicationConfigData.prefs().setTelephone(PHONE);
        Host host = new Host();
        host.launch().findViewById(R.id.text_change_user).performClick();
        Activity login = host.settle();
        assertEquals(NewLoginActivity.class, login.getClass());
        // The full login opens with the saved phone already typed.
        assertEquals(PHONE, ((EditText) login.findViewById(R.id.edittext_telephone)).getText().toString());

        ((EditText) login.findViewById(R.id.edittext_pin)).setText(PIN);
        // The sign-in goes straight to the main screen here, with no SMS code step between.
        login.findViewById(R.id.btn_sign_in).performClick();

        assertEquals(NewMainActivity.class, host.settle().getClass());
    }

    @Test
    public void aLegacySha1PinLogsInAndIsMovedToSha256() throws Exception {
        // The test expects a log in with this account to leave its encryption type reading
        // SHA-256.
        assertEquals(NewMainActivity.class, new Host().logIn("0822222222", "654321").getClass());
        assertEquals("SHA-256", AccountHelper.getInstance().getAccountData().getEncryptType());
    }
}

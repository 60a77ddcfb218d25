/*
 * Checks that the fingerprint log-in flag, stored in SharedPreferences under ONFINGERPRINT,
 * changes only after the correct PIN. The device is first made to report fingerprint hardware with
 * one enrolled finger. The test then logs in and opens the setting screen from the profile tab. It
 * tries a wrong PIN, then the right one, then reopens the screen to turn the flag back off.
 */
package com.calmeria.boonterm.wallet.fingerprint;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.EditText;
import android.widget.TextView;

import com.calmeria.boonterm.wallet.Host;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.UtilPreference.SharedPreferencesUtil;
import com.calmeria.boonterm.wallet.utility.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Turn fingerprint log-in on with the PIN; a wrong PIN changes nothing. */
@RunWith(RobolectricTestRunner.class)
public class FingerprintActivityTest {

    private static final String PHONE = "0820000006";

    @Test
    public void theRightPinTurnsFingerprintOnAndOffAndAWrongOneDoesNot() throws Exception {
        Host.server().addMember(PHONE, Utils.encryptPin("151515"), "Finger Print", 10);
        // The system feature, detected hardware and one enrolled fingerprint are all set on the
        // shadows before log-in, so the app starts on a device that reports a usable sensor.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        FingerprintManager manager = RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class);
        ShadowFingerprintManager fingers = Shadow.extract(manager);
        fingers.setIsHardwareDetected(true);
        fingers.setDefaultFingerprints(1);
        Host host = new Host();
        Activity main = host.logIn(PHONE, "151515");
        Host.answerStartDialogs();
        main.findViewById(R.id.tab_4).performClick();
        host.settle();
        main.findViewById(R.id.viewSetFingerprint).performClick();
        FingerprintActivity screen = host.settleOn(FingerprintActivity.class);

        // The same button opens the PIN step whenever the flag is toggled, and confirm checks the
        // digits typed there.
        screen.findViewById(R.id.btnFingerprint).performClick();
        ((EditText) screen.findViewById(R.id.edittext_pin)).setText("999999");
        screen.findViewById(R.id.btn_confirm).performClick();
        // A wrong PIN shows the error dialog, and the flag stays false.
        assertTrue(Host.visibleTexts(Host.shownDialog().getWindow().getDecorView()).contains("รหัสผ่านไม่ถูกต้อง"));
        assertFalse(SharedPreferencesUtil.getBoolean(screen, "ONFINGERPRINT"));

        ((EditText) screen.findViewById(R.id.edittext_pin)).setText("151515");
        screen.findViewById(R.id.btn_confirm).performClick();
        // The right PIN stores true under the same key.
        assertTrue(SharedPreferencesUtil.getBoolean(screen, "ONFINGERPRINT"));

        screen.finish();
        host.settle();
        main.findViewById(R.id.viewSetFingerprint).performClick();
        FingerprintActivity again = host.settleOn(FingerprintActivity.class);
        // The reopened screen reads the stored flag, so its button now carries the cancel label.
        assertEquals("ยกเลิก fingerprint", ((TextView) again.findViewById(R.id.btnFingerprint)).getText().toString());
        again.findViewById(R.id.btnFingerprint).performClick();
        ((EditText) again.findViewById(R.id.edittext_pin)).setText("151515");
        again.findViewById(R.id.btn_confirm).performClick();
        // The same PIN flow, started while the flag is on, stores false again.
        assertFalse(SharedPreferencesUtil.getBoolean(again, "ONFINGERPRINT"));
    }
}

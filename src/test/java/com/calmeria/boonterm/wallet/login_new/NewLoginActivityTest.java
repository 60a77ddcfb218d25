/*
 * Drives the full log-in screen end to end against the server that Host exposes. Each test clears
 * the saved phone so the launch reaches NewLoginActivity, types a phone and PIN, and then either
 * completes the SMS code step or checks the refusal shown. The member is added once for the class,
 * and the server's session count for that phone is read before a test and compared after. That way
 * the increase, not an absolute number, shows whether a log in opened a session. Error dialogs are
 * closed through Host.inDialogs before retrying on the same activity.
 */
package com.calmeria.boonterm.wallet.login_new;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.calmeria.boonterm.wallet.Host;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.main.ApplicationConfigData;
import com.calmeria.boonterm.wallet.main_new.NewMainActivity;
import com.calmeria.boonterm.wallet.utility.Utils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Full log in with phone and PIN, and the new-device OTP step. */
@RunWith(RobolectricTestRunner.class)
public class NewLoginActivityTest {

    private static final String PHONE = "0812000001";
    private static final String PIN = "246810";

    @BeforeClass
    public static void seed() throws Exception {
        Host.server().addMember(PHONE, Utils.encryptPin(PIN), "Malee Jaidee", 1500);
    }

    /**
     * Returns the activity settle gives after the sign-in tap; the tests below expect it to still
     * be NewLoginActivity, holding either the SMS code field or an error.
     */
    private static Activity signIn(Host host, String phone, String pin) throws Exception {
        // A first open with no saved phone is the state from which the launch is expected to reach
        // the full login, checked below; the PIN tests instead save a phone.
        ApplicationConfigData.prefs().setIsFirstOpen(true);
        ApplicationConfigData.prefs().setTelephone(null);
        Activity login = host.launch();
        // The launched activity may not yet hold the phone field, so up to five more settle rounds
        // are allowed; if none brings it, the class check below fails.
        for (int i = 0; i < 5 && login.findViewById(R.id.edittext_telephone) == null; i++) {
            login = host.settle();
        }
        assertEquals(NewLoginActivity.class, login.getClass());
        ((EditText) login.findViewById(R.id.edittext_telephone)).setText(phone);
        ((EditText) login.findViewById(R.id.edittext_pin)).setText(pin);
        login.findViewById(R.id.btn_sign_in).performClick();
        return host.settle();
    }

    private static List<String> seen(Activity activity) {
        return Host.visibleTexts(Host.topWindow(activity));
    }

    @Test
    public void aNewDeviceConfirmsTheSmsCodeThenSeesTheBalance() throws Exception {
        // The member is shared by every test in the class, so earlier log ins may already have
        // opened sessions; only the increase is checked.
        int sessions = Host.server().sessionsOf(PHONE);
        Host host = new Host();
        Activity login = signIn(host, PHONE, PIN);

        // The code step shows the number the code was sent to.
        assertTrue(seen(login).contains(PHONE));
        ((EditText) login.findViewById(R.id.edittext_otp_code)).setText(Host.server().lastOtp(PHONE));
        login.findViewById(R.id.btn_next).performClick();
        Activity main = host.settle();

        assertEquals(NewMainActivity.class, main.getClass());
        // The seeded balance of 1500 is shown with a thousands separator and two decimals.
        assertEquals("1,500.00", ((TextView) main.findViewById(R.id.txtBalanch)).getText().toString());
        // The phone is saved once the code is confirmed; signIn cleared it, and the wrong-code
        // test expects it to stay null.
        assertEquals(PHONE, ApplicationConfigData.prefs().getTelephone());
        assertEquals(sessions + 1, Host.server().sessionsOf(PHONE));
    }

    @Test
    public void aResentSmsCodeReplacesTheFirst() throws Exception {
        Host host = new Host();
        Activity login = signIn(host, PHONE, PIN);
        TextView ref = login.findViewById(R.id.text_ref_code);
        String firstRef = ref.getText().toString();

        // Advances the main looper's clock by 61 s before the resend tap, so any timer of up to a
        // minute on this screen has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        login.findViewById(R.id.btn_renew_otb).performClick();
        host.settle();
        // ref is the same TextView as before, so this compares its text before and after the
        // resend; the code typed next is the server's latest one.
        assertNotEquals(firstRef, ref.getText().toString());
        ((EditText) login.findViewById(R.id.edittext_otp_code)).setText(Host.server().lastOtp(PHONE));
        login.findViewById(R.id.btn_next).performClick();

        assertEquals(NewMainActivity.class, host.settle().getClass());
    }

    @Test
    public void aWrongPinOrUnknownPhoneShowsTheServersErrorAndStays() throws Exception {
        int sessions = Host.server().sessionsOf(PHONE);
        Host host = new Host();
        Activity login = signIn(host, PHONE, "111111");

        assertEquals(NewLoginActivity.class, login.getClass());
        assertTrue(seen(login).contains("หมายเลขโทรศัพท์หรือรหัส PIN ไม่ถูกต้อง"));
        // A refused PIN must not open a session.
        assertEquals(sessions, Host.server().sessionsOf(PHONE));

        // Closes the error dialog so the next tap reaches the login screen itself.
        Host.inDialogs(R.id.btn_cancel).performClick();
        ((EditText) login.findViewById(R.id.edittext_telephone)).setText("0812999999");
        login.findViewById(R.id.btn_sign_in).performClick();
        // An unknown phone also leaves the user on the same activity instance.
        assertEquals(login, host.settle());
        assertTrue(seen(login).contains("ไม่พบหมายเลขโทรศัพท์นี้ในระบบ"));
    }

    @Test
    public void aBadPhoneOrShortPinIsRefusedBeforeAnyCall() throws Exception {
        int sessions = Host.server().sessionsOf(PHONE);
        Host host = new Host();
        // A five-digit phone is refused by the screen itself; the session count read above is
        // checked unchanged at the end.
        Activity login = signIn(host, "08120", PIN);
        assertTrue(seen(login).contains(login.getString(R.string.text_alert_enter_telephone_number)));

        Host.inDialogs(R.id.btn_cancel).performClick();
        ((EditText) login.findViewById(R.id.edittext_telephone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.edittext_pin)).setText("24681");
        // The phone is valid now but the PIN has only five digits.
        login.findViewById(R.id.btn_sign_in).performClick();
        host.settle();
        assertTrue(seen(login).contains(login.getString(R.string.text_alert_enter_pin)));
        assertEquals(sessions, Host.server().sessionsOf(PHONE));
    }

    @Test
    public void aWrongSmsCodeShowsTheErrorAndKeepsTheDeviceUnknown() throws Exception {
        Host host = new Host();
        Activity login = signIn(host, PHONE, PIN);
        // Whatever code the server sent, the one typed below differs from it: 000001 if the real
        // code is 000000, else 000000.
        String otp = Host.server().lastOtp(PHONE);

        ((EditText) login.findViewById(R.id.edittext_otp_code)).setText(otp.equals("000000") ? "000001" : "000000");
        login.findViewById(R.id.btn_next).performClick();

        assertEquals(login, host.settle());
        assertTrue(seen(login).contains("รหัส OTP ไม่ถูกต้อง"));
        // signIn cleared the saved phone, and a failed code step leaves it cleared.
        assertNull(ApplicationConfigData.prefs().getTelephone());
    }
}

/*
 * Tests the PIN change from the profile: old PIN, new PIN, confirmation, SMS OTP and the result
 * page, then checks with fresh logins which PIN still works. open logs in and opens the change-PIN
 * screen. typePin taps the digits on the PIN pad nested inside the step found by find, the same
 * breadth-first fragment lookup the other profile tests use.
 */
package com.calmeria.boonterm.wallet.setting.changePassword;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calmeria.boonterm.wallet.Host;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.login_new.NewLoginPinActivity;
import com.calmeria.boonterm.wallet.main_new.NewMainActivity;
import com.calmeria.boonterm.wallet.main_new.profile.info.InfoActivity;
import com.calmeria.boonterm.wallet.utility.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Change the PIN from the profile. */
@RunWith(RobolectricTestRunner.class)
public class ChangePinFragmentViewControllerTest {

    /**
     * Each test has its own member, so the PIN changed in one test does not affect the other.
     */
    private static final String PHONE = "0820000001";
    private static final String PHONE_WRONG = "0820000002";

    @Test
    public void theNewPinLogsInAndTheOldOneNoLongerDoes() throws Exception {
        Host.server().addMember(PHONE, Utils.encryptPin("111111"), "Pin Changer", 50);
        Host host = new Host();
        Activity info = open(host, PHONE, "111111");

        // Each step needs host.settle after its last digit, so that the next step's fragment
        // exists before typePin looks it up.
        typePin(info, ChangePinFragmentViewController.class, "111111");
        host.settle();
        typePin(info, NewPasswordFragmentViewController.class, "333333");
        host.settle();
        typePin(info, ConfirmPasswordFragmentViewController.class, "333333");
        host.settle();
        Fragment otp = find(info, VerifyOTPFragmentViewController.class);
        ((EditText) otp.getView().findViewById(R.id.edittext_otp_code)).setText(Host.server().lastOtp(PHONE));
        otp.getView().findViewById(R.id.btn_next).performClick();
        host.settle();
        assertNotNull(find(info, ResultFragmentViewController.class));

        // The old PIN now stops at the PIN login screen, while the new one reaches the main
        // screen.
        assertTrue(new Host().logIn(PHONE, "111111") instanceof NewLoginPinActivity);
        assertTrue(new Host().logIn(PHONE, "333333") instanceof NewMainActivity);
    }

    @Test
    public void aWrongOldPinOrADifferentConfirmationStopsWithTheAppsMessage() throws Exception {
        Host.server().addMember(PHONE_WRONG, Utils.encryptPin("111111"), "Pin Typo", 50);
        Host host = new Host();
        Activity info = open(host, PHONE_WRONG, "111111");

        // 999999 is not the old PIN 111111, so the app's message must appear and no new-PIN step
        // may open.
        typePin(info, ChangePinFragmentViewController.class, "999999");
        host.settle();
        assertTrue(Host.visibleTexts(Host.shownDialog().getWindow().getDecorView()).contains("รหัส PIN เดิมไม่ถูกต้อง"));
        Host.shownDialog().dismiss();
        assertNull(find(info, NewPasswordFragmentViewController.class));

        // After the dialog is dismissed, the same step accepts the right PIN and the flow goes on.
        typePin(info, ChangePinFragmentViewController.class, "111111");
        host.settle();
        typePin(info, NewPasswordFragmentViewController.class, "333333");
        host.settle();
        // 444444 does not match the new 333333, so the mismatch alert appears and no OTP page
        // opens; a null lastOtp shows that no code was ever requested.
        typePin(info, ConfirmPasswordFragmentViewController.class, "444444");
        host.settle();
        assertTrue(Host.visibleTexts(Host.shownDialog().getWindow().getDecorView())
                .contains(info.getString(R.string.text_alert_pin_not_match)));
        assertNull(find(info, VerifyOTPFragmentViewController.class));
        assertEquals(null, Host.server().lastOtp(PHONE_WRONG));
    }

    private static Activity open(Host host, String phone, String pin) throws Exception {
        Activity main = host.logIn(phone, pin);
        Host.answerStartDialogs();
        main.findViewById(R.id.tab_4).performClick();
        host.settle();
        main.findViewById(R.id.viewChangePin).performClick();
        return host.settleOn(InfoActivity.class);
    }

    /** Types on the PIN pad of the topmost step of this class. */
    private static void typePin(Activity activity, Class<?> step, String pin) {
        Fragment page = find(activity, step);
        Fragment pad = page.getChildFragmentManager().getFragments().get(0);
        for (char digit : pin.toCharArray()) {
            int id = pad.getResources().getIdentifier("btn_number_" + digit, "id", pad.getContext().getPackageName());
            pad.getView().findViewById(id).performClick();
        }
    }

    /**
     * Breadth-first walk over the fragment tree that returns the last match, or null when nothing
     * matches.
     */
    private static Fragment find(Activity activity, Class<?> cls) {
        List<Fragment> all = new ArrayList<>(((FragmentActivity) activity).getSupportFragmentManager().getFragments());
        Fragment found = null;
        for (int i = 0; i < all.size(); i++) {
            if (cls.isInstance(all.get(i))) {
                found = all.get(i);
            }
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        return found;
    }
}

/*
 * Drives the four-step PIN reset inside the login screen: phone and ID, OTP, new PIN, then confirm
 * PIN. Each step is a child fragment of ForgotPasswordFragmentViewController, held in a ViewPager.
 * openForgotPin launches from a reset login state and taps forgot-password. page finds a step's
 * fragment, typePin taps the keypad digits, and refusal retypes a field, waits, taps next and
 * returns the texts on top. Whether the server changed the PIN is checked by logging in afresh
 * with the old and the new PIN.
 */
package com.calmeria.boonterm.wallet.login.forgotpassword;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.calmeria.boonterm.wallet.Host;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.login_new.NewLoginActivity;
import com.calmeria.boonterm.wallet.login_new.NewLoginPinActivity;
import com.calmeria.boonterm.wallet.main.ApplicationConfigData;
import com.calmeria.boonterm.wallet.main_new.NewMainActivity;
import com.calmeria.boonterm.wallet.utility.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import static com.calmeria.boonterm.wallet.login_new.register_new.NewRegisterFragmentViewControllerTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reset a forgotten PIN from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordFragmentViewControllerTest {

    private static final String PHONE = "0813000001";
    private static final String ID = "1300000000014";

    @Test
    public void aResetPinLogsInAndTheOldOneNoLongerDoes() throws Exception {
        Host.server().addMember(PHONE, Utils.encryptPin("111111"), "Lost Pin", 50);
        // The first step matches the typed ID against this KYC value.
        Host.server().setKyc(PHONE, "personalID", ID);
        Host host = new Host();
        Activity login = openForgotPin(host);
        Fragment first = page(login, ForgotPasswordFirstFragmentViewController.class);
        ((EditText) first.getView().findViewById(R.id.edittext_telephone)).setText(PHONE);
        ((EditText) first.getView().findViewById(R.id.edittext_identification_number)).setText(ID);
        first.getView().findViewById(R.id.btn_next).performClick();
        host.settle();

        Fragment second = page(login, ForgotPasswordSecondFragmentViewController.class);
        ((EditText) second.getView().findViewById(R.id.edittext_otp_code)).setText(Host.server().lastOtp(PHONE));
        second.getView().findViewById(R.id.btn_next).performClick();
        host.settle();

        // The third step takes the new PIN and the fourth takes its confirmation. Settling after
        // each lets the pager and the server call finish.
        typePin(page(login, ForgotPasswordThirdFragmentViewController.class), "222222");
        host.settle();
        typePin(page(login, ForgotPasswordFourthFragmentViewController.class), "222222");
        host.settle();

        View done = Host.topWindow(login);
        assertTrue(Host.visibleTexts(done).contains("เปลี่ยนแปลงพาสเวิดเรียบร้อย"));
        done.findViewById(R.id.btn_cancel).performClick();
        host.settle();
        // Dismissing the success dialog removes the reset flow, so page finds no step and returns
        // null.
        assertEquals(null, page(login, ForgotPasswordFirstFragmentViewController.class));

        // The old PIN now stops at the PIN screen, while the new one reaches the main screen.
        assertTrue(new Host().logIn(PHONE, "111111") instanceof NewLoginPinActivity);
        assertTrue(new Host().logIn(PHONE, "222222") instanceof NewMainActivity);
    }

    @Test
    public void theFirstStepRefusesAnEmptyOrWrongPhoneOrIdAndAnIdThatIsNotThePhoneOwners() throws Exception {
        Host.server().addMember("0813000011", Utils.encryptPin("111111"), "Other Member", 0);
        Host.server().setKyc("0813000011", "personalID", "1300000000049");
        Host host = new Host();
        Activity login = openForgotPin(host);
        View first = page(login, ForgotPasswordFirstFragmentViewController.class).getView();

        // The cases run in order: empty phone, short phone, empty ID, an ID the app rejects, and
        // an ID that does not match this phone.
        assertTrue(refusal(host, login, first, "", "1300000000049").contains(login.getString(R.string.text_alert_enter_telephone_number)));
        assertTrue(refusal(host, login, first, "08130", "1300000000049").contains(login.getString(R.string.text_alert_check_phone_number)));
        assertTrue(refusal(host, login, first, "0813000011", "").contains(login.getString(R.string.text_alert_enter_identification_number)));
        assertTrue(refusal(host, login, first, "0813000011", "1300000000040").contains(login.getString(R.string.text_alert_check_identification_number)));
        assertTrue(refusal(host, login, first, "0813000011", "1300000000014").contains("เลขบัตรประชาชนไม่ตรงกับหมายเลขโทรศัพท์"));
        // Every refusal leaves the pager on its first page.
        assertEquals(0, ((ViewPager) login.findViewById(R.id.view_pager_custom)).getCurrentItem());
    }

    @Test
    public void aWrongOtpIsRefusedAndAConfirmPinThatDiffersStepsBackWithoutChangingThePin() throws Exception {
        Host.server().addMember("0813000012", Utils.encryptPin("111111"), "Third Member", 0);
        Host.server().setKyc("0813000012", "personalID", "1300000000057");
        Host host = new Host();
        Activity login = openForgotPin(host);
        View first = page(login, ForgotPasswordFirstFragmentViewController.class).getView();
        ((EditText) first.findViewById(R.id.edittext_telephone)).setText("0813000012");
        ((EditText) first.findViewById(R.id.edittext_identification_number)).setText("1300000000057");
        first.findViewById(R.id.btn_next).performClick();
        host.settle();

        View second = page(login, ForgotPasswordSecondFragmentViewController.class).getView();
        String otp = Host.server().lastOtp("0813000012");
        // The wrong code must differ from the real OTP, so 111111 is used in case the OTP happens
        // to be 000000.
        assertTrue(refusal(host, second, R.id.edittext_otp_code, otp.equals("000000") ? "111111" : "000000")
                .contains("รหัส OTP ไม่ถูกต้อง"));
        // The real OTP moves on to the PIN steps, and the texts returned here are not checked.
        refusal(host, second, R.id.edittext_otp_code, otp);
        typePin(page(login, ForgotPasswordThirdFragmentViewController.class), "222222");
        host.settle();
        typePin(page(login, ForgotPasswordFourthFragmentViewController.class), "333333");
        host.settle();

        assertTrue(Host.visibleTexts(Host.topWindow(login)).contains(login.getString(R.string.text_alert_pin_not_match)));
        // A mismatched confirmation steps back to index 2, the new-PIN page, and the old PIN still
        // logs in.
        assertEquals(2, ((ViewPager) login.findViewById(R.id.view_pager_custom)).getCurrentItem());
        assertTrue(new Host().logIn("0813000012", "111111") instanceof NewMainActivity);
    }

    private static Activity openForgotPin(Host host) throws Exception {
        // Resetting the first-open flag and the saved phone lets the launch reach
        // NewLoginActivity, which until then waits for.
        ApplicationConfigData.prefs().setIsFirstOpen(true);
        ApplicationConfigData.prefs().setTelephone(null);
        host.launch();
        until(host, () -> host.current() instanceof NewLoginActivity);
        Activity login = host.current();
        login.findViewById(R.id.btn_forgot_password).performClick();
        host.settle();
        return login;
    }

    /** Types the phone and ID and taps next, as a user tries again a while later; the texts then shown. */
    private static List<String> refusal(Host host, Activity login, View first, String phone, String id) throws Exception {
        ((EditText) first.findViewById(R.id.edittext_telephone)).setText(phone);
        // The ID field is typed last, just before the shared overload waits and taps next.
        return refusal(host, first, R.id.edittext_identification_number, id);
    }

    private static List<String> refusal(Host host, View page, int field, String text) throws Exception {
        ((EditText) page.findViewById(field)).setText(text);
        // Advancing the main looper two seconds before each tap makes every attempt come some time
        // after the previous one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        page.findViewById(R.id.btn_next).performClick();
        // settle returns the activity on top, and the texts are read from that activity's top
        // window.
        return Host.visibleTexts(Host.topWindow(host.settle()));
    }

    private static Fragment page(Activity activity, Class<?> cls) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            // The steps are children of ForgotPasswordFragmentViewController, so only its child
            // manager is searched, and null is returned when no such step exists.
            if (f instanceof ForgotPasswordFragmentViewController) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (cls.isInstance(child)) {
                        return child;
                    }
                }
            }
        }
        return null;
    }

    private static void typePin(Fragment page, String pin) {
        for (char digit : pin.toCharArray()) {
            // Each keypad button is looked up by its btn_number_<digit> resource name, so the
            // characters of pin must be digits that have such a button.
            int id = page.getResources().getIdentifier("btn_number_" + digit, "id", page.getContext().getPackageName());
            page.getView().findViewById(id).performClick();
        }
    }
}

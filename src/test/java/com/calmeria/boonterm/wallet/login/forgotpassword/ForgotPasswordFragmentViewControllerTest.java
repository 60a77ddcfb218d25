package com.calmeria.boonterm.wallet.login.forgotpassword;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J8: reset a forgotten PIN from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordFragmentViewControllerTest {

    private static final String PHONE = "0813000001";
    private static final String ID = "1300000000014";

    @Test
    public void aResetPinLogsInAndTheOldOneNoLongerDoes() throws Exception {
        Host.server().addMember(PHONE, Utils.encryptPin("111111"), "Lost Pin", 50);
        Host.server().setKyc(PHONE, "personalID", ID);
        Host host = new Host();
        ApplicationConfigData.prefs().setIsFirstOpen(true);
        Activity login = host.launch();
        assertTrue(login instanceof NewLoginActivity);

        login.findViewById(R.id.btn_forgot_password).performClick();
        host.settle();
        Fragment first = page(login, ForgotPasswordFirstFragmentViewController.class);
        ((EditText) first.getView().findViewById(R.id.edittext_telephone)).setText(PHONE);
        ((EditText) first.getView().findViewById(R.id.edittext_identification_number)).setText(ID);
        first.getView().findViewById(R.id.btn_next).performClick();
        host.settle();

        Fragment second = page(login, ForgotPasswordSecondFragmentViewController.class);
        ((EditText) second.getView().findViewById(R.id.edittext_otp_code)).setText(Host.server().lastOtp(PHONE));
        second.getView().findViewById(R.id.btn_next).performClick();
        host.settle();

        typePin(page(login, ForgotPasswordThirdFragmentViewController.class), "222222");
        host.settle();
        typePin(page(login, ForgotPasswordFourthFragmentViewController.class), "222222");
        host.settle();

        View done = Host.topWindow(login);
        assertTrue(Host.visibleTexts(done).contains("เปลี่ยนแปลงพาสเวิดเรียบร้อย"));
        done.findViewById(R.id.btn_cancel).performClick();
        host.settle();
        assertEquals(null, page(login, ForgotPasswordFirstFragmentViewController.class));

        assertTrue(new Host().logIn(PHONE, "111111") instanceof NewLoginPinActivity);
        assertTrue(new Host().logIn(PHONE, "222222") instanceof NewMainActivity);
    }

    private static Fragment page(Activity activity, Class<?> cls) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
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
            int id = page.getResources().getIdentifier("btn_number_" + digit, "id", page.getContext().getPackageName());
            page.getView().findViewById(id).performClick();
        }
    }
}

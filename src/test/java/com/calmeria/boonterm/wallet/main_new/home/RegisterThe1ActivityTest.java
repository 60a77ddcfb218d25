/*
 * Sets the identity number, birth date and email on the member's KYC record, logs in, and opens
 * the card registration form from the home row. It then presses confirm. With the terms ticked,
 * the first confirm registers and a second one with the same identity number is refused; without
 * the tick, an alert asks for the terms to be accepted. dialogTexts reads the dialog showing at
 * that moment, after settle.
 */
package com.calmeria.boonterm.wallet.main_new.home;

import android.app.Activity;
import android.widget.CheckBox;

import com.calmeria.boonterm.wallet.Host;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.utility.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertTrue;

/** A member registers for The 1 card with the form filled from the account. */
@RunWith(RobolectricTestRunner.class)
public class RegisterThe1ActivityTest {

    private static final String PIN = "123456";

    private Activity openForm(Host host, String phone, String personalId) throws Exception {
        Host.server().addMember(phone, Utils.encryptPin(PIN), "สมศรี ใจงาม", 100);
        // The KYC values set on the server fill the form, so the test types nothing into it.
        Host.server().setKyc(phone, "personalID", personalId);
        Host.server().setKyc(phone, "birthdate", "1990-05-20");
        Host.server().setKyc(phone, "email", "somsri@example.com");
        Activity main = host.logIn(phone, PIN);
        Host.answerStartDialogs();
        Host.tap(main, "The 1");
        Activity the1 = host.settleOn(RegisterThe1Activity.class);
        // The form opens within the same activity, whose views the tests then use.
        the1.findViewById(R.id.btnRegister).performClick();
        host.settle();
        return the1;
    }

    private static List<String> dialogTexts() {
        return Host.visibleTexts(Host.shownDialog().getWindow().getDecorView());
    }

    @Test
    public void theFormPrefilledFromTheAccountRegistersOnce() throws Exception {
        Host host = new Host();
        // Each test uses its own phone and identity number, so only the repeated confirm below
        // meets an existing registration.
        Activity the1 = openForm(host, "0843000001", "1101700203433");
        ((CheckBox) the1.findViewById(R.id.btn_accept_condition)).setChecked(true);

        the1.findViewById(R.id.btnConfirm).performClick();
        host.settle();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("คุณได้สมัครสมาชิก The 1"));

        // The same identity number is sent again, now already registered on the server, so the
        // dialog changes.
        the1.findViewById(R.id.btnConfirm).performClick();
        host.settle();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("เลขบัตรประชาชนนี้เป็นสมาชิก The 1 แล้ว"));
    }

    @Test
    public void theTermsMustBeAccepted() throws Exception {
        Host host = new Host();
        Activity the1 = openForm(host, "0843000002", "1101700203441");

        the1.findViewById(R.id.btnConfirm).performClick();
        host.settle();

        assertTrue(dialogTexts().toString(), dialogTexts().contains(the1.getString(R.string.text_alert_accept_condition)));
    }
}

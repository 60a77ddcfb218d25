/*
 * Opens the contact page from the profile and checks that the phone button starts a direct call to
 * the customer-service number.
 */
package com.calmeria.boonterm.wallet.setting.contact;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.calmeria.boonterm.wallet.Host;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.main_new.profile.info.InfoActivity;
import com.calmeria.boonterm.wallet.utility.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Call customer service from the profile. */
@RunWith(RobolectricTestRunner.class)
public class ContactFragmentViewControllerTest {

    private static final String PHONE = "0820000003";

    @Test
    public void theCallButtonDialsCustomerService() throws Exception {
        Host.server().addMember(PHONE, Utils.encryptPin("121212"), "Call Me", 10);
        Host host = new Host();
        Activity main = host.logIn(PHONE, "121212");
        Host.answerStartDialogs();
        main.findViewById(R.id.tab_4).performClick();
        host.settle();
        main.findViewById(R.id.viewContact).performClick();
        Activity info = host.settleOn(InfoActivity.class);

        // CALL_PHONE is granted before the tap, so the button can start an ACTION_CALL intent,
        // which the test checks below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        info.findViewById(R.id.btn_contact_by_telephone).performClick();
        // The application shadow hands back the next intent an activity was started with, here the
        // call.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number must arrive as a tel: URI holding 1220.
        assertEquals("tel:1220", call.getDataString());
    }
}

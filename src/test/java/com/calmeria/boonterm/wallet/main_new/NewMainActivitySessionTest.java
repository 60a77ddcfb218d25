/*
 * Checks that a session ended on the server sends the user back to the PIN login. One test logs
 * in, ends the member's sessions and opens a tab whose call gets the expired answer. The other has
 * the server end the session right after the services/online call, so it expires during the PIN
 * log in itself. Both expect NewLoginPinActivity started with the isExpire extra set.
 */
package com.calmeria.boonterm.wallet.main_new;

import android.app.Activity;
import android.widget.EditText;

import com.calmeria.boonterm.wallet.Host;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.login_new.NewLoginPinActivity;
import com.calmeria.boonterm.wallet.main.ApplicationConfigData;
import com.calmeria.boonterm.wallet.utility.Utils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An expired session takes the user back to the login. */
@RunWith(RobolectricTestRunner.class)
public class NewMainActivitySessionTest {

    private static final String PHONE = "0812000004";
    private static final String PIN = "975310";

    @BeforeClass
    public static void seed() throws Exception {
        Host.server().addMember(PHONE, Utils.encryptPin(PIN), "Pranee Deejai", 300);
    }

    @Test
    public void aCallAnsweredSessionExpiredShowsTheMessageThenThePinLogin() throws Exception {
        Host host = new Host();
        Activity main = host.logIn(PHONE, PIN);
        // Sessions end after the log in, so the next server call from the main screen meets an
        // expired session.
        Host.server().endSessions(PHONE);

        main.findViewById(R.id.tab_3).performClick();
        host.settle();
        assertTrue(Host.visibleTexts(Host.inDialogs(R.id.content).getRootView()).contains("ไม่พบเซสชั่นในระบบ กรุณาล็อคอินใหม่"));
        // Closing the message leads to the PIN login and finishes the main activity.
        Host.inDialogs(R.id.btn_cancel).performClick();

        Activity login = host.settle();
        assertEquals(NewLoginPinActivity.class, login.getClass());
        assertTrue(login.getIntent().getBooleanExtra("isExpire", false));
        assertTrue(main.isFinishing());
    }

    @Test
    public void theHighlightCheckAnsweringExpiredReturnsToThePinLogin() throws Exception {
        ApplicationConfigData.prefs().setIsFirstOpen(true);
        // A saved phone makes the launch land on the PIN screen.
        ApplicationConfigData.prefs().setTelephone(PHONE);
        Host host = new Host();
        Host.server().endSessionsAfter("services/online", PHONE); // the session times out between the two calls
        EditText pin = host.launch().findViewById(R.id.edittext_pin);
        // Digits are appended one at a time, as typing would add them, and no button is tapped.
        for (char digit : PIN.toCharArray()) {
            pin.append(String.valueOf(digit));
        }

        // services/online goes through, then message/highlight answers the expired code
        Activity login = host.settleUntil(() -> host.current().getIntent().getBooleanExtra("isExpire", false));
        assertEquals(NewLoginPinActivity.class, login.getClass());
        assertTrue(login.getIntent().getBooleanExtra("isExpire", false));
    }
}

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
import org.robolectric.RuntimeEnvironment;

import backend.WalletServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J5: an expired session takes the user back to the login. */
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
        Host.server().endSessions(PHONE);

        main.findViewById(R.id.tab_3).performClick();
        host.settle();
        assertTrue(Host.visibleTexts(Host.inDialogs(R.id.content).getRootView()).contains("ไม่พบเซสชั่นในระบบ กรุณาล็อคอินใหม่"));
        Host.inDialogs(R.id.btn_cancel).performClick();

        Activity login = host.settle();
        assertEquals(NewLoginPinActivity.class, login.getClass());
        assertTrue(login.getIntent().getBooleanExtra("isExpire", false));
        assertTrue(main.isFinishing());
    }

    @Test
    public void theHighlightCheckAnsweringExpiredReturnsToThePinLogin() throws Exception {
        ApplicationConfigData.prefs().setIsFirstOpen(true);
        ApplicationConfigData.prefs().setTelephone(PHONE);
        Host host = new Host();
        EditText pin = host.launch().findViewById(R.id.edittext_pin);
        for (char digit : PIN.toCharArray()) {
            pin.append(String.valueOf(digit));
        }
        Host.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        WalletServer server = Host.server();
        synchronized (server) {
            host.settle(); // the main screen starts; its calls wait at the stand-in
        }
        Thread.sleep(1000); // they are answered while the session is open
        server.endSessions(PHONE);

        Activity login = host.settle(); // services/online went through, then message/highlight
        assertEquals(NewLoginPinActivity.class, login.getClass());
        assertTrue(login.getIntent().getBooleanExtra("isExpire", false));
    }
}

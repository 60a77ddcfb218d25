/*
 * Logs a member in, opens the profile tab and logs out through the confirmation dialog. It counts
 * the member's sessions on the fake server before and after, to show that login opens one session
 * and logout closes it.
 */
package com.calmeria.boonterm.wallet.main_new.profile;

import android.app.Activity;

import com.calmeria.boonterm.wallet.Host;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.login_new.NewLoginActivity;
import com.calmeria.boonterm.wallet.utility.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Log out from the profile tab. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    private static final String PHONE = "0812000003";

    @Test
    public void loggingOutEndsTheSessionAndReturnsToTheLogin() throws Exception {
        Host.server().addMember(PHONE, Utils.encryptPin("112233"), "Wanna Sukjai", 50);
        Host host = new Host();
        Activity main = host.logIn(PHONE, "112233");
        // Login must leave exactly one open session for this phone.
        assertEquals(1, Host.server().sessionsOf(PHONE));

        main.findViewById(R.id.tab_4).performClick();
        host.settle();
        assertTrue(Host.visibleTexts(main.findViewById(R.id.content)).contains("คุณ Wanna Sukjai"));
        main.findViewById(R.id.viewLogOut).performClick();
        // The question is looked up in the root view of the dialog that holds the content view.
        assertTrue(Host.visibleTexts(Host.inDialogs(R.id.content).getRootView()).contains("คุณต้องการออกจากระบบหรือไม่"));
        Host.inDialogs(R.id.btn_ok).performClick();

        // settle returns the activity now in front, which must be the login screen.
        assertEquals(NewLoginActivity.class, host.settle().getClass());
        // A count of zero shows the logout reached the server rather than only clearing local
        // state.
        assertEquals(0, Host.server().sessionsOf(PHONE));
    }
}

/*
 * Opens the report dialog from the profile. It checks that sending an empty report shows the app's
 * alert, and that a typed report reaches Host's backend exactly once.
 */
package com.calmeria.boonterm.wallet.setting.report;

import android.app.Activity;
import android.widget.EditText;

import com.calmeria.boonterm.wallet.Host;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.utility.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import android.os.Looper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Report a problem from the profile; an empty report is not sent. */
@RunWith(RobolectricTestRunner.class)
public class ReportDialogFragmentViewControllerTest {

    private static final String PHONE = "0820000004";

    @Test
    public void aReportReachesTheBackendAndAnEmptyOneIsNotSent() throws Exception {
        Host.server().addMember(PHONE, Utils.encryptPin("131313"), "Report Er", 10);
        Host host = new Host();
        Activity main = host.logIn(PHONE, "131313");
        Host.answerStartDialogs();
        main.findViewById(R.id.tab_4).performClick();
        host.settle();
        main.findViewById(R.id.viewReport).performClick();
        host.settle();

        // Nothing is typed yet, so report must show the enter-problem alert instead of sending.
        Host.inDialogs(R.id.btn_report).performClick();
        host.settle();
        assertTrue(Host.visibleTexts(Host.shownDialog().getWindow().getDecorView())
                .contains(main.getString(R.string.text_alert_enter_problem)));
        Host.shownDialog().dismiss();

        ((EditText) Host.inDialogs(R.id.edittext_report)).setText("The balance does not refresh");
        // Two seconds of looper time pass before report is tapped a second time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Host.inDialogs(R.id.btn_report).performClick();
        host.settle();
        // The backend records each report as the phone number, a colon and the text.
        assertTrue(Host.server().problems().contains(PHONE + ": The balance does not refresh"));
        // Exactly one record shows that the empty attempt was never sent.
        assertTrue(Host.server().problems().size() == 1);
    }
}

/*
 * Logs a member in, opens the profile tab and checks the URL that each web page loads: the fake
 * server's base URL plus a page path. The FAQ and the PromptPay how-to open in dialogs and are
 * found with Host.inDialogs, while privacy and terms start InfoActivity. Each one is closed before
 * the next tap so the lookup finds the new page.
 */
package com.calmeria.boonterm.wallet.custom.fragment;

import android.app.Activity;
import android.webkit.WebView;

import com.calmeria.boonterm.wallet.Host;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.main_new.profile.info.InfoActivity;
import com.calmeria.boonterm.wallet.utility.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The privacy and terms pages, the FAQ and the PromptPay how-to open the web-info addresses. */
@RunWith(RobolectricTestRunner.class)
public class WebviewFragmentViewControllerTest {

    private static final String PHONE = "0820000007";

    @Test
    public void privacyTermsFaqAndThePromptPayHowToOpenTheirWebInfoPages() throws Exception {
        Host.server().addMember(PHONE, Utils.encryptPin("161616"), "Read Er", 10);
        Host host = new Host();
        Activity main = host.logIn(PHONE, "161616");
        // Clearing the windows shown after log-in lets the tab click reach the main screen.
        Host.answerStartDialogs();
        main.findViewById(R.id.tab_4).performClick();
        host.settle();

        main.findViewById(R.id.viewFaq).performClick();
        host.settle();
        // Robolectric's WebView shadow records the requested URL without fetching it, and
        // getLastLoadedUrl reads that record.
        assertEquals(Host.server().url() + "page/faq", shadowOf((WebView) Host.inDialogs(R.id.webview)).getLastLoadedUrl());
        Host.shownDialog().dismiss();

        main.findViewById(R.id.txtEwalletLink).performClick(); // shown until the member is verified
        host.settle();
        assertEquals(Host.server().url() + "page/how-to-promptpay", shadowOf((WebView) Host.inDialogs(R.id.webview)).getLastLoadedUrl());
        Host.shownDialog().dismiss();

        main.findViewById(R.id.viewPrivacy).performClick();
        Activity info = host.settleOn(InfoActivity.class);
        assertEquals(Host.server().url() + "page/privacy", shadowOf((WebView) info.findViewById(R.id.webview)).getLastLoadedUrl());
        // Finishing InfoActivity and settling returns to the main screen before the terms tap.
        info.finish();
        host.settle();

        main.findViewById(R.id.viewTerm).performClick();
        Activity terms = host.settleOn(InfoActivity.class);
        assertEquals(Host.server().url() + "page/term", shadowOf((WebView) terms.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}

/*
 * Opens the consent screen from the profile. It waits for the consents loaded from Host's backend
 * to appear, then taps one and checks the page its dialog loads in a WebView.
 */
package com.calmeria.boonterm.wallet.setting.consent;

import android.app.Activity;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeria.boonterm.wallet.Host;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.utility.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Review the data-sharing consents from the profile. */
@RunWith(RobolectricTestRunner.class)
public class ConsentActivityTest {

    private static final String PHONE = "0820000005";

    @Test
    public void theConsentsFromTheBackendAreListed() throws Exception {
        Host.server().addMember(PHONE, Utils.encryptPin("141414"), "Consent Er", 10);
        Host host = new Host();
        Activity main = host.logIn(PHONE, "141414");
        Host.answerStartDialogs();
        main.findViewById(R.id.tab_4).performClick();
        host.settle();
        main.findViewById(R.id.viewConsent).performClick();
        ConsentActivity consent = host.settleOn(ConsentActivity.class);
        // The list fills in after its backend call returns, so the test waits for the first
        // expected title before checking the second.
        Host.waitUntil(() -> Host.visibleTexts(consent.getWindow().getDecorView()).contains("การใช้ภาพถ่ายเพื่อยืนยันตัวตน"));
        assertTrue(Host.visibleTexts(consent.getWindow().getDecorView()).contains("การเก็บและใช้ข้อมูลส่วนบุคคล"));

        ((RecyclerView) consent.findViewById(R.id.list_consent)).findViewHolderForAdapterPosition(1).itemView.performClick();
        host.settle();
        // The URL must be the backend's base URL followed by that consent's page path.
        assertEquals(Host.server().url() + "page/consent-pdpaphoto",
                shadowOf((WebView) Host.inDialogs(R.id.webview)).getLastLoadedUrl());
    }
}

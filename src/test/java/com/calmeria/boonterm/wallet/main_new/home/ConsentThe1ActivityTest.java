/*
 * Walks registration to the personal-data step through the NewRegisterFragmentViewControllerTest
 * helpers, enters an identity number and ticks the card option. It then checks that the consent
 * text appears and that the first clickable span in the policy text opens ConsentThe1Activity with
 * its terms loaded. until polls through host until a condition holds, because both the consent
 * section and the terms text appear only after later work.
 */
package com.calmeria.boonterm.wallet.main_new.home;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.calmeria.boonterm.wallet.Host;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.login_new.register_new.NewRegisterThirdFragmentViewController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.calmeria.boonterm.wallet.login_new.register_new.NewRegisterFragmentViewControllerTest.personalDataStep;
import static com.calmeria.boonterm.wallet.login_new.register_new.NewRegisterFragmentViewControllerTest.until;
import static com.calmeria.boonterm.wallet.login_new.register_new.NewRegisterFragmentViewControllerTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Read The 1 consent texts while registering. */
@RunWith(RobolectricTestRunner.class)
public class ConsentThe1ActivityTest {

    private static final String PHONE = "0813000003";

    @Test
    public void tickingTheOneShowsItsConsentAndTheTermsLinkOpensTheirText() throws Exception {
        Host host = new Host();
        Activity login = personalDataStep(host, PHONE);

        // third is the root view of the NewRegisterThirdFragmentViewController inside the login
        // activity, looked up through view.
        View third = view(login, NewRegisterThirdFragmentViewController.class);
        ((EditText) third.findViewById(R.id.edittext_identification_number)).setText("1300000000031");
        ((CheckBox) third.findViewById(R.id.btnthe1)).setChecked(true);
        // until waits for the consent section to be shown after the box is ticked.
        until(host, () -> third.findViewById(R.id.layout_term_the1).isShown());
        assertEquals("ข้าพเจ้ายินยอมให้ The 1 เก็บและใช้ข้อมูลส่วนบุคคลเพื่อการสมัครสมาชิก",
                ((TextView) third.findViewById(R.id.btn_news_the1)).getText().toString().trim());

        // The links are spans in the policy text; the first ClickableSpan is called directly, as
        // no touch position on the text is simulated.
        TextView links = third.findViewById(R.id.tv_policy_the1);
        ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class)[0].onClick(links);
        // The wait covers both the new activity and a non-empty content_text, since its text
        // arrives after the activity starts.
        until(host, () -> host.current() instanceof ConsentThe1Activity
                && ((TextView) host.current().findViewById(R.id.content_text)).length() > 0);
        assertTrue(Host.visibleTexts(host.current().getWindow().getDecorView())
                .contains("ข้อกำหนดและเงื่อนไขสมาชิก The 1"));
    }
}

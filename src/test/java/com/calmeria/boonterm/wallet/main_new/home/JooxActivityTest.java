/*
 * Buys a package on the screen opened by the home row of that name and checks that the wallet is
 * charged. It also builds the same activity with a catalogue group that lacks the service and
 * checks that only CommingSoonFragment is shown. The purchase runs through phone number entry, the
 * package grid, two confirm-payment taps and PIN entry, and ends on the history slip.
 */
package com.calmeria.boonterm.wallet.main_new.home;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.calmeria.boonterm.wallet.Host;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.main_new.history.NewHistoryDetailActivity;
import com.calmeria.boonterm.wallet.service.serviceOnline.bean.SubCategoryListModel;
import com.calmeria.boonterm.wallet.utility.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A JOOX package bought from the home row, and the coming-soon page where no service sells it. */
@RunWith(RobolectricTestRunner.class)
public class JooxActivityTest {

    private static final String PIN = "123456";

    private Activity logIn(Host host, String phone) throws Exception {
        Host.server().addMember(phone, Utils.encryptPin(PIN), "Joox Tester", 500);
        Activity main = host.logIn(phone, PIN);
        // answerStartDialogs answers what log in shows first, so later taps reach the home screen.
        Host.answerStartDialogs();
        return main;
    }

    @Test
    public void aJooxPackageIsPaidFromTheWallet() throws Exception {
        Host host = new Host();
        Activity main = logIn(host, "0842000001");

        Host.tap(main, "JOOX");
        Activity joox = host.settle();
        assertTrue(joox instanceof JooxActivity);
        assertEquals("JOOX", ((android.widget.TextView) joox.findViewById(R.id.textview_title)).getText().toString());
        ((EditText) joox.findViewById(R.id.edittext_telephone)).setText("0899999999");
        GridView grid = joox.findViewById(R.id.gridview);
        // performItemClick needs a row view, and getView builds one for position 0, the first
        // package, without waiting for layout.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        host.settle();
        Host.tap(joox, joox.getString(R.string.text_confirm_payment));
        host.settle();
        // The same confirm text is shown again after the first tap settles, so it is tapped a
        // second time.
        Host.tap(joox, joox.getString(R.string.text_confirm_payment));
        host.settle();
        Host.typePin(joox, PIN);
        Activity slip = host.settle();

        assertTrue(slip instanceof NewHistoryDetailActivity);
        // A start of 500 less the 59 charged for position 0 leaves 441.
        assertEquals(500 - 59, Host.server().balanceOf("0842000001"), 0.001);
    }

    @Test
    public void aGroupWithoutJooxShowsComingSoon() throws Exception {
        Host host = new Host();
        Activity main = logIn(host, "0842000002");
        Host.tap(main, "เติมเงินมือถือ");
        // The intent queued by the mobile top-up row supplies a real catalogue group without that
        // activity being opened.
        SubCategoryListModel mobile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra("data");

        // setup takes the activity through create, start and resume with that group as its data
        // extra.
        Activity joox = Robolectric.buildActivity(JooxActivity.class, new Intent().putExtra("data", mobile)).setup().get();

        // Exactly one fragment is attached, and it is the coming-soon one.
        assertEquals(1, ((JooxActivity) joox).getSupportFragmentManager().getFragments().size());
        assertTrue(((JooxActivity) joox).getSupportFragmentManager().getFragments().get(0) instanceof CommingSoonFragment);
    }
}

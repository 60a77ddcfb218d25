/*
 * Moves a shop's proceeds into the wallet. The class seeds one member owning one shop; the test
 * opens the shop list from the fourth tab, picks the shop, confirms with the OTP and checks both
 * the slip and the server balance. It then reopens the list to check that the same shop can no
 * longer be moved from and that the balance stays put.
 */
package com.calmeria.boonterm.wallet.wallet.bindaccount;

import android.widget.EditText;
import android.widget.ListView;

import com.calmeria.boonterm.wallet.Host;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.main_new.NewMainActivity;
import com.calmeria.boonterm.wallet.main_new.history.NewHistoryDetailActivity;
import com.calmeria.boonterm.wallet.utility.Utils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Move a Be-Mall shop's proceeds into the wallet. */
@RunWith(RobolectricTestRunner.class)
public class BindAccountActivityTest {

    private static final String PHONE = "0816000003";

    @BeforeClass
    public static void seed() throws Exception {
        Host.server().addMember(PHONE, Utils.encryptPin("363636"), "Somsri Shop", 100);
        // The confirm page and the slip expect 750.00 from this shop, and the member starts with
        // 100.
        Host.server().addShop(PHONE, "BMK-H16", "Somsri Silk", 800, 760, 10);
    }

    @Test
    public void shopProceedsMoveIntoTheWalletAfterTheOtp() throws Exception {
        Host host = new Host();
        host.logIn(PHONE, "363636");
        NewMainActivity main = host.settleOn(NewMainActivity.class);
        main.findViewById(R.id.tab_4).performClick();
        host.settle();
        main.findViewById(R.id.viewBindBmk).performClick();
        BindAccountActivity bind = host.settleOn(BindAccountActivity.class);
        ListView shops = bind.findViewById(R.id.listView1);
        // Waits for the adapter and exactly one shop, the seeded one.
        Host.waitUntil(() -> shops.getAdapter() != null && shops.getAdapter().getCount() == 1);
        shops.performItemClick(null, 0, 0);
        host.settle();
        // The amount to be moved is shown before confirming.
        assertTrue(Host.visibleTexts(bind.findViewById(R.id.content)).contains("750.00"));
        bind.findViewById(R.id.btn_confirm).performClick();
        Host.waitUntil(() -> bind.findViewById(R.id.edittext_otp_code) != null);
        ((EditText) bind.findViewById(R.id.edittext_otp_code)).setText(Host.server().lastOtp(PHONE));
        bind.findViewById(R.id.btn_next).performClick();

        List<String> slip = Host.visibleTexts(Host.topWindow(host.settleOn(NewHistoryDetailActivity.class)));
        assertTrue(slip.contains("รับเงินจากร้าน Somsri Silk"));
        assertTrue(slip.contains("750.00"));
        // 100 seeded plus the 750 moved.
        assertEquals(850, Host.server().balanceOf(PHONE), 0.001);

        main.findViewById(R.id.viewBindBmk).performClick(); // a shop already moved is closed
        BindAccountActivity again = host.settleOn(BindAccountActivity.class);
        ListView closed = again.findViewById(R.id.listView1);
        Host.waitUntil(() -> closed.getAdapter() != null && closed.getAdapter().getCount() == 1);
        closed.performItemClick(null, 0, 0);
        // Tapping the shop now raises a message over the list instead of a confirm page, and the
        // balance stays at 850.
        assertTrue(Host.visibleTexts(Host.topWindow(again)).contains("ร้านนี้ถอนเงินเข้ากระเป๋าแล้ว"));
        assertEquals(850, Host.server().balanceOf(PHONE), 0.001);
    }
}

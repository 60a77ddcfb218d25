/*
 * Tests top-ups opened from the home screen's shortcuts: a mobile top-up at a campaign price, one
 * over the limit that needs an SMS OTP, a cash card, and the checks for an empty number or too
 * small a balance. open adds a member with the given balance, logs in, taps the shortcut and the
 * service by their visible text, and types the target number 0899999999. pick then chooses a price
 * from the grid by its position. Each test confirms the balance on Host's backend after paying.
 */
package com.calmeria.boonterm.wallet.topup;

import android.app.Activity;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.calmeria.boonterm.wallet.Host;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.main_new.history.NewHistoryDetailActivity;
import com.calmeria.boonterm.wallet.utility.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Top up a mobile number, cash card or Wi-Fi from the home screen's price lists. */
@RunWith(RobolectricTestRunner.class)
public class TopupActivityTest {

    /**
     * Every member is created with this PIN, and it is typed again to approve each payment.
     */
    private static final String PIN = "123456";

    /** Logs a new member in, opens a home top-up shortcut, a service, types the number and picks a price. */
    private Activity pick(Host host, String phone, double balance, String shortcut, String service, int price) throws Exception {
        Activity topup = open(host, phone, balance, shortcut, service);
        GridView grid = topup.findViewById(R.id.gridview);
        grid.performItemClick(grid.getAdapter().getView(price, null, grid), price, price);
        host.settle();
        return topup;
    }

    private Activity open(Host host, String phone, double balance, String shortcut, String service) throws Exception {
        // The balance sets the member's starting funds; the tests use 5000, or 10 to make a
        // payment fail.
        Host.server().addMember(phone, Utils.encryptPin(PIN), "Top Upper", balance);
        Host.tap(host.logIn(phone, PIN), shortcut);
        Activity topup = host.settle();
        // The shortcut must open TopupActivity before the service name is tapped on it.
        assertEquals(TopupActivity.class, topup.getClass());
        Host.tap(topup, service);
        host.settle();
        ((EditText) topup.findViewById(R.id.edittext_telephone)).setText("0899999999");
        return topup;
    }

    private static List<String> texts(Activity activity) {
        return Host.visibleTexts(activity.getWindow().getDecorView());
    }

    /**
     * Price position 1 on the TrueMove H grid costs 95.00 after the campaign discount.
     */
    @Test
    public void mobileTopUpIsPaidAtTheCampaignPriceWithThePin() throws Exception {
        Host host = new Host();
        Activity topup = pick(host, "0818000101", 5000, "เติมเงินมือถือ", "TrueMove H", 1);
        // The first confirm shows the summary with the discounted amount and the discount line;
        // the second asks for the PIN.
        Host.tap(topup, topup.getString(R.string.text_confirm_payment));
        host.settle();
        assertTrue(texts(topup).contains("95.00"));
        TextView discount = topup.findViewById(R.id.textview_campaign_discount);
        assertTrue(discount.isShown() && discount.getText().toString().contains("ส่วนลดเติมเงิน TrueMove H"));

        Host.tap(topup, topup.getString(R.string.text_confirm_payment));
        host.settle();
        Host.typePin(topup, PIN);
        Activity slip = host.settle();

        assertEquals(NewHistoryDetailActivity.class, slip.getClass());
        assertTrue(texts(slip).contains("0899999999"));
        // 5000 - 95 leaves 4905 on the backend.
        assertEquals(5000 - 95, Host.server().balanceOf("0818000101"), 0.001);
    }

    @Test
    public void topUpOverTheLimitAsksForTheSmsOtpBeforeThePin() throws Exception {
        Host host = new Host();
        // Price position 3 on the AIS grid is large enough to need an OTP before the PIN.
        Activity topup = pick(host, "0818000102", 5000, "เติมเงินมือถือ", "AIS", 3);
        Host.tap(topup, topup.getString(R.string.text_confirm_payment));
        host.settle();
        Host.tap(topup, topup.getString(R.string.text_confirm_payment));
        host.settle();

        ((EditText) topup.findViewById(R.id.edittext_otp_code)).setText(Host.server().lastOtp("0818000102"));
        Host.tap(topup, topup.getString(R.string.text_regis_next));
        host.settle();
        Host.typePin(topup, PIN);

        assertEquals(NewHistoryDetailActivity.class, host.settle().getClass());
        assertEquals(5000 - 1000 + 2, Host.server().balanceOf("0818000102"), 0.001); // the stand-in's AIS cash-back
    }

    @Test
    public void cashCardIsCheckedWithTheBillerBeforeTheConfirmScreen() throws Exception {
        Host host = new Host();
        // Cash cards show their packages in a ListView that uses the gridview id.
        Activity topup = open(host, "0818000103", 5000, "บัตรเงินสด", "บัตรเงินสดทรูมันนี่");
        ListView packages = topup.findViewById(R.id.gridview);
        // A row built fresh from the adapter has its own confirm button tapped, which starts the
        // biller check before the 90.00 summary.
        packages.getAdapter().getView(0, null, packages).findViewById(R.id.btn_confirm).performClick();
        host.settle();
        assertTrue(texts(topup).contains("90.00"));
        Host.tap(topup, topup.getString(R.string.text_confirm_payment));
        host.settle();
        Host.typePin(topup, PIN);

        assertEquals(NewHistoryDetailActivity.class, host.settle().getClass());
        // 5000 - 90 leaves 4910.
        assertEquals(5000 - 90, Host.server().balanceOf("0818000103"), 0.001);
    }

    @Test
    public void anEmptyNumberOrAShortBalanceStopsWithTheAppsMessage() throws Exception {
        Host host = new Host();
        // The balance of 10 is too small for the Wi-Fi price at position 1.
        Activity topup = pick(host, "0818000104", 10, "อินเทอร์เน็ต", "Wi-Fi รายวัน", 1);
        ((EditText) topup.findViewById(R.id.edittext_telephone)).setText("");
        Host.tap(topup, topup.getString(R.string.text_confirm_payment));
        host.settle();
        // An empty number brings up the enter-value message followed by the 0xxxxxxxxx pattern.
        assertTrue(Host.visibleTexts(Host.topWindow(topup)).contains(topup.getString(R.string.text_alert_please_enter_value) + "0xxxxxxxxx"));

        ((EditText) topup.findViewById(R.id.edittext_telephone)).setText("0899999999");
        Host.tap(topup, topup.getString(R.string.text_confirm_payment));
        host.settle();
        Host.tap(topup, topup.getString(R.string.text_confirm_payment));
        host.settle();
        // With the number restored, the second confirm stops at the not-enough-balance message,
        // and the balance stays at 10.
        assertTrue(Host.visibleTexts(Host.topWindow(topup)).contains(topup.getString(R.string.text_account_balance_not_enouge)));
        assertEquals(10, Host.server().balanceOf("0818000104"), 0.001);
    }
}

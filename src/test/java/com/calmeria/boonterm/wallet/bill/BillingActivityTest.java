package com.calmeria.boonterm.wallet.bill;

import android.app.Activity;
import android.widget.EditText;

import com.calmeria.boonterm.wallet.Host;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.bill.barcode.ScannerBillActivity;
import com.calmeria.boonterm.wallet.bill.manager.BillingHelper;
import com.calmeria.boonterm.wallet.bill.wallet.PaymentCreditActivity;
import com.calmeria.boonterm.wallet.main_new.history.NewHistoryDetailActivity;
import com.calmeria.boonterm.wallet.utility.Utils;
import com.calmeria.boonterm.wallet.wallet.addMoney.AddMoneyActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Pay a bill from the home screen, typed or scanned, by wallet (OTP over the limit), bank or card. */
@RunWith(RobolectricTestRunner.class)
public class BillingActivityTest {

    /**
     * Stored encrypted for the member and typed in plain at both the login and the payment PIN
     * pad.
     */
    private static final String PIN = "123456";

    /** Logs a new member in and opens a biller's form from a home-screen bill shortcut. */
    private Activity openBiller(Host host, String phone, double balance, String shortcut, String biller) throws Exception {
        // The member must exist on the server before logIn, whose PIN login uses the saved phone.
        Host.server().addMember(phone, Utils.encryptPin(PIN), "Bill Payer", balance);
        Activity main = host.logIn(phone, PIN);
        Host.tap(main, shortcut);
        // Returns the billing activity itself, not the last settle result, because the biller's
        // form opens on that same screen.
        Activity billing = host.settle();
        assertEquals(BillingActivity.class, billing.getClass());
        Host.tap(billing, biller);
        host.settle();
        return billing;
    }

    /**
     * Reads only the activity's own window, so dialog texts are left out; message checks use
     * Host.topWindow instead.
     */
    private static List<String> texts(Activity activity) {
        return Host.visibleTexts(activity.getWindow().getDecorView());
    }

    @Test
    public void typedElectricityBillIsPaidFromTheWalletWithThePin() throws Exception {
        Host host = new Host();
        Activity billing = openBiller(host, "0818000001", 5000, "ค่าน้ำ ค่าไฟ", "การไฟฟ้านครหลวง");
        ((EditText) billing.findViewById(R.id.edittext_number)).setText("1800000001");
        Host.tap(billing, billing.getString(R.string.text_confirm));
        host.settle();
        // The lookup for reference 1800000001 must show the amount due before the payment step.
        assertTrue(texts(billing).contains("523.50"));

        Host.tap(billing, billing.getString(R.string.text_confirm_payment));
        host.settle();
        Host.typePin(billing, PIN);
        Activity slip = host.settle();

        assertEquals(NewHistoryDetailActivity.class, slip.getClass());
        assertTrue(texts(slip).containsAll(java.util.Arrays.asList("การไฟฟ้านครหลวง", "1800000001", "523.50")));
        // The wallet is charged exactly the bill: 5000 - 523.50 = 4476.50, within 0.001.
        assertEquals(5000 - 523.50, Host.server().balanceOf("0818000001"), 0.001);
    }

    @Test
    public void scannedWaterBillIsLookedUpFromTheBarcodeText() throws Exception {
        Host host = new Host();
        Activity billing = openBiller(host, "0818000002", 5000, "ค่าน้ำ ค่าไฟ", "การประปานครหลวง");
        billing.findViewById(R.id.btn_scan_bill).performClick();
        Activity scanner = host.settle();
        assertEquals(ScannerBillActivity.class, scanner.getClass());

        ((ScannerBillActivity) scanner).handleResult(new Result("1800000002", null, null, BarcodeFormat.CODE_128));
        Host.returnResult(billing, scanner);
        host.settle();

        assertTrue(texts(billing).contains("180.25"));
    }

    @Test
    public void mobileBillOverTheLimitAsksForTheSmsOtpBeforeThePin() throws Exception {
        Host host = new Host();
        Activity billing = openBiller(host, "0818000003", 5000, "จ่ายบิลมือถือ", "AIS รายเดือน");
        ((EditText) billing.findViewById(R.id.edittext_telephone)).setText("0818000009");
        Host.tap(billing, billing.getString(R.string.text_confirm));
        host.settle();
        Host.tap(billing, billing.getString(R.string.text_confirm_payment));
        host.settle();

        ((EditText) billing.findViewById(R.id.edittext_otp_code)).setText(Host.server().lastOtp("0818000003"));
        Host.tap(billing, billing.getString(R.string.text_regis_next));
        host.settle();
        Host.typePin(billing, PIN);

        assertEquals(NewHistoryDetailActivity.class, host.settle().getClass());
        // 5000 - 1299 = 3701, so the payment goes through only after both the OTP and the PIN.
        assertEquals(5000 - 1299, Host.server().balanceOf("0818000003"), 0.001);
    }

    @Test
    public void anEmptyOrUnknownReferenceOrAShortBalanceStopsWithTheAppsMessage() throws Exception {
        Host host = new Host();
        Activity billing = openBiller(host, "0818000004", 100, "ค่าน้ำ ค่าไฟ", "การไฟฟ้านครหลวง");
        Host.tap(billing, billing.getString(R.string.text_confirm));
        host.settle();
        // With an empty reference the dialog text is the please-enter string joined directly to
        // "กรอก 10 หลัก", with no space between them.
        assertTrue(Host.visibleTexts(Host.topWindow(billing)).contains(billing.getString(R.string.text_alert_please_enter_value) + "กรอก 10 หลัก"));

        ((EditText) billing.findViewById(R.id.edittext_number)).setText("9999999999");
        Host.tap(billing, billing.getString(R.string.text_confirm));
        host.settle();
        assertTrue(Host.visibleTexts(Host.topWindow(billing)).contains("ไม่พบข้อมูลการชำระของหมายเลขนี้"));

        ((EditText) billing.findViewById(R.id.edittext_number)).setText("1800000003");
        Host.tap(billing, billing.getString(R.string.text_confirm));
        host.settle();
        Host.tap(billing, billing.getString(R.string.text_confirm_payment));
        host.settle();
        assertTrue(Host.visibleTexts(Host.topWindow(billing)).contains(billing.getString(R.string.text_account_balance_not_enouge)));
        // After the shortfall message nothing is charged, so the balance stays at 100.
        assertEquals(100, Host.server().balanceOf("0818000004"), 0.001);
    }

    @Test
    public void bankChannelGoesToAddMoneyInBillingModeAndCardChannelToTheCardScreen() throws Exception {
        Host host = new Host();
        Activity billing = openBiller(host, "0818000005", 5000, "ค่าน้ำ ค่าไฟ", "การไฟฟ้านครหลวง");
        ((EditText) billing.findViewById(R.id.edittext_number)).setText("1800000001");
        Host.tap(billing, billing.getString(R.string.text_confirm));
        host.settle();

        // Selecting the bank channel leads to AddMoneyActivity, with BillingHelper left in billing
        // mode.
        billing.findViewById(R.id.view_bank).performClick();
        Host.tap(billing, billing.getString(R.string.text_confirm_payment));
        assertEquals(AddMoneyActivity.class, host.settle().getClass());
        assertTrue(BillingHelper.getInstance().isBilling());

        // The card channel is chosen on the same billing activity. Neither channel draws from the
        // wallet, so the balance stays at 5000.
        billing.findViewById(R.id.view_credit).performClick();
        Host.tap(billing, billing.getString(R.string.text_confirm_payment));
        assertEquals(PaymentCreditActivity.class, host.settle().getClass());
        assertEquals(5000, Host.server().balanceOf("0818000005"), 0.001);
    }
}

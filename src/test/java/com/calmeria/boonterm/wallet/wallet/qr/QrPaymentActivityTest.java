/*
 * Pays at a kiosk from a scanned QR. Each test adds its own member with 5000, taps the scan tile,
 * hands the scanner a decoded Result directly instead of a camera frame, and returns the scanner's
 * result to the main screen. A locker charge of 1200 passes through the OTP and PIN steps, a
 * vending charge of 25 is paid on confirm alone, and an unknown code or kiosk shows an invalid-QR
 * alert without moving money.
 */
package com.calmeria.boonterm.wallet.wallet.qr;

import android.app.Activity;
import android.widget.EditText;

import com.calmeria.boonterm.wallet.Host;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.bill.barcode.ScannerQrActivity;
import com.calmeria.boonterm.wallet.main_new.history.NewHistoryDetailActivity;
import com.calmeria.boonterm.wallet.utility.Utils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Pay at a locker or vending kiosk from its scanned QR code. */
@RunWith(RobolectricTestRunner.class)
public class QrPaymentActivityTest {

    private static final String PIN = "123456";

    /** Logs a new member in, scans the QR from the main screen and returns the screen it leads to. */
    private Activity scan(Host host, String phone, String qr) throws Exception {
        Host.server().addMember(phone, Utils.encryptPin(PIN), "Kiosk Payer", 5000);
        return scanFrom(host, host.logIn(phone, PIN), qr);
    }

    /**
     * Asserts the scan tile really opened ScannerQrActivity before the cast, so a wrong screen
     * fails as an assertion rather than a ClassCastException.
     */
    private Activity scanFrom(Host host, Activity main, String qr) throws Exception {
        main.findViewById(R.id.viewScanQr).performClick();
        Activity scanner = host.settle();
        assertEquals(ScannerQrActivity.class, scanner.getClass());
        ((ScannerQrActivity) scanner).handleResult(new Result(qr, null, null, BarcodeFormat.QR_CODE));
        // The scanner's result is handed back to main so main acts on the scanned code and opens
        // the next screen.
        Host.returnResult(main, scanner);
        return host.settle();
    }

    @Test
    public void lockerOverTheLimitIsPaidAfterTheOtpAndThePin() throws Exception {
        Host host = new Host();
        // Fields are split by '|', the last being the amount; 1200.00 is the sum the balance must
        // lose.
        Activity payment = scan(host, "0818000201", "VD-STORE|LK0001|BOX-H18|1200.00");
        assertEquals(QrPaymentActivity.class, payment.getClass());
        assertTrue(Host.visibleTexts(payment.getWindow().getDecorView()).contains("ตู้ล็อกเกอร์ สถานีสยาม"));

        Host.tap(payment, payment.getString(R.string.text_confirm_payment));
        host.settle();
        ((EditText) payment.findViewById(R.id.edittext_otp_code)).setText(Host.server().lastOtp("0818000201"));
        Host.tap(payment, payment.getString(R.string.text_regis_next));
        host.settle();
        Host.typePin(payment, PIN);

        assertEquals(NewHistoryDetailActivity.class, host.settle().getClass());
        // 5000 seeded minus the 1200 charge.
        assertEquals(5000 - 1200, Host.server().balanceOf("0818000201"), 0.001);
    }

    @Test
    public void vendingUnderTheLimitIsPaidOnConfirm() throws Exception {
        Host host = new Host();
        Activity payment = scan(host, "0818000202", "VENDING|VM0001|ORD-H18|25.00");
        Host.tap(payment, payment.getString(R.string.text_confirm_payment));

        assertEquals(NewHistoryDetailActivity.class, host.settle().getClass());
        // Only a confirm tap, with no OTP or PIN, comes before the slip; 5000 minus 25.
        assertEquals(5000 - 25, Host.server().balanceOf("0818000202"), 0.001);
    }

    @Test
    public void aQrOfNoKnownKindOrOfNoKioskShowsInvalidQr() throws Exception {
        Host host = new Host();
        Host.server().addMember("0818000203", Utils.encryptPin(PIN), "Kiosk Payer", 5000);
        Activity main = host.logIn("0818000203", PIN);
        // The same main screen scans twice: the first code is of no known kind, the second is of a
        // known kind but names kiosk VM9999.
        scanFrom(host, main, "HTTPS://EXAMPLE.COM/THIS-IS-A-LONG-QR-CODE-THAT-NAMES-NO-KIOSK-AT-ALL-XX");
        assertTrue(Host.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("คิวอาร์โค้ดไม่ถูกต้อง"));

        scanFrom(host, main, "VENDING|VM9999|ORD-H18|25.00");
        assertTrue(Host.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("คิวอาร์โค้ดไม่ถูกต้อง"));
        // Neither refused scan changes the seeded 5000.
        assertEquals(5000, Host.server().balanceOf("0818000203"), 0.001);
    }
}

/*
 * Pays PromptPay bill QR codes. Before each test the member is added if absent and logged in; scan
 * feeds a built code to the scanner and delivers its result to the main screen, which leads to an
 * amount screen, then DetailActivity, then the slip. promptPayQr builds the codes as fields of
 * two-digit tag, two-digit length and value, ending with a CRC, and it is public so the transfer
 * tests build their codes with it. The cases are a code with an amount, one without, one with
 * extra references, and one whose checksum no longer matches.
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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A PromptPay bill QR scanned from the main screen, paid through QrPromptpayActivity and DetailActivity. */
@RunWith(RobolectricTestRunner.class)
public class QrPromptpayActivityTest {
    private static final String PHONE = "0817000022", PIN = "222222";
    private final Host host = new Host();
    private Activity main;

    @Before
    public void seed() throws Exception {
        // An unknown phone reads as NaN, so the member is added only when absent and keeps its
        // balance between tests.
        if (Double.isNaN(Host.server().balanceOf(PHONE))) {
            Host.server().addMember(PHONE, Utils.encryptPin(PIN), "Bill Payer", 1000);
        }
        main = host.logIn(PHONE, PIN);
        Host.answerStartDialogs();
    }

    @Test
    public void aBillQrWithItsAmountIsPaidAndTheSlipShows() throws Exception {
        double balance = Host.server().balanceOf(PHONE);

        // "5406150.00" is tag 54, length 06, value 150.00, the sum the detail screen shows and the
        // balance loses.
        Activity amount = scan(billQr("5406150.00"));
        assertTrue(Host.visibleTexts(amount.getWindow().getDecorView()).contains("ค่าสินค้า"));
        amount.findViewById(R.id.btn_confirm).performClick();
        Activity detail = host.settle();
        assertTrue(detail instanceof DetailActivity);
        assertTrue(Host.visibleTexts(detail.getWindow().getDecorView()).contains("150.00"));
        detail.findViewById(R.id.btn_confirm).performClick();
        // The detail screen finishes once paid; its result is then handed to the amount screen,
        // which opens the slip.
        Host.waitUntil(detail::isFinishing);

        assertTrue(host.deliverResult(amount, detail) instanceof NewHistoryDetailActivity);
        assertEquals(balance - 150, Host.server().balanceOf(PHONE), 0.001);
    }

    @Test
    public void aBillQrWithoutAmountAsksForOneAndLooksTheBillUp() throws Exception {
        // An empty amount field leaves the amount out of the code, so the first confirm tap asks
        // for one.
        Activity amount = scan(billQr(""));
        amount.findViewById(R.id.btn_confirm).performClick();
        Host.waitUntil(() -> Host.visibleTexts(Host.topWindow(amount)).contains(amount.getString(R.string.text_alert_enter_bill_money)));
        Host.topWindow(amount).findViewById(R.id.btn_cancel).performClick();

        ((EditText) amount.findViewById(R.id.edittext_money)).setText("75");
        // Moves the clock on so the second confirm tap is spaced from the first.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2));
        amount.findViewById(R.id.btn_confirm).performClick();
        Activity detail = host.settle();

        assertTrue(detail instanceof DetailActivity);
        assertTrue(Host.visibleTexts(detail.getWindow().getDecorView()).contains("75.00"));
    }

    @Test
    public void aTag31QrScannedOnTheTransferScreenKeepsAllThreeReferencesOnTheSlip() throws Exception {
        main.findViewById(R.id.viewTranfer).performClick();
        Activity transfer = host.settle();
        transfer.findViewById(R.id.btn_open_scan_qr).performClick();
        Activity scanner = host.settle();
        // The body ends with fields 02 length 08 INV31000 and 03 length 04 REF2; the amount field
        // 40.00 is followed by tag 62 length 08, whose sub-field 07 length 04 holds REF3, and the
        // slip must keep all three references.
        String qr = promptPayQr("31", "0016A000000677010113" + "0115099400016550100" + "0208INV31000" + "0304REF2", "540540.00" + "62080704REF3");
        ((ScannerQrActivity) scanner).handleResult(new Result(qr, null, null, BarcodeFormat.QR_CODE));
        Activity amount = host.deliverResult(transfer, scanner);
        amount.findViewById(R.id.btn_confirm).performClick();
        Activity detail = host.settle();
        detail.findViewById(R.id.btn_confirm).performClick();
        Host.waitUntil(detail::isFinishing);
        Activity slip = host.deliverResult(amount, detail);

        Host.waitUntil(() -> Host.visibleTexts(slip.getWindow().getDecorView()).contains("INV31000"));
        assertTrue(Host.visibleTexts(slip.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("REF2", "REF3")));
    }

    @Test
    public void aDamagedQrIsRefused() throws Exception {
        String qr = billQr("5406150.00");
        // Swaps the last character, one of the four CRC hex digits, for a different digit, so the
        // checksum no longer matches the rest of the code.
        Activity after = scan(qr.substring(0, qr.length() - 1) + (qr.endsWith("0") ? "1" : "0"));

        assertTrue(Host.visibleTexts(Host.topWindow(after)).contains("คิวอาร์โค้ดไม่ถูกต้อง"));
    }

    /** The main screen's scan button; the camera reads the code; the result goes back to the main screen. */
    private Activity scan(String qr) throws Exception {
        main.findViewById(R.id.viewScanQr).performClick();
        Activity scanner = host.settle();
        ((ScannerQrActivity) scanner).handleResult(new Result(qr, null, null, BarcodeFormat.QR_CODE));
        return host.deliverResult(main, scanner);
    }

    /** A PromptPay bill payment QR (tag 30) for the stand-in's biller, amount field given as "54LL..." or "". */
    private static String billQr(String amountField) {
        // The body's fields 02 and 03 carry the references INV12345 and REF2.
        return promptPayQr("30", "0016A000000677010112" + "0115099400016550100" + "0208INV12345" + "0304REF2", amountField);
    }

    /** A PromptPay QR: tag 29 (transfer) or 30 (bill) with its body, the amount field, and its CRC. */
    public static String promptPayQr(String tag, String body, String amountField) {
        // body.length() is written in decimal without padding, so a 59-character body after tag 30
        // gives "3059"; "6304" is the CRC field's tag and length and is included in the checksum.
        String qr = "000201010212" + tag + body.length() + body + "5303764" + amountField + "5802TH6304";
        // CRC-16 with polynomial 0x1021 and start value 0xFFFF, each character fed high bit first;
        // the int may carry bits above 16 from the shifts, which never reach the low 16 bits and
        // are masked off at the end.
        int crc = 0xFFFF;
        for (char c : qr.toCharArray()) {
            crc ^= c << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        // %04X pads to four upper-case hex digits, so a CRC of 0xA3 is written 00A3.
        return qr + String.format("%04X", crc & 0xFFFF);
    }
}

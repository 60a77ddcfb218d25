/*
 * Drives the QR scanner from the main screen under Robolectric and checks where each scanned text
 * leads. logIn seeds a member on the fake server, logs in and clears the windows shown after
 * log-in. scanOnly hands a decoded result straight to ScannerQrActivity.handleResult and returns
 * the scanner's result to the main screen. scan then waits for either a started activity or a
 * dialog message. Every helper reads the host and main fields, so each test must call logIn first.
 */
package com.calmeria.boonterm.wallet.bill.barcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.calmeria.boonterm.wallet.Host;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.bill.manager.BillingHelper;
import com.calmeria.boonterm.wallet.main.ApplicationConfigDataPreference;
import com.calmeria.boonterm.wallet.main_new.history.NewHistoryDetailActivity;
import com.calmeria.boonterm.wallet.utility.Utils;
import com.calmeria.boonterm.wallet.wallet.qr.QrPaymentActivity;
import com.calmeria.boonterm.wallet.wallet.qr.QrPromptpayActivity;
import com.calmeria.boonterm.wallet.wallet.transferMoney.TransferMoneyActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scan a QR from the main header and go where its kind leads. */
@RunWith(RobolectricTestRunner.class)
public class ScannerQrActivityTest {

    /**
     * The server stores only the Utils.encryptPin form of this PIN, while logIn types the plain
     * digits.
     */
    private static final String PIN = "112233";

    /** Thai QR (EMVCo) payloads with their CRC: a PromptPay transfer to 0899999999, a bill of 120.00. */
    private static final String TRANSFER_QR = "00020101021129370016A0000006770101110113006689999999953037645802TH63042195";
    private static final String BILL_QR = "00020101021230490016A00000067701011201150994000165501000206REF00153037645406120.005802TH63047CAF";

    /**
     * Both are set by logIn and stay null until it runs.
     */
    private Host host;
    private Activity main;

    private void logIn(String phone) throws Exception {
        Host.server().addMember(phone, Utils.encryptPin(PIN), "Scan Tester", 500);
        host = new Host();
        main = host.logIn(phone, PIN);
        // The close and consent taps dismiss the windows that appear after log-in. The settle call
        // lets the main screen finish its work so later clicks reach it.
        Host.topWindow(main).findViewById(R.id.btn_close).performClick();
        Host.shownDialog().findViewById(R.id.btnConsentYes).performClick();
        host.settle();
    }

    /** The message of the dialog on top; the loading dialog has none. */
    private static String message() {
        // An empty string when no dialog is shown lets callers test the length without checking
        // for null.
        return Host.shownDialog() == null ? "" : Host.visibleTexts(Host.shownDialog().getWindow().getDecorView()).toString();
    }

    /** The user scans: the camera decoder hands the text to the scanner, whose result goes back to the main screen. */
    private void scanOnly(String text) throws Exception {
        main.findViewById(R.id.viewScanQr).performClick();
        // settle returns the activity now on top, which is the scanner this click started.
        ScannerQrActivity scanner = (ScannerQrActivity) host.settle();
        // handleResult is called directly instead of running the camera, with null raw bytes and
        // result points.
        scanner.handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
        // returnResult delivers the scanner's result to the main screen, which then decides where
        // the text leads.
        host.returnResult();
    }

    /** Scans, and returns the screen that the app starts, or null when it shows a message instead. */
    private Intent scan(String text) throws Exception {
        scanOnly(text);
        // A one-slot array lets the lambda store the started intent, because a lambda can capture
        // only effectively final locals.
        Intent[] next = new Intent[1];
        // The wait stops at whichever comes first: a started activity or a dialog whose text is
        // longer than two characters. The length test skips the loading dialog, whose empty
        // visible-text list prints as "[]", which has a length of 2.
        Host.waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                || message().length() > 2);
        // Null here means the wait ended on a message rather than a new screen.
        return next[0];
    }

    @Test
    public void aCashBackQrPaysTheMemberAndShowsTheSlip() throws Exception {
        logIn("0815000021");

        scanOnly("CB-BEWALLET-0001");
        host.settle(); // the app's answer starts the three-second animation
        // The member was added with 500, so 520 shows the cash-back credited 20 before the
        // animation finishes.
        assertEquals(520, Host.server().balanceOf("0815000021"), 0.001);
        // Advancing the main looper past the three-second animation is what starts the slip
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(NewHistoryDetailActivity.class, host.settle().getClass());
    }

    @Test
    public void eachKindOfQrLeadsToItsScreen() throws Exception {
        logIn("0815000022");

        // BillingHelper is a singleton that each scan overwrites, so every isLocker or getChannel
        // check must follow its own scan.
        assertEquals(QrPaymentActivity.class.getName(), scan("VD-STORE|LK0001|BOX12|40.00").getComponent().getClassName());
        assertTrue(BillingHelper.getInstance().isLocker());
        assertEquals(QrPaymentActivity.class.getName(), scan("VENDING|VM0001|ORD1|25.00").getComponent().getClassName());
        assertEquals("vending", BillingHelper.getInstance().getChannel());
        assertEquals(QrPaymentActivity.class.getName(), scan("BEEPAY|BP0001|ORD2|30.00").getComponent().getClassName());
        assertEquals("beepay", BillingHelper.getInstance().getChannel());
        Intent transfer = scan(TRANSFER_QR);
        assertEquals(TransferMoneyActivity.class.getName(), transfer.getComponent().getClassName());
        assertEquals("0899999999", transfer.getStringExtra("toProxyValue"));
        Intent bill = scan(BILL_QR);
        assertEquals(QrPromptpayActivity.class.getName(), bill.getComponent().getClassName());
        assertEquals("120.00", bill.getStringExtra("money"));
    }

    @Test
    public void aQrOfNoKnownKindOrAnUnknownMachineShowsAnErrorAndABillNeedsAVerifiedMember() throws Exception {
        logIn("0815000023");

        // Each refused scan returns null because scan stopped on a dialog. Dismissing that dialog
        // before the next scan makes message() read the new one.
        assertEquals(null, scan("HELLO WORLD"));
        assertTrue(message().contains("เกิดข้อผิดพลาด"));
        Host.shownDialog().dismiss();
        assertEquals(null, scan("VENDING|VM9999|ORD1|25.00"));
        assertTrue(message().contains("คิวอาร์โค้ดไม่ถูกต้อง"));
        Host.shownDialog().dismiss();
        // A status other than verified makes a bill QR show the PromptPay-linking message instead
        // of opening the bill screen.
        ApplicationConfigDataPreference.getInstance().setStatus("waiting");
        assertEquals(null, scan(BILL_QR));
        assertTrue(message().contains("วิธีการผูกบัญชีพร้อมเพย์"));
    }
}

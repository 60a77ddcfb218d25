/*
 * Runs transfers from the main screen's transfer button against the test server. Two members are
 * added on the first test only; open logs in and reaches the transfer screen, and fill, shows and
 * confirmWithOtpAndPin walk the view-pager pages by finding each page's fragment. Because the
 * server keeps balances between tests, most tests read balances first and check the change rather
 * than fixed totals. The cases cover a transfer with OTP, first-page refusals, a wrong PIN,
 * PromptPay lookups by number length, the recipient suggestions, a member without KYC, and a
 * transfer filled from a scanned PromptPay QR.
 */
package com.calmeria.boonterm.wallet.wallet.transferMoney;

import android.app.Activity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calmeria.boonterm.wallet.Host;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.bill.barcode.ScannerQrActivity;
import com.calmeria.boonterm.wallet.kycdata.NewKycActivity;
import com.calmeria.boonterm.wallet.main_new.history.NewHistoryDetailActivity;
import com.calmeria.boonterm.wallet.utility.Utils;
import com.calmeria.boonterm.wallet.wallet.qr.QrPromptpayActivityTest;
import com.calmeria.boonterm.wallet.wallet.transferMoney.fragment.TransferConfirmOTPFragmentViewController;
import com.calmeria.boonterm.wallet.wallet.transferMoney.fragment.TransferConfirmPinFragmentViewController;
import com.calmeria.boonterm.wallet.wallet.transferMoney.fragment.TransferDetailFragmentViewController;
import com.calmeria.boonterm.wallet.wallet.transferMoney.fragment.TransferFragmentViewController;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Transfers from the main screen's transfer button, to a member's phone or by PromptPay. */
@RunWith(RobolectricTestRunner.class)
public class TransferMoneyActivityTest {
    private static final String FROM = "0817000001", TO = "0817000002", PIN = "171717";
    /**
     * A new Host per test instance; transfer is set by open or, in the QR test, from the delivered
     * result.
     */
    private Host host = new Host();
    private FragmentActivity transfer;

    @Before
    public void seed() throws Exception {
        // Only FROM is checked, so both members are added together on the first test and never
        // again.
        if (Double.isNaN(Host.server().balanceOf(FROM))) {
            Host.server().addMember(FROM, Utils.encryptPin(PIN), "Somchai Sender", 5000);
            Host.server().addMember(TO, Utils.encryptPin(PIN), "Somsri Receiver", 100);
        }
    }

    @Test
    public void transferOverTheOtpLimitMovesMoneyToTheOtherMember() throws Exception {
        double from = Host.server().balanceOf(FROM), to = Host.server().balanceOf(TO);
        open(FROM, PIN);

        // 1500 goes through the OTP step; the recipient's name must show before confirming.
        fill(TO, "1500");
        shows("Somsri Receiver");
        Activity slip = confirmWithOtpAndPin();

        assertTrue(slip instanceof NewHistoryDetailActivity);
        assertTrue(Host.visibleTexts(slip.getWindow().getDecorView()).contains("Somsri Receiver"));
        // The sender loses and the recipient gains exactly 1500.
        assertEquals(from - 1500, Host.server().balanceOf(FROM), 0.001);
        assertEquals(to + 1500, Host.server().balanceOf(TO), 0.001);
    }

    @Test
    public void theFirstPageRefusesOwnNumberNoAmountUnknownNumberAndMoreThanTheBalance() throws Exception {
        double from = Host.server().balanceOf(FROM);
        open(FROM, PIN);

        // Each refusal is shown and dismissed before the next try: own number, empty amount, a
        // number with no member, then 9000, more than the sender holds.
        fill(FROM, "100");
        shows(transfer.getString(R.string.text_cannot_transfer_account_owner));
        fill(TO, "");
        shows(transfer.getString(R.string.text_alert_enter_money));
        fill("0817000099", "100");
        shows("ไม่พบผู้ใช้งานหมายเลขนี้");
        fill(TO, "9000");
        shows(transfer.getString(R.string.text_account_balance_not_enouge));

        // Still on the first page, index 0, and no money moved.
        assertEquals(0, ((androidx.viewpager.widget.ViewPager) transfer.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(from, Host.server().balanceOf(FROM), 0.001);
    }

    @Test
    public void underTheOtpLimitThePinComesNextAndAWrongPinMovesNothing() throws Exception {
        double from = Host.server().balanceOf(FROM);
        // Kept to show that a 999 transfer issues no new OTP.
        String lastOtp = Host.server().lastOtp(FROM);
        open(FROM, PIN);

        fill(TO, "999");
        shows("Somsri Receiver");
        confirmOn(TransferDetailFragmentViewController.class);
        // A wrong PIN, 000000, against the seeded 171717.
        typePin(page(TransferConfirmPinFragmentViewController.class), "000000");
        shows("รหัส PIN ไม่ถูกต้อง");

        assertEquals(lastOtp, Host.server().lastOtp(FROM));
        assertEquals(from, Host.server().balanceOf(FROM), 0.001);
    }

    @Test
    public void promptPayToAMembersPhoneLooksUpAsksForOtpAndPays() throws Exception {
        double from = Host.server().balanceOf(FROM), to = Host.server().balanceOf(TO);
        open(FROM, PIN);

        // The PromptPay button switches the first page to a PromptPay lookup, and the name found
        // comes back partly masked.
        page(TransferFragmentViewController.class).findViewById(R.id.btnPromtpay).performClick();
        fill(TO, "200");
        shows("Somsri Receixxx");

        assertTrue(confirmWithOtpAndPin() instanceof NewHistoryDetailActivity);
        assertEquals(from - 200, Host.server().balanceOf(FROM), 0.001);
        assertEquals(to + 200, Host.server().balanceOf(TO), 0.001);
    }

    @Test
    public void aPromptPayRecipientIsOfferedToTheNextTransfer() throws Exception {
        open(FROM, PIN);
        page(TransferFragmentViewController.class).findViewById(R.id.btnPromtpay).performClick();
        // A 13-digit number the lookup finds; after paying it, the number must come back as a
        // suggestion.
        fill("1101700203468", "100");
        shows("นางสาว บัตร ประชxxx");
        assertTrue(confirmWithOtpAndPin() instanceof NewHistoryDetailActivity);

        open(FROM, PIN);
        // open runs again, starting a new transfer on a new screen.
        AutoCompleteTextView recipient = page(TransferFragmentViewController.class).findViewById(R.id.edittext_telephone);
        recipient.requestFocus();
        recipient.setText("1101");
        // Typing "1101" must offer exactly one suggestion, the number paid before.
        Host.waitUntil(() -> recipient.getAdapter().getCount() == 1 && "1101700203468".equals(recipient.getAdapter().getItem(0)));
        fill(TO, "100");
        shows("Somsri Receiver");
    }

    @Test
    public void promptPayTakesTheRecipientTypeFromItsLength() throws Exception {
        open(FROM, PIN);
        page(TransferFragmentViewController.class).findViewById(R.id.btnPromtpay).performClick();

        // 11 digits is refused as invalid input, 15 digits is looked up but not found, and 13
        // digits finds an account.
        fill("11017002034", "100");
        shows(transfer.getString(R.string.text_alert_invalid_input_value));
        fill("140000000000009", "100");
        shows("ไม่พบบัญชีพร้อมเพย์ของหมายเลขนี้");
        fill("1101700203468", "100");
        shows("นางสาว บัตร ประชxxx");
    }

    @Test
    public void aMemberWithoutKycIsSentToKycOrToThePromptPayHowTo() throws Exception {
        // Logs in a member whose transfers are held back until identity data is given.
        open("0822222222", "654321");

        fill(FROM, "50");
        shows("กรุณากรอกข้อมูลเพื่อยืนยันตัวตน");
        // shows leaves this prompt open because of its prefix rule, and OK on it must lead to the
        // KYC screen.
        Host.topWindow(transfer).findViewById(R.id.btn_ok).performClick();
        assertTrue(host.settle() instanceof NewKycActivity);
        // PromptPay with the same member shows the how-to text instead.
        transfer.findViewById(R.id.btnPromtpay).performClick();
        fill(FROM, "50");
        shows("วิธีการผูกบัญชีพร้อมเพย์");
    }

    @Test
    public void aPromptPayQrScannedOnTheMainScreenFillsALockedPromptPayTransfer() throws Exception {
        Activity main = host.logIn(FROM, PIN);
        Host.answerStartDialogs();
        main.findViewById(R.id.viewScanQr).performClick();
        Activity scanner = host.settle();
        // A tag 29 code whose value must fill the recipient field with TO; "5406250.00" sets the
        // amount to 250.00.
        String qr = QrPromptpayActivityTest.promptPayQr("29", "0016A000000677010111" + "0113" + "0066817000002", "5406250.00");
        ((ScannerQrActivity) scanner).handleResult(new Result(qr, null, null, BarcodeFormat.QR_CODE));
        // The result delivered to the main screen opens the transfer screen, stored in transfer so
        // page() can reach its fragments.
        transfer = (FragmentActivity) host.deliverResult(main, scanner);

        EditText recipient = page(TransferFragmentViewController.class).findViewById(R.id.edittext_telephone);
        assertEquals(TO, recipient.getText().toString());
        // The recipient taken from the code is locked against editing.
        assertFalse(recipient.isEnabled());
        assertEquals("250.00", ((EditText) page(TransferFragmentViewController.class).findViewById(R.id.edittext_money)).getText().toString());
    }

    private void open(String phone, String pin) throws Exception {
        Activity main = host.logIn(phone, pin);
        Host.answerStartDialogs();
        main.findViewById(R.id.viewTranfer).performClick();
        // Cast to FragmentActivity so page() can reach the support fragment manager.
        transfer = (FragmentActivity) host.settle();
    }

    /** Types the first page's recipient and amount, and confirms. */
    private void fill(String recipient, String amount) throws Exception {
        View first = page(TransferFragmentViewController.class);
        ((EditText) first.findViewById(R.id.edittext_telephone)).setText(recipient);
        ((EditText) first.findViewById(R.id.edittext_money)).setText(amount);
        // Two seconds between confirm taps keeps repeated fill calls in one test spaced apart.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        first.findViewById(R.id.btn_confirm).performClick();
    }

    /** Confirms the detail page, then types the OTP sent to FROM and the PIN; returns the next screen. */
    private Activity confirmWithOtpAndPin() throws Exception {
        confirmOn(TransferDetailFragmentViewController.class);
        // The OTP page is found through page(), which throws AssertionError if no such fragment
        // exists.
        View otp = page(TransferConfirmOTPFragmentViewController.class);
        ((EditText) otp.findViewById(R.id.edittext_otp_code)).setText(Host.server().lastOtp(FROM));
        otp.findViewById(R.id.btn_next).performClick();
        host.settle();
        typePin(page(TransferConfirmPinFragmentViewController.class), PIN);
        return host.settle();
    }

    private void confirmOn(Class<? extends Fragment> type) throws Exception {
        page(type).findViewById(R.id.btn_confirm).performClick();
        host.settle();
    }

    /** Waits for the text on the top window (a dialog or the page), then closes a dialog's OK. */
    private void shows(String text) throws Exception {
        // The text may sit either in a window on top or on the page itself, so both are checked.
        Host.waitUntil(() -> Host.visibleTexts(Host.topWindow(transfer)).contains(text)
                || Host.visibleTexts(transfer.getWindow().getDecorView()).contains(text));
        // The button looked up is btn_cancel; it is pressed only when the top window is not the
        // page, the text is non-empty and it is not the identity prompt, which a test closes with
        // btn_ok itself.
        View ok = Host.topWindow(transfer).findViewById(R.id.btn_cancel);
        if (ok != null && Host.topWindow(transfer) != transfer.getWindow().getDecorView() && text.length() > 0
                && !text.startsWith("กรุณากรอกข้อมูลเพื่อ")) {
            ok.performClick();
        }
    }

    private View page(Class<? extends Fragment> type) {
        // Returns the view of the first fragment of the type; that view is null if the fragment
        // has none yet.
        for (Fragment f : transfer.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static void typePin(View pad, String pin) {
        int[] keys = {R.id.btn_number_0, R.id.btn_number_1, R.id.btn_number_2, R.id.btn_number_3, R.id.btn_number_4,
                R.id.btn_number_5, R.id.btn_number_6, R.id.btn_number_7, R.id.btn_number_8, R.id.btn_number_9};
        for (char c : pin.toCharArray()) {
            // c - '0' maps each PIN digit to its key id; a character other than a digit gives an
            // index outside the array.
            pad.findViewById(keys[c - '0']).performClick();
        }
    }
}

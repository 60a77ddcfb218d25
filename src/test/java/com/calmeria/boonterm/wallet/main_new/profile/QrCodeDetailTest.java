/*
 * Shows the member's own QR code from two entry points and uses it in a transfer. The profile test
 * opens QrCodeDetail from the user view and decodes the image back to the phone number. The
 * transfer test opens it from the transfer screen, then logs a second member in on a separate
 * Host. It feeds the decoded text to that member's scanner and hands the result back to their
 * transfer activity, whose recipient field must then hold ME.
 */
package com.calmeria.boonterm.wallet.main_new.profile;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calmeria.boonterm.wallet.Host;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.bill.barcode.ScannerQrActivity;
import com.calmeria.boonterm.wallet.utility.Utils;
import com.calmeria.boonterm.wallet.wallet.transferMoney.fragment.TransferFragmentViewController;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My receive-money QR, from the profile and from the transfer screen; another member's scan of it fills a transfer. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeDetailTest {
    private static final String ME = "0817000024", OTHER = "0817000025", PIN = "242424";

    @Before
    public void seed() throws Exception {
        // A NaN balance is taken to mean the member is unknown. Both members are added together,
        // so OTHER is assumed to exist whenever ME does.
        if (Double.isNaN(Host.server().balanceOf(ME))) {
            Host.server().addMember(ME, Utils.encryptPin(PIN), "Qr Owner", 10);
            Host.server().addMember(OTHER, Utils.encryptPin(PIN), "Qr Scanner", 500);
        }
    }

    @Test
    public void theProfileShowsMyPhoneNumberAsAQrCode() throws Exception {
        Host host = new Host();
        Activity main = host.logIn(ME, PIN);
        Host.answerStartDialogs();
        main.findViewById(R.id.viewUser).performClick();
        host.settle();
        main.findViewById(R.id.img_qr_button).performClick();
        Activity qr = host.settle();

        assertTrue(qr instanceof QrCodeDetail);
        // The QR image sits in a top window over the activity, and its decoded text must equal the
        // phone number.
        assertEquals(ME, Host.readQr(Host.topWindow(qr).findViewById(R.id.image_my_qr_code)));
        Host.topWindow(qr).findViewById(R.id.btn_close).performClick();
        // Closing may finish the activity later, so the test waits for it.
        Host.waitUntil(qr::isFinishing);
    }

    @Test
    public void theQrFromTheTransferScreenScannedByAnotherMemberFillsTheirTransfer() throws Exception {
        Host host = new Host();
        FragmentActivity mine = openTransfer(host, ME);
        mine.findViewById(R.id.btn_open_my_qr).performClick();
        Activity qr = host.settle();
        assertTrue(qr instanceof QrCodeDetail);
        // The decoded text is passed to the other member unchanged, so the test does not depend on
        // its format.
        String read = Host.readQr(Host.topWindow(qr).findViewById(R.id.image_my_qr_code));

        Host other = new Host();
        FragmentActivity transfer = openTransfer(other, OTHER);
        transfer.findViewById(R.id.btn_open_scan_qr).performClick();
        Activity scanner = other.settle();
        ((ScannerQrActivity) scanner).handleResult(new Result(read, null, null, BarcodeFormat.QR_CODE));
        // The scanner's result is passed back to the transfer activity that started it.
        other.deliverResult(transfer, scanner);

        assertEquals(ME, recipientField(transfer).getText().toString());
    }

    private FragmentActivity openTransfer(Host host, String phone) throws Exception {
        Activity main = host.logIn(phone, PIN);
        Host.answerStartDialogs();
        main.findViewById(R.id.viewTranfer).performClick();
        // The screen in front after the tap must be a FragmentActivity, or the cast fails.
        return (FragmentActivity) host.settle();
    }

    /**
     * The telephone field lives in the transfer fragment's view, so the fragments are searched for
     * it. If none is found, an AssertionError is thrown.
     */
    private static EditText recipientField(FragmentActivity transfer) {
        for (Fragment f : transfer.getSupportFragmentManager().getFragments()) {
            if (f instanceof TransferFragmentViewController) {
                return f.getView().findViewById(R.id.edittext_telephone);
            }
        }
        throw new AssertionError("no transfer page");
    }
}

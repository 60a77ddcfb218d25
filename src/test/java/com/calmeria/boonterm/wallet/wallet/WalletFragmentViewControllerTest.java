/*
 * Tests the wallet tab's menu grid: the member's name and balance, the scanner entry that leads to
 * a locker payment, sharing a slip from the history, and the screen each other entry starts.
 * openWallet adds a member with 300, logs in, closes the popup on the main screen and opens the
 * wallet tab. tap scrolls the grid to an entry before clicking it.
 */
package com.calmeria.boonterm.wallet.wallet;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeria.boonterm.wallet.Host;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.bill.barcode.ScannerQrActivity;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.wallet.WalletService;
import com.calmeria.boonterm.wallet.service.wallet.bean.OptionsModel;
import com.calmeria.boonterm.wallet.service.wallet.bean.TransactionParamModel;
import com.calmeria.boonterm.wallet.utility.Utils;
import com.calmeria.boonterm.wallet.wallet.history.HistoryActivity;
import com.calmeria.boonterm.wallet.wallet.qr.QrPaymentActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet menu grid and the screens its entries open. */
@RunWith(RobolectricTestRunner.class)
public class WalletFragmentViewControllerTest {

    private static final String PIN = "112233";

    /**
     * Every wallet test starts its member with a balance of 300.
     */
    private Activity openWallet(Host host, String phone) throws Exception {
        Host.server().addMember(phone, Utils.encryptPin(PIN), "Wallet Tester", 300);
        Activity main = host.logIn(phone, PIN);
        // The popup in the top window is closed before the wallet tab is tapped.
        Host.topWindow(main).findViewById(R.id.btn_close).performClick();
        main.findViewById(R.id.tab_wallet).performClick();
        host.settle();
        return main;
    }

    private static void tap(Activity main, int position) throws Exception {
        // A RecyclerView binds only the rows near the visible area, so the grid is scrolled first
        // and the test waits for the row's holder before clicking.
        RecyclerView grid = main.findViewById(R.id.recycleview_grid);
        grid.scrollToPosition(position);
        Host.waitUntil(() -> grid.findViewHolderForAdapterPosition(position) != null);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void theGridShowsTheMemberAndItsScanOpensTheLockerPayment() throws Exception {
        Host host = new Host();
        Activity main = openWallet(host, "0815000041");
        List<String> texts = Host.visibleTexts(main.findViewById(R.id.content));
        // On failure, the message lists the texts actually shown.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("คุณ Wallet Tester", "300.00")));

        // Entry 3 opens the QR scanner, which is fed a decoded locker code directly instead of a
        // camera image.
        tap(main, 3);
        ScannerQrActivity scanner = (ScannerQrActivity) host.settle();
        scanner.handleResult(new Result("VD-STORE|LK0001|BOX7|40.00", null, null, BarcodeFormat.QR_CODE));
        // returnResult hands the scanner's result back, and the payment screen must show the
        // locker's name.
        host.returnResult();
        Activity payment = host.settle();

        assertTrue(payment instanceof QrPaymentActivity);
        assertTrue(Host.visibleTexts(payment.getWindow().getDecorView()).contains("ตู้ล็อกเกอร์ สถานีสยาม"));
    }

    @Test
    public void aSlipSharedFromTheWalletHistoryWithStorageRefusedLeavesNoLoadingDialogUp() throws Exception {
        Host host = new Host();
        Activity main = openWallet(host, "0815000043");
        Host.answerStartDialogs();
        // A top-up is posted straight through WalletService with the member's session, so the
        // history has entries for the share test to open.
        TransactionParamModel topUp = new TransactionParamModel();
        topUp.setServiceId("101");
        topUp.setAmount("50");
        topUp.setChannel("BEWALLET");
        topUp.setOptions(Arrays.asList(new OptionsModel("Mobile", "0815000043"), new OptionsModel("password", Utils.encryptPin(PIN))));
        assertTrue(ServiceGenerator.createServiceWithSession(WalletService.class).transaction(topUp).execute().body().isSuccess());
        tap(main, 4);
        FragmentActivity history = (FragmentActivity) host.settleOn(HistoryActivity.class);
        RecyclerView rows = history.findViewById(R.id.recycleview_history);
        // The test waits until the adapter holds more than one row and more than one is laid out
        // before it taps row 0.
        Host.waitUntil(() -> rows.getAdapter().getItemCount() > 1 && rows.getChildCount() > 1);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        host.settle();

        history.findViewById(R.id.btn_share).performClick();
        // Share asks for permissions, and every one of them is answered as denied.
        ShadowActivity.PermissionsRequest request = shadowOf(history).getLastRequestedPermission();
        int[] refused = new int[request.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        history.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, refused);
        // The looper runs until idle, so any dialog the denial closes is already gone when the
        // test checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(Host.shownDialog());
    }

    @Test
    public void eachMenuEntryOpensItsScreen() throws Exception {
        Activity main = openWallet(new Host(), "0815000042");
        List<String> opened = new ArrayList<>();

        // Entry 3 is left out here because the first test covers the scanner.
        for (int position : new int[]{0, 1, 2, 4, 5, 6, 7}) {
            tap(main, position);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // A dash stands for a tap that started no activity, as entry 6 is expected to do.
            opened.add(next == null ? "-" : next.getComponent().getShortClassName());
        }

        // Short class names are relative to the app package, in the same order as the positions
        // tapped.
        assertEquals(Arrays.asList(".wallet.addMoney.AddMoneyActivity", ".wallet.transferMoney.TransferMoneyActivity",
                ".wallet.withdrawMoney.WithdrawMoneyActivity", ".wallet.history.HistoryActivity",
                ".wallet.location.LocationActivity", "-", ".wallet.bepay.BePayActivity"), opened);
    }
}

/*
 * Checks paying a shop order through the member's own BePay QR. Before each test the member is
 * added if absent and logged in, and the QR drawn on the BePay screen is decoded into qr. Each
 * test then makes the server place an order on that QR, polls for it with the check button, and
 * confirms or cancels it, comparing the server balance with its value before the order.
 */
package com.calmeria.boonterm.wallet.wallet.bepay;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.calmeria.boonterm.wallet.Host;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.main_new.history.NewHistoryDetailActivity;
import com.calmeria.boonterm.wallet.utility.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My BePay QR, an order a shop puts on it, confirmed or cancelled. */
@RunWith(RobolectricTestRunner.class)
public class BePayActivityTest {
    private static final String PHONE = "0817000023", PIN = "232323";
    private final Host host = new Host();
    private Activity bePay;
    private String qr;

    @Before
    public void open() throws Exception {
        // The server keeps members between tests, and an unknown phone reads as NaN, so the member
        // is added only when absent.
        if (Double.isNaN(Host.server().balanceOf(PHONE))) {
            Host.server().addMember(PHONE, Utils.encryptPin(PIN), "Be Payer", 1000);
        }
        Activity main = host.logIn(PHONE, PIN);
        Host.answerStartDialogs();
        main.findViewById(R.id.viewPayMarket).performClick();
        bePay = host.settle();
        ImageView image = bePay.findViewById(R.id.image_my_qr_code);
        // The QR is read only after the image holds a bitmap, so readQr gets the generated code
        // and not a placeholder.
        Host.waitUntil(() -> image.getDrawable() instanceof BitmapDrawable);
        qr = Host.readQr(image);
    }

    @Test
    public void aShopOrderOnMyQrIsConfirmedAndPaid() throws Exception {
        // Read first, since earlier tests may already have spent from this shared member.
        double balance = Host.server().balanceOf(PHONE);
        Host.server().createBePayOrder(qr, 120, "Coffee Shop");

        check("ยืนยันการชำระเงิน 120.00 บาท");
        Host.topWindow(bePay).findViewById(R.id.btn_ok).performClick();

        assertTrue(host.settle() instanceof NewHistoryDetailActivity);
        assertEquals(balance - 120, Host.server().balanceOf(PHONE), 0.001);
    }

    @Test
    public void aCancelledOrderIsNotPaidAndNoLongerPending() throws Exception {
        double balance = Host.server().balanceOf(PHONE);
        Host.server().createBePayOrder(qr, 80, "Coffee Shop");

        check("ยืนยันการชำระเงิน 80.00 บาท");
        Host.topWindow(bePay).findViewById(R.id.btn_cancel).performClick();
        host.settle();
        // After cancelling, a fresh check finds no pending order.
        check(bePay.getString(R.string.text_wallet_be_pay_transaction_not_found));

        assertEquals(balance, Host.server().balanceOf(PHONE), 0.001);
    }

    private void check(String expected) throws Exception {
        // Two seconds between checks keeps each tap on the check button apart from the last one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        bePay.findViewById(R.id.btn_check_transaction).performClick();
        Host.waitUntil(() -> Host.visibleTexts(Host.topWindow(bePay)).contains(expected));
    }
}

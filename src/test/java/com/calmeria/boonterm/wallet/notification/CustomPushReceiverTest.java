/*
 * Sends a push broadcast with the Parse receive action and JSON in the com.parse.Data extra, then
 * reads the texts of the dialog it shows. push sends through the application, settles and returns
 * those texts. The first test pushes a plain alert over the main screen. The second pushes an
 * order with an amount while the pay screen is open, and expects a prompt with the confirm-pay
 * label and the amount.
 */
package com.calmeria.boonterm.wallet.notification;

import android.app.Activity;
import android.content.Intent;

import com.calmeria.boonterm.wallet.Host;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.utility.Utils;
import com.calmeria.boonterm.wallet.wallet.bepay.BePayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertTrue;

/** A push message reaches the open screen through RxBus. */
@RunWith(RobolectricTestRunner.class)
public class CustomPushReceiverTest {

    private static final String PIN = "112233";

    private static List<String> push(Host host, String data) throws Exception {
        Intent push = new Intent("com.parse.push.intent.RECEIVE");
        push.putExtra("com.parse.Data", data);
        // The broadcast goes through the application, so any receiver registered for this action
        // gets it.
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        host.settle();
        return Host.visibleTexts(Host.shownDialog().getWindow().getDecorView());
    }

    @Test
    public void aPushMessageShowsOnTheMainScreen() throws Exception {
        Host.server().addMember("0815000051", Utils.encryptPin(PIN), "Push Tester", 100);
        Host host = new Host();
        Activity main = host.logIn("0815000051", PIN);
        // The start window is closed first, so it does not sit over the dialog the push brings up.
        Host.topWindow(main).findViewById(R.id.btn_close).performClick();

        List<String> texts = push(host, "{\"alert\":\"ได้รับเงินโอน 50 บาท\"}");

        assertTrue(texts.toString(), texts.contains("ได้รับเงินโอน 50 บาท"));
    }

    @Test
    public void aBePayOrderPushAsksToPayOnTheBePayScreen() throws Exception {
        Host.server().addMember("0815000052", Utils.encryptPin(PIN), "Push Tester", 100);
        Host host = new Host();
        Activity main = host.logIn("0815000052", PIN);
        main.findViewById(R.id.viewPayMarket).performClick();
        Activity bePay = host.settle();
        assertTrue(bePay instanceof BePayActivity);

        // The push carries an order code and a numeric amount of 45, which must appear in the
        // prompt's texts.
        List<String> texts = push(host, "{\"alert\":\"มีรายการชำระเงิน\",\"orderCode\":\"ORD-1\",\"amount\":45}");

        assertTrue(texts.toString(), texts.contains(bePay.getString(R.string.text_wallet_be_pay_confirm_pay_button)));
        assertTrue(texts.toString(), texts.toString().contains("45"));
    }
}

package com.calmeria.boonterm.wallet.notification;

import android.content.Context;
import android.content.Intent;

import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.splashscreen.SplashScreenActivity;
import com.parse.ParsePushBroadcastReceiver;

import org.json.JSONObject;

/**
 * Receives Parse pushes. Besides the status-bar notification, each push is posted on RxBus so the
 * screen in front can show it: a push whose data carries an "orderCode" is a BePay order waiting
 * for payment, any other push is a plain message ("alert"). Opening the notification starts the
 * app from the splash screen, flagged as coming from a notification.
 */
public class CustomPushReceiver extends ParsePushBroadcastReceiver {

    @Override
    protected void onPushReceive(Context context, Intent intent) {
        super.onPushReceive(context, intent);
        // The "com.parse.Data" JSON of the push, null when it is unreadable.
        JSONObject data = getPushData(intent);
        if (data == null) {
            return;
        }
        String message = data.optString("alert");
        if (data.has("orderCode")) {
            RxBus.getInstance().send(new BePayNotification(message, data.optString("orderCode"), data.optDouble("amount", 0)));
        } else {
            RxBus.getInstance().send(new ReceiveNotification(message));
        }
    }

    @Override
    protected void onPushOpen(Context context, Intent intent) {
        Intent open = new Intent(context, SplashScreenActivity.class);
        open.putExtra("notification", true);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(open);
    }

    public static class ReceiveNotification {
        public String message;

        public ReceiveNotification(String message) {
            this.message = message;
        }
    }

    public static class BePayNotification {
        public String message;
        private String orderCode;
        private double amount;

        public BePayNotification(String message, String orderCode, double amount) {
            this.message = message;
            this.orderCode = orderCode;
            this.amount = amount;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public double getAmount() {
            return amount;
        }
    }
}

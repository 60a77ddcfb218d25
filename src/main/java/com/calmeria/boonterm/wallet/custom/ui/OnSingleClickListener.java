package com.calmeria.boonterm.wallet.custom.ui;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that ignores taps arriving within MIN_CLICK_INTERVAL ms of the last accepted one,
 * so a double tap does not start the same action twice.
 */
public abstract class OnSingleClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL = 1000;

    private long lastClickTime;

    public abstract void onSingleClick(View v);

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onSingleClick(v);
    }
}

/*
 * Callback for a tapped food type row, carrying the view, its FoodResponse, whether it was a long
 * press and the touch event if there is one.
 */
package com.calmeria.boonterm.wallet.main_new.home.weightscale;

import android.view.MotionEvent;
import android.view.View;

import com.calmeria.boonterm.wallet.main_new.home.weightscale.dummy.FoodResponse;

public interface ItemClickListener {
    void onClick(View view, FoodResponse foodResponse, boolean isLongClick, MotionEvent motionEvent);
}

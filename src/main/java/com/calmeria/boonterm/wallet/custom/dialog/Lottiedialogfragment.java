/*
 * Plain Dialog that shows a looping Lottie loading animation, 160dp square, on a transparent
 * window with no title.
 */
package com.calmeria.boonterm.wallet.custom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.calmeria.boonterm.wallet.R;

/**
 * Waiting dialog that loops a Lottie animation over a transparent background until dismissed.
 */
public class Lottiedialogfragment extends Dialog {

    public Lottiedialogfragment(Context context) {
        super(context);
        // Must come before setContentView, because requesting a window feature after content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LottieAnimationView animationView = new LottieAnimationView(context);
        animationView.setAnimation(R.raw.lottie_loading);
        animationView.setRepeatCount(LottieDrawable.INFINITE);
        animationView.playAnimation();
        // Converts 160dp to pixels; on a display with density 2.0 the view is 320 by 320 px.
        int size = (int) (160 * context.getResources().getDisplayMetrics().density);
        setContentView(animationView, new ViewGroup.LayoutParams(size, size));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}

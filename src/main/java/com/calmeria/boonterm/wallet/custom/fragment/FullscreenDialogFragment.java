package com.calmeria.boonterm.wallet.custom.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.DialogFragment;

import com.calmeria.boonterm.wallet.R;

/**
 * A dialog that covers the whole screen with the subclass's view. Subclasses start their enter
 * animation on the view themselves; close() plays the exit animation before dismissing.
 */
public class FullscreenDialogFragment extends DialogFragment {

    /** The host activity, for subclasses that post back to its UI thread. */
    protected Activity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppTheme);
    }

    /**
     * The window itself is transparent, so only the sliding view is seen moving.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * An animation resource, or 0 for none.
     */
    public int getEnterAnimation() {
        return 0;
    }

    public int getExitAnimation() {
        return 0;
    }

    protected void close() {
        int animation = getExitAnimation();
        View view = getView();
        if (animation == 0 || view == null) {
            dismissAllowingStateLoss();
            return;
        }
        Animation exit = AnimationUtils.loadAnimation(view.getContext(), animation);
        exit.setFillAfter(true);
        exit.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismissAllowingStateLoss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(exit);
    }
}

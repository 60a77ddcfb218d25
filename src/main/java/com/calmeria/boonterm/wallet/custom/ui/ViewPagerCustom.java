/*
 * ViewPager that never intercepts or handles touch events, so it cannot be swiped; its children
 * still receive their touches.
 */
package com.calmeria.boonterm.wallet.custom.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for step-by-step screens. Swiping is off: pages change only through setCurrentItem.
 */
public class ViewPagerCustom extends ViewPager {

    public ViewPagerCustom(Context context) {
        super(context);
    }

    public ViewPagerCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here lets taps reach the page's own buttons and fields.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Not consuming the touch also turns off ViewPager's own drag handling.
        return false;
    }
}

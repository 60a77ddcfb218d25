/*
 * Button that paints itself with the blue background drawable and white text in code, and offers
 * small helpers to set its label, listener and enabled state.
 */
package com.calmeria.boonterm.wallet.custom.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.calmeria.boonterm.wallet.R;

/**
 * Blue secondary button. The label comes from android:text, setContent or setText; a disabled
 * button turns grey.
 */
public class ButtonBlue extends AppCompatButton {

    public ButtonBlue(Context context) {
        // Delegating with null attrs keeps all setup in the two-argument constructor.
        this(context, null);
    }

    public ButtonBlue(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.bg_button_blue);
        setTextColor(0xFFFFFFFF);
    }

    public void setContent(String text, OnClickListener listener) {
        setText(text);
        setOnClickListener(listener);
    }

    public void setListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setEnableClick(boolean enable) {
        // A disabled button also stops clicks from reaching its listener.
        setEnabled(enable);
    }
}

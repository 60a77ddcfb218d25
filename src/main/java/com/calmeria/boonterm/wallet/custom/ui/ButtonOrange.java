/*
 * Button that sets the orange background drawable and white text in its constructor, and offers
 * helpers to set its label and click listener in one call.
 */
package com.calmeria.boonterm.wallet.custom.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.calmeria.boonterm.wallet.R;

/**
 * Orange primary button. The label comes from android:text or setContent.
 */
public class ButtonOrange extends AppCompatButton {

    public ButtonOrange(Context context) {
        this(context, null);
    }

    public ButtonOrange(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.bg_button_orange);
        // 0xFFFFFFFF is opaque white in ARGB; setting it after super means it overrides any
        // textColor given in the layout XML.
        setTextColor(0xFFFFFFFF);
    }

    public void setContent(String text, OnClickListener listener) {
        setText(text);
        setOnClickListener(listener);
    }

    public void setListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}

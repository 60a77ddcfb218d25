/*
 * Button that applies the red background drawable and white text in its constructor, with one
 * helper that sets the label and click listener together.
 */
package com.calmeria.boonterm.wallet.custom.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.calmeria.boonterm.wallet.R;

/**
 * Red button for destructive actions. The label comes from android:text or setContent.
 */
public class ButtonRed extends AppCompatButton {

    public ButtonRed(Context context) {
        this(context, null);
    }

    public ButtonRed(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Background and colour are set after super(context, attrs), so they replace any
        // background or textColor given in the layout XML.
        setBackgroundResource(R.drawable.bg_button_red);
        setTextColor(0xFFFFFFFF);
    }

    public void setContent(String text, OnClickListener listener) {
        setText(text);
        setOnClickListener(listener);
    }
}

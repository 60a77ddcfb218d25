package com.calmeria.boonterm.wallet.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import androidx.annotation.LayoutRes;

/**
 * Dialog without title or frame that shows the given layout over a transparent background.
 */
public class TransparentDialog extends Dialog {

    public TransparentDialog(Context context, @LayoutRes int layout) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}

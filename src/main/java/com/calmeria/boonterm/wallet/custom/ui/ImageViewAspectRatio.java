/*
 * ImageView that measures itself to the width it is offered and a height scaled from the
 * drawable's intrinsic proportions.
 */
package com.calmeria.boonterm.wallet.custom.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that takes the width it is given and sets its height from the image's aspect ratio.
 */
public class ImageViewAspectRatio extends AppCompatImageView {

    public ImageViewAspectRatio(Context context) {
        super(context);
    }

    public ImageViewAspectRatio(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        // With no drawable, or one without an intrinsic size such as a color drawable, the normal
        // measure is used, which also avoids dividing by zero.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // Integer math: a 400 by 300 image offered 1080 px of width gets 1080*300/400 = 810 px of
        // height.
        int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        setMeasuredDimension(width, height);
    }
}

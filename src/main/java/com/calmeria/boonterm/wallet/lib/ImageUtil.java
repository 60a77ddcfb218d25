/*
 * Wraps Glide so a caller loads a URL into an ImageView in one call, with one drawable resource
 * shown both while loading and on failure. The circular variant decodes to a Bitmap, center-crops
 * it to the view, and replaces how the target sets the result so it is drawn round.
 */
package com.calmeria.boonterm.wallet.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Glide image loading into ImageViews. The placeholder shows while loading and when the load
 * fails.
 */
public class ImageUtil {

    public static void loadString(Context context, String url, ImageView imageView, @DrawableRes int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * Shows the image cropped to a circle.
     */
    public static void loadCircularImageDrawable(final Context context, String url, final ImageView imageView, @DrawableRes int placeholder) {
        Glide.with(context).load(url).asBitmap().centerCrop().placeholder(placeholder).error(placeholder)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // setCircular sets the corner radius to half the bitmap's shorter side, so
                        // a 200 by 100 bitmap gets radius 50.
                        RoundedBitmapDrawable circular = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circular.setCircular(true);
                        imageView.setImageDrawable(circular);
                    }
                });
    }
}

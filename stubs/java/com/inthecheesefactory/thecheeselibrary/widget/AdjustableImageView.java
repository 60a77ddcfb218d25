// Stand-in for thecheeselibrary's AdjustableImageView, which no registry serves: an ImageView whose
// adjustViewBounds may also scale the image up. The platform ImageView does that itself since
// API 18, so this is a plain ImageView subclass that layouts can inflate.
package com.inthecheesefactory.thecheeselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AdjustableImageView extends ImageView {

    public AdjustableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

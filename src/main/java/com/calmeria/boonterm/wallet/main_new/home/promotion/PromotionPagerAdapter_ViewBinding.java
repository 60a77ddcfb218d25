/*
 * Fills an adapter's imgPromotion field from a promotion page view and clears it on unbind; a
 * second unbind throws IllegalStateException.
 */
package com.calmeria.boonterm.wallet.main_new.home.promotion;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class PromotionPagerAdapter_ViewBinding implements Unbinder {
  private PromotionPagerAdapter target;

  public PromotionPagerAdapter_ViewBinding(PromotionPagerAdapter target, View source) {
    this.target = target;

    // Throws when the source view has no ImageView with id imgPromotion.
    target.imgPromotion = Utils.findRequiredViewAsType(source, R.id.imgPromotion, "field 'imgPromotion'", ImageView.class);
  }

  @Override
  public void unbind() {
    PromotionPagerAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPromotion = null;
  }
}

/*
 * Fills the price TextView of a PriceAdapter row holder from its item view and nulls it again on
 * unbind. ButterKnife.bind(this, itemView) in the holder's constructor reaches this class. unbind
 * may run only once: the target is cleared first, so a second call throws.
 */
package com.calmeria.boonterm.wallet.topup.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class PriceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PriceAdapter.ViewHolder target;

  public PriceAdapter$ViewHolder_ViewBinding(PriceAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row layout lacks textview_price or it is not a TextView, naming the field in
    // the message.
    target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.textview_price, "field 'textViewPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewPrice = null;
  }
}

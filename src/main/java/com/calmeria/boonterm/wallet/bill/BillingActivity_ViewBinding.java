/*
 * Connects BillingActivity's bound fields and its click handler to views in a source view. The
 * constructor finds textview_title and btn_close, assigns them to the activity's fields and sends
 * btn_close clicks through a DebouncingOnClickListener to onClickBack. unbind reverses all of
 * this.
 */
package com.calmeria.boonterm.wallet.bill;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class BillingActivity_ViewBinding implements Unbinder {
  private BillingActivity target;

  /**
   * The close button is kept so unbind can remove its listener.
   */
  private View view7f0900ac;

  public BillingActivity_ViewBinding(BillingActivity target) {
    // The window's decor view is the source, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public BillingActivity_ViewBinding(final BillingActivity target, View source) {
    this.target = target;

    View view;
    target.textviewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textviewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnBack' and method 'onClickBack'");
    target.btnBack = Utils.castView(view, R.id.btn_close, "field 'btnBack'", ImageView.class);
    view7f0900ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    BillingActivity target = this.target;
    // A second unbind fails, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewTitle = null;
    target.btnBack = null;

    view7f0900ac.setOnClickListener(null);
    view7f0900ac = null;
  }
}

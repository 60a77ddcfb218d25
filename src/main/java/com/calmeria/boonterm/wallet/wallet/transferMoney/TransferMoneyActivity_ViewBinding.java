/*
 * Binds TransferMoneyActivity's four view fields to the views in its layout and routes btn_close
 * clicks to onClickBack, and unbind undoes both. A required lookup throws with the quoted field
 * description if the view is absent or of the wrong type.
 */
package com.calmeria.boonterm.wallet.wallet.transferMoney;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.ViewPagerCustom;

public class TransferMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private TransferMoneyActivity target;

  /**
   * Keeps the btn_close view so unbind can remove its click listener.
   */
  private View view2131296428;

  public TransferMoneyActivity_ViewBinding(TransferMoneyActivity target) {
    // With only the activity given, views are searched for under its whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TransferMoneyActivity_ViewBinding(final TransferMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.textviewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textviewTitle'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerCustom.class);
    // Looked up once and used both for the field and for the listener, which is why its
    // description names both the field and onClickBack.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClickBack'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
    view2131296428 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    target.btnOpenScanQr = Utils.findRequiredViewAsType(source, R.id.btn_open_scan_qr, "field 'btnOpenScanQr'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TransferMoneyActivity target = this.target;
    // Unbinding twice throws here instead of failing on a null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewTitle = null;
    target.viewPager = null;
    target.btnClose = null;
    target.btnOpenScanQr = null;

    // Removes the listener so the view no longer references the activity.
    view2131296428.setOnClickListener(null);
    view2131296428 = null;
  }
}

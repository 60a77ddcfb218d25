/*
 * Copies views from the given root into BePayActivity's fields by resource id, and sends taps on
 * the close button to the activity's onClickClose. The activity-only constructor searches the
 * window's decor view, so the layout must already be set when it runs. unbind undoes every
 * assignment and removes the click listener, and a second call throws.
 */
package com.calmeria.boonterm.wallet.wallet.bepay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.ButtonBlue;
import com.calmeria.boonterm.wallet.custom.ui.ViewPagerCustom;

public class BePayActivity_ViewBinding implements Unbinder {
  private BePayActivity target;

  /**
   * Kept so unbind can remove the click listener from the close button later.
   */
  private View view7f0900ac;

  public BePayActivity_ViewBinding(BePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BePayActivity_ViewBinding(final BePayActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is missing from the layout or
    // the view has a different type, so layout changes fail here at bind time.
    target.imageMyQrCode = Utils.findRequiredViewAsType(source, R.id.image_my_qr_code, "field 'imageMyQrCode'", ImageView.class);
    target.btnCheckTransaction = Utils.findRequiredViewAsType(source, R.id.btn_check_transaction, "field 'btnCheckTransaction'", ButtonBlue.class);
    target.img_profile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'img_profile'", ImageView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txtBalanch = Utils.findRequiredViewAsType(source, R.id.txtBalanch, "field 'txtBalanch'", TextView.class);
    target.btnOpenScanQr = Utils.findRequiredView(source, R.id.btn_open_scan_qr, "field 'btnOpenScanQr'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerCustom.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClickClose'");
    view7f0900ac = view;
    // The debouncing listener ignores rapid repeated taps, so one burst of taps on close triggers
    // onClickClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @Override
  public void unbind() {
    BePayActivity target = this.target;
    // The target is taken into a local and the field is cleared first, so a second unbind fails
    // fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageMyQrCode = null;
    target.btnCheckTransaction = null;
    target.img_profile = null;
    target.txt_name = null;
    target.txtBalanch = null;
    target.btnOpenScanQr = null;
    target.viewPager = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view7f0900ac.setOnClickListener(null);
    view7f0900ac = null;
  }
}

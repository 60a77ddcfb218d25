/*
 * Connects ForgotPasswordFragmentViewController's fields to its layout. The constructor looks up
 * the back button and the pager in the source view and wires the back button to onClickBtnBack,
 * and unbind reverses this once.
 */
package com.calmeria.boonterm.wallet.login.forgotpassword;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.ViewPagerCustom;

public class ForgotPasswordFragmentViewController_ViewBinding implements Unbinder {
  private ForgotPasswordFragmentViewController target;

  /**
   * Kept so unbind can remove the click listener from the back button.
   */
  private View view2131296420;

  public ForgotPasswordFragmentViewController_ViewBinding(
      final ForgotPasswordFragmentViewController target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the layout lacks this
    // view.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClickBtnBack'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    view2131296420 = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps calls onClickBtnBack
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnBack();
      }
    });
    target.viewPagerCustom = Utils.findRequiredViewAsType(source, R.id.view_pager_custom, "field 'viewPagerCustom'", ViewPagerCustom.class);
  }

  @Override
  public void unbind() {
    ForgotPasswordFragmentViewController target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.viewPagerCustom = null;

    // Removing the listener stops the back button from calling into the fragment after unbinding.
    view2131296420.setOnClickListener(null);
    view2131296420 = null;
  }
}

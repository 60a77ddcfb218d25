/*
 * Wires NewRegisterFragmentViewController's views. The constructor finds the back button, casts it
 * to ImageView and gives it a debounced listener that calls onClickBtnBack, then finds the pager,
 * failing if either view is missing. unbind clears both fields and the listener and throws if
 * called twice, which is why onDestroyView nulls its Unbinder after calling it.
 */
package com.calmeria.boonterm.wallet.login_new.register_new;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.ViewPagerCustom;

public class NewRegisterFragmentViewController_ViewBinding implements Unbinder {
  private NewRegisterFragmentViewController target;

  private View btnBackView;

  public NewRegisterFragmentViewController_ViewBinding(NewRegisterFragmentViewController target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClickBtnBack'");
    // One lookup serves both the field and the click handler, because the same view is bound to
    // both.
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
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
    NewRegisterFragmentViewController target = this.target;
    // A null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.viewPagerCustom = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}

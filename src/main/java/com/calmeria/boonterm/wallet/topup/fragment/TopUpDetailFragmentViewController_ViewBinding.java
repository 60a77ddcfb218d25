/*
 * Looks up the six views of the top-up detail layout in the given root and assigns them to the
 * fragment's fields, then nulls those fields on unbind. findRequiredViewAsType throws if an id is
 * missing or the view has another type, naming the field in the message. unbind may run once; a
 * second call throws because the target was already cleared.
 */
package com.calmeria.boonterm.wallet.topup.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView;

public class TopUpDetailFragmentViewController_ViewBinding implements Unbinder {
  private TopUpDetailFragmentViewController target;

  /**
   * Reached through ButterKnife.bind(this, rootView) in onContentViewCreated, so the fields are
   * set before onActivityCreated uses them.
   */
  public TopUpDetailFragmentViewController_ViewBinding(TopUpDetailFragmentViewController target, View source) {
    this.target = target;

    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", ButtonOrange.class);
    target.icLogo = Utils.findRequiredViewAsType(source, R.id.ic_logo, "field 'icLogo'", AdjustableImageView.class);
    target.textviewFee = Utils.findRequiredViewAsType(source, R.id.textview_fee, "field 'textviewFee'", TextView.class);
    target.recycleviewTopupPrice = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'recycleviewTopupPrice'", GridView.class);
    target.viewContainerForm = Utils.findRequiredViewAsType(source, R.id.container_form, "field 'viewContainerForm'", LinearLayout.class);
    target.textviewTotalMoney = Utils.findRequiredViewAsType(source, R.id.textview_total_money, "field 'textviewTotalMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopUpDetailFragmentViewController target = this.target;
    // The target is cleared before the fields are nulled, which is what makes a repeated unbind
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirm = null;
    target.icLogo = null;
    target.textviewFee = null;
    target.recycleviewTopupPrice = null;
    target.viewContainerForm = null;
    target.textviewTotalMoney = null;
  }
}

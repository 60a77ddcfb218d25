/*
 * Binds the three view fields of TopUpVasFragmentViewController from a source view and nulls them
 * on unbind. Each lookup throws if the id is missing or the view has the wrong type.
 */
package com.calmeria.boonterm.wallet.topup.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView;

public class TopUpVasFragmentViewController_ViewBinding implements Unbinder {
  private TopUpVasFragmentViewController target;

  public TopUpVasFragmentViewController_ViewBinding(TopUpVasFragmentViewController target,
      View source) {
    this.target = target;

    target.icLogo = Utils.findRequiredViewAsType(source, R.id.ic_logo, "field 'icLogo'", AdjustableImageView.class);
    target.recycleviewTopupPrice = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'recycleviewTopupPrice'", ListView.class);
    target.viewContainerForm = Utils.findRequiredViewAsType(source, R.id.container_form, "field 'viewContainerForm'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TopUpVasFragmentViewController target = this.target;
    // A second unbind throws instead of doing nothing, and target is cleared before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icLogo = null;
    target.recycleviewTopupPrice = null;
    target.viewContainerForm = null;
  }
}

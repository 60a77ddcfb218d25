/*
 * Binds the three views of a horizontal-row holder and clears them again: the constructor finds
 * each id inside the item view and stores it on the holder, and unbind sets those fields back to
 * null. ButterKnife.bind(this, view) in the holder's constructor finds this class by its name, so
 * the outer$inner naming must be kept.
 */
package com.calmeria.boonterm.wallet.custom.fragment.Horizontalitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class HorizontalitemFragmentViewController$HorizontalAdapter$GridItemViewHolder_ViewBinding implements Unbinder {
  private HorizontalitemFragmentViewController.HorizontalAdapter.GridItemViewHolder target;

  public HorizontalitemFragmentViewController$HorizontalAdapter$GridItemViewHolder_ViewBinding(HorizontalitemFragmentViewController.HorizontalAdapter.GridItemViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imgService, "field 'imageView'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.viewItemService = Utils.findRequiredView(source, R.id.viewItemService, "field 'viewItemService'");
  }

  @Override
  public void unbind() {
    HorizontalitemFragmentViewController.HorizontalAdapter.GridItemViewHolder target = this.target;
    // A second unbind finds target already null and throws here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.txtName = null;
    target.viewItemService = null;
  }
}

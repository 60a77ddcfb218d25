/*
 * Connects a grid menu holder to its icon and label views, which are found by id in the item view
 * and stored on the holder, and sets both to null on unbind. The holder's constructor reaches this
 * class through ButterKnife.bind, which matches it by class name.
 */
package com.calmeria.boonterm.wallet.custom.fragment.gridview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class GridFragmentViewController$GridAdapter$GridItemViewHolder_ViewBinding implements Unbinder {
  private GridFragmentViewController.GridAdapter.GridItemViewHolder target;

  public GridFragmentViewController$GridAdapter$GridItemViewHolder_ViewBinding(GridFragmentViewController.GridAdapter.GridItemViewHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.ic_menu_icon, "field 'icon'", ImageView.class);
    target.textviewMenuName = Utils.findRequiredViewAsType(source, R.id.textview_menu_name, "field 'textviewMenuName'", TextView.class);
  }

  @Override
  public void unbind() {
    GridFragmentViewController.GridAdapter.GridItemViewHolder target = this.target;
    // Unbinding twice throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.textviewMenuName = null;
  }
}

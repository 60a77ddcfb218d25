/*
 * Connects a grid item holder to the views of its layout: the constructor fetches the icon and
 * name views and stores them in the holder, and unbind later sets those fields back to null.
 */
package com.calmeria.boonterm.wallet.wallet.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class GridAdapter$GridItemViewHolder_ViewBinding implements Unbinder {
  private GridAdapter.GridItemViewHolder target;

  public GridAdapter$GridItemViewHolder_ViewBinding(GridAdapter.GridItemViewHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.ic_menu_icon, "field 'icon'", ImageView.class);
    target.textviewMenuName = Utils.findRequiredViewAsType(source, R.id.textview_menu_name, "field 'textviewMenuName'", TextView.class);
  }

  @Override
  public void unbind() {
    GridAdapter.GridItemViewHolder target = this.target;
    // Clearing target first means a second unbind call lands here and throws instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.textviewMenuName = null;
  }
}

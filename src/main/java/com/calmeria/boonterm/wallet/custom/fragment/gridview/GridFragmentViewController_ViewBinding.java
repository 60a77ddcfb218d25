/*
 * Sets the grid fragment's RecyclerView field from recycleview_grid in the content view and clears
 * it on unbind. Unbind may run only once, because the cleared target makes a second call throw.
 * findRequiredViewAsType fails when the id is absent or the view has another type.
 */
package com.calmeria.boonterm.wallet.custom.fragment.gridview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class GridFragmentViewController_ViewBinding implements Unbinder {
  private GridFragmentViewController target;

  public GridFragmentViewController_ViewBinding(GridFragmentViewController target, View source) {
    this.target = target;

    target.recycleviewGrid = Utils.findRequiredViewAsType(source, R.id.recycleview_grid, "field 'recycleviewGrid'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GridFragmentViewController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleviewGrid = null;
  }
}

/*
 * Sets the fragment's RecyclerView field from recycleview_grid in the content view, and unbind
 * sets it back to null. A second unbind throws IllegalStateException because the first one cleared
 * target.
 */
package com.calmeria.boonterm.wallet.custom.fragment.Horizontalitem;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class HorizontalitemFragmentViewController_ViewBinding implements Unbinder {
  private HorizontalitemFragmentViewController target;

  public HorizontalitemFragmentViewController_ViewBinding(HorizontalitemFragmentViewController target,
      View source) {
    this.target = target;

    // The quoted field name is what the error reports if the id is missing or is not a
    // RecyclerView.
    target.recycleviewGrid = Utils.findRequiredViewAsType(source, R.id.recycleview_grid, "field 'recycleviewGrid'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HorizontalitemFragmentViewController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleviewGrid = null;
  }
}

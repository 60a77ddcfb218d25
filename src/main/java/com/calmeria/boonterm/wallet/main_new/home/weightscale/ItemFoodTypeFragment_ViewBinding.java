/*
 * Sets an ItemFoodTypeFragment's list field to the RecyclerView with id list in the given view and
 * clears it on unbind; a second unbind throws IllegalStateException.
 */
package com.calmeria.boonterm.wallet.main_new.home.weightscale;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class ItemFoodTypeFragment_ViewBinding implements Unbinder {
  private ItemFoodTypeFragment target;

  public ItemFoodTypeFragment_ViewBinding(ItemFoodTypeFragment target, View source) {
    this.target = target;

    // Throws if the source has no RecyclerView with this id.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ItemFoodTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}

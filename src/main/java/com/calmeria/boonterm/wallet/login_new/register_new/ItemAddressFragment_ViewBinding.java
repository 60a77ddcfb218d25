/*
 * Connects ItemAddressFragment's recyclerView field to the RecyclerView with id list inside the
 * given view, and clears that field again on unbind.
 */
package com.calmeria.boonterm.wallet.login_new.register_new;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class ItemAddressFragment_ViewBinding implements Unbinder {
  private ItemAddressFragment target;

  public ItemAddressFragment_ViewBinding(ItemAddressFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ItemAddressFragment target = this.target;
    // A second unbind fails here, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

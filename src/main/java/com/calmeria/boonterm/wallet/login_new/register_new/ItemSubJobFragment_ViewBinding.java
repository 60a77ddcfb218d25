/*
 * Fills ItemSubJobFragment's recyclerView from the view with id list under source, and unbind
 * empties it so the fragment stops holding that view.
 */
package com.calmeria.boonterm.wallet.login_new.register_new;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class ItemSubJobFragment_ViewBinding implements Unbinder {
  private ItemSubJobFragment target;

  public ItemSubJobFragment_ViewBinding(ItemSubJobFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ItemSubJobFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first makes any later unbind call throw instead of clearing twice.
    this.target = null;

    target.recyclerView = null;
  }
}

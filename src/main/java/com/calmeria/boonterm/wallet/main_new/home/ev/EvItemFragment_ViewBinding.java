/*
 * Binds EvItemFragment's toolbar and RecyclerView from the fragment's inflated view and nulls them
 * in unbind. A missing view or one of the wrong type throws when binding.
 */
package com.calmeria.boonterm.wallet.main_new.home.ev;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class EvItemFragment_ViewBinding implements Unbinder {
  private EvItemFragment target;

  public EvItemFragment_ViewBinding(EvItemFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EvItemFragment target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.list = null;
  }
}

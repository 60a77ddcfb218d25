/*
 * Binds the EV menu's toolbar and its three menu rows onto EvMenuActivity's fields by resource id,
 * and unbind sets them back to null; a second unbind throws because the target is already cleared.
 */
package com.calmeria.boonterm.wallet.main_new.home.ev;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class EvMenuActivity_ViewBinding implements Unbinder {
  private EvMenuActivity target;

  public EvMenuActivity_ViewBinding(EvMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If any of the four ids is missing from the source, or belongs to a view of an unexpected type,
   * the lookup throws, so the layout must contain all of them.
   */
  public EvMenuActivity_ViewBinding(EvMenuActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnScan = Utils.findRequiredViewAsType(source, R.id.btnScan, "field 'btnScan'", LinearLayout.class);
    target.btnBooking = Utils.findRequiredViewAsType(source, R.id.btnBooking, "field 'btnBooking'", LinearLayout.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EvMenuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnScan = null;
    target.btnBooking = null;
    target.btnSearch = null;
  }
}

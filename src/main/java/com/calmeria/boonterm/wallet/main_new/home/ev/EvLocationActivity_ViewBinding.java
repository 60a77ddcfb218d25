/*
 * Binds the location screen's views onto an EvLocationActivity's fields and clears them again. A
 * constructor looks up each view by resource id in a source view, casts it to the field's type and
 * keeps the activity, so that unbind can later null every field it set. unbind may run only once,
 * because a second call finds no target and throws.
 */
package com.calmeria.boonterm.wallet.main_new.home.ev;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.ButtonBlue;

public class EvLocationActivity_ViewBinding implements Unbinder {
  private EvLocationActivity target;

  /**
   * Uses the window's decor view as the source, so the activity's layout must already be set
   * before this runs, or the lookups find nothing.
   */
  public EvLocationActivity_ViewBinding(EvLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EvLocationActivity_ViewBinding(EvLocationActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source or the view is not of the given
    // class; the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewOverlayFilterMenu = Utils.findRequiredViewAsType(source, R.id.view_overlay_filter, "field 'viewOverlayFilterMenu'", LinearLayout.class);
    target.viewTouchClose = Utils.findRequiredViewAsType(source, R.id.view_touch_close, "field 'viewTouchClose'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", ButtonBlue.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'layoutBottom'", LinearLayout.class);
    target.btnShowDirctions = Utils.findRequiredViewAsType(source, R.id.btnShowDirctions, "field 'btnShowDirctions'", TextView.class);
    target.btnBooking = Utils.findRequiredViewAsType(source, R.id.btnBooking, "field 'btnBooking'", Button.class);
    target.machineCode = Utils.findRequiredViewAsType(source, R.id.machineCode, "field 'machineCode'", TextView.class);
    target.machineName = Utils.findRequiredViewAsType(source, R.id.machineName, "field 'machineName'", TextView.class);
    target.geolocation = Utils.findRequiredViewAsType(source, R.id.geolocation, "field 'geolocation'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled first, so any later call fails fast
    // instead of clearing a detached activity again.
    EvLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewOverlayFilterMenu = null;
    target.viewTouchClose = null;
    target.recyclerView = null;
    target.btnSearch = null;
    target.layoutBottom = null;
    target.btnShowDirctions = null;
    target.btnBooking = null;
    target.machineCode = null;
    target.machineName = null;
    target.geolocation = null;
  }
}

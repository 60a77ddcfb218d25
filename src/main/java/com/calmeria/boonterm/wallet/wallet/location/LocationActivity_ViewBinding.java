/*
 * Binds LocationActivity's close, filter, overlay, touch-to-close, list and search views into its
 * fields, and clears them again on unbind. Every lookup uses Butter Knife's required-view helper,
 * which throws if an id is missing or has the wrong type. unbind can run only once per binding.
 */
package com.calmeria.boonterm.wallet.wallet.location;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.ButtonBlue;

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  public LocationActivity_ViewBinding(LocationActivity target) {
    // The window's decor view is used as the root, so ids anywhere in the activity's content are
    // found. The window must already have its content set.
    this(target, target.getWindow().getDecorView());
  }

  public LocationActivity_ViewBinding(LocationActivity target, View source) {
    this.target = target;

    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageView.class);
    target.btnFilter = Utils.findRequiredViewAsType(source, R.id.btn_filter, "field 'btnFilter'", ImageView.class);
    target.viewOverlayFilterMenu = Utils.findRequiredViewAsType(source, R.id.view_overlay_filter, "field 'viewOverlayFilterMenu'", LinearLayout.class);
    target.viewTouchClose = Utils.findRequiredViewAsType(source, R.id.view_touch_close, "field 'viewTouchClose'", RelativeLayout.class);
    // The layout id is spelled recycleview. The lookup fails unless it matches the layout exactly.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", ButtonBlue.class);
  }

  @Override
  public void unbind() {
    LocationActivity target = this.target;
    // Guards against a second unbind after target was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.btnFilter = null;
    target.viewOverlayFilterMenu = null;
    target.viewTouchClose = null;
    target.recyclerView = null;
    target.btnSearch = null;
  }
}

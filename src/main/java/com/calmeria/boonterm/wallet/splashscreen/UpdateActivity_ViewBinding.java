/*
 * Binds UpdateActivity's btnClose TextView from the window's decor view, or from a given view, and
 * clears it again on unbind.
 */
package com.calmeria.boonterm.wallet.splashscreen;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class UpdateActivity_ViewBinding implements Unbinder {
  private UpdateActivity target;

  public UpdateActivity_ViewBinding(UpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateActivity_ViewBinding(UpdateActivity target, View source) {
    this.target = target;

    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateActivity target = this.target;
    // A second unbind throws, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
  }
}

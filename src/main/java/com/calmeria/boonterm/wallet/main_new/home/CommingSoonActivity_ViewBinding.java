/*
 * Binds the toolbar view of a CommingSoonActivity into its toolbar field and clears it again. The
 * one-argument constructor uses the window's decor view as the lookup root. unbind nulls the
 * field, and it throws IllegalStateException if the bindings were already cleared.
 */
package com.calmeria.boonterm.wallet.main_new.home;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class CommingSoonActivity_ViewBinding implements Unbinder {
  private CommingSoonActivity target;

  public CommingSoonActivity_ViewBinding(CommingSoonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommingSoonActivity_ViewBinding(CommingSoonActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    CommingSoonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}

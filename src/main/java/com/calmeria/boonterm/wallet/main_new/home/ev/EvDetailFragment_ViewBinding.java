/*
 * Binds the fragment's toolbar and Next button from its inflated view and nulls them in unbind. A
 * missing view or one of the wrong type throws at bind time.
 */
package com.calmeria.boonterm.wallet.main_new.home.ev;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class EvDetailFragment_ViewBinding implements Unbinder {
  private EvDetailFragment target;

  /**
   * Only this constructor exists because a fragment has no window; source must be the fragment's
   * root view.
   */
  public EvDetailFragment_ViewBinding(EvDetailFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    EvDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnNext = null;
  }
}

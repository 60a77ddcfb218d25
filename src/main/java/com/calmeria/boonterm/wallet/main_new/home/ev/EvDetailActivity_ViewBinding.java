/*
 * Binds EvDetailActivity's toolbar, Next button, four booking labels and booking-number layout to
 * its fields, and clears them again as a ButterKnife Unbinder. Each view is found by id under the
 * root view and cast to the field's type, throwing if one is missing or of another type. unbind
 * nulls each field and drops the held activity.
 */
package com.calmeria.boonterm.wallet.main_new.home.ev;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class EvDetailActivity_ViewBinding implements Unbinder {
  private EvDetailActivity target;

  /**
   * Searches from the window's decor view, so setContentView must have run first.
   */
  public EvDetailActivity_ViewBinding(EvDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EvDetailActivity_ViewBinding(EvDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    target.bookingNumber = Utils.findRequiredViewAsType(source, R.id.bookingNumber, "field 'bookingNumber'", TextView.class);
    target.machineName = Utils.findRequiredViewAsType(source, R.id.machineName, "field 'machineName'", TextView.class);
    target.slotID = Utils.findRequiredViewAsType(source, R.id.slotID, "field 'slotID'", TextView.class);
    target.slotType = Utils.findRequiredViewAsType(source, R.id.slotType, "field 'slotType'", TextView.class);
    target.layoutBookingNumber = Utils.findRequiredViewAsType(source, R.id.layoutBookingNumber, "field 'layoutBookingNumber'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EvDetailActivity target = this.target;
    // Throws on a second call, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnNext = null;
    target.bookingNumber = null;
    target.machineName = null;
    target.slotID = null;
    target.slotType = null;
    target.layoutBookingNumber = null;
  }
}

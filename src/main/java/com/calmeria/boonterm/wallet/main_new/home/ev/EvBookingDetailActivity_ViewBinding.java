/*
 * Binds the views of EvBookingDetailActivity's layout to its fields and later clears them, as a
 * ButterKnife Unbinder. The constructor looks up each view by resource id under a root view and
 * casts it to the field's type, throwing at bind time if a view is missing or of another type.
 * unbind then nulls every field. The binding holds the activity in target between the two calls,
 * so unbind works only once.
 */
package com.calmeria.boonterm.wallet.main_new.home.ev;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

import pl.droidsonroids.gif.GifImageView;

public class EvBookingDetailActivity_ViewBinding implements Unbinder {
  private EvBookingDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this runs.
   */
  public EvBookingDetailActivity_ViewBinding(EvBookingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EvBookingDetailActivity_ViewBinding(EvBookingDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    target.textviewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textviewTitle'", TextView.class);
    target.bookingNumber = Utils.findRequiredViewAsType(source, R.id.bookingNumber, "field 'bookingNumber'", TextView.class);
    target.machineName = Utils.findRequiredViewAsType(source, R.id.machineName, "field 'machineName'", TextView.class);
    target.slotID = Utils.findRequiredViewAsType(source, R.id.slotID, "field 'slotID'", TextView.class);
    target.slotType = Utils.findRequiredViewAsType(source, R.id.slotType, "field 'slotType'", TextView.class);
    target.layoutBookingNumber = Utils.findRequiredViewAsType(source, R.id.layoutBookingNumber, "field 'layoutBookingNumber'", LinearLayout.class);
    target.imgBooking = Utils.findRequiredViewAsType(source, R.id.imgBooking, "field 'imgBooking'", ImageView.class);
    // imgPull is looked up as a GifImageView from the pl.droidsonroids.gif package, so the
    // layout's view with this id must be of that type.
    target.imgPull = Utils.findRequiredViewAsType(source, R.id.imgPull, "field 'imgPull'", GifImageView.class);
  }

  @Override
  public void unbind() {
    EvBookingDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnNext = null;
    target.textviewTitle = null;
    target.bookingNumber = null;
    target.machineName = null;
    target.slotID = null;
    target.slotType = null;
    target.layoutBookingNumber = null;
    target.imgBooking = null;
    target.imgPull = null;
  }
}

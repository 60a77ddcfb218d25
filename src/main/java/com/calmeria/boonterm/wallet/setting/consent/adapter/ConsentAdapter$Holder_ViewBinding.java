/*
 * Connects a ConsentAdapter.Holder to its row layout. The constructor finds the title, the accept
 * and decline labels and the image by id and stores them in the holder's fields. unbind later
 * clears those fields and drops the holder reference.
 */
package com.calmeria.boonterm.wallet.setting.consent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class ConsentAdapter$Holder_ViewBinding implements Unbinder {
  private ConsentAdapter.Holder target;

  public ConsentAdapter$Holder_ViewBinding(ConsentAdapter.Holder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.radioAccept = Utils.findRequiredViewAsType(source, R.id.radioAccept, "field 'radioAccept'", TextView.class);
    target.radioNoAccept = Utils.findRequiredViewAsType(source, R.id.radioNoAccept, "field 'radioNoAccept'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    ConsentAdapter.Holder target = this.target;
    // A second unbind finds target already null and fails here, rather than clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.radioAccept = null;
    target.radioNoAccept = null;
    target.img = null;
  }
}

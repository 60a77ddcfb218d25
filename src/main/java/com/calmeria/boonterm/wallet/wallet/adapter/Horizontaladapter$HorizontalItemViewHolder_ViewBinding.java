/*
 * Connects a horizontal item holder to its layout: the constructor looks up the service image, the
 * name text and the viewItemService view by id and stores them in the holder, and unbind sets all
 * three back to null.
 */
package com.calmeria.boonterm.wallet.wallet.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class Horizontaladapter$HorizontalItemViewHolder_ViewBinding implements Unbinder {
  private Horizontaladapter.HorizontalItemViewHolder target;

  public Horizontaladapter$HorizontalItemViewHolder_ViewBinding(Horizontaladapter.HorizontalItemViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imgService, "field 'imageView'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    // This view is fetched as a plain View, so unlike the other two it gets no type check against
    // a widget class.
    target.viewItemService = Utils.findRequiredView(source, R.id.viewItemService, "field 'viewItemService'");
  }

  @Override
  public void unbind() {
    Horizontaladapter.HorizontalItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.txtName = null;
    target.viewItemService = null;
  }
}

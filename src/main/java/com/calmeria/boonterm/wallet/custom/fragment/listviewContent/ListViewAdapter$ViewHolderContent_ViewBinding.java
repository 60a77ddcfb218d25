/*
 * Fills the four view fields of a content-row holder (logo, name, shadow overlay and select icon)
 * from the inflated row and nulls them in unbind. viewShadow is looked up as a plain View, so any
 * view class with that id is accepted, while the other three are checked against their class and
 * fail at bind time if they differ.
 */
package com.calmeria.boonterm.wallet.custom.fragment.listviewContent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class ListViewAdapter$ViewHolderContent_ViewBinding implements Unbinder {
  private ListViewAdapter.ViewHolderContent target;

  @UiThread
  public ListViewAdapter$ViewHolderContent_ViewBinding(ListViewAdapter.ViewHolderContent target,
      View source) {
    this.target = target;

    target.imageViewLogo = Utils.findRequiredViewAsType(source, R.id.ic_logo, "field 'imageViewLogo'", ImageView.class);
    target.textviewName = Utils.findRequiredViewAsType(source, R.id.textview_name, "field 'textviewName'", TextView.class);
    target.viewShadow = Utils.findRequiredView(source, R.id.view_shadow, "field 'viewShadow'");
    target.icSelect = Utils.findRequiredViewAsType(source, R.id.ic_select, "field 'icSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListViewAdapter.ViewHolderContent target = this.target;
    // The first unbind clears target, so any later call throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewLogo = null;
    target.textviewName = null;
    target.viewShadow = null;
    target.icSelect = null;
  }
}

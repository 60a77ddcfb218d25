/*
 * Binds the edit header holder's select icon, title text and delete icon, each found by id in the
 * row view and checked against its class. Unbind clears them and can run only once.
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

public class ListViewAdapter$ViewHolderHeaderEdit_ViewBinding implements Unbinder {
  private ListViewAdapter.ViewHolderHeaderEdit target;

  @UiThread
  public ListViewAdapter$ViewHolderHeaderEdit_ViewBinding(
      ListViewAdapter.ViewHolderHeaderEdit target, View source) {
    this.target = target;

    target.icSelect = Utils.findRequiredViewAsType(source, R.id.ic_select, "field 'icSelect'", ImageView.class);
    // The field textViewSelectAll takes the view with id textview_title; renaming either side must
    // keep this pairing.
    target.textViewSelectAll = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textViewSelectAll'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.ic_delete, "field 'btnDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListViewAdapter.ViewHolderHeaderEdit target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icSelect = null;
    target.textViewSelectAll = null;
    target.btnDelete = null;
  }
}

/*
 * Links the result fragment's three @BindView fields to views in an inflated layout by id, and
 * sets them back to null on unbind. Only one unbind is allowed per binder.
 */
package com.calmeria.boonterm.wallet.setting.addBankAccount.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;

public class AddAccountResultFragmentViewController_ViewBinding implements Unbinder {
  private AddAccountResultFragmentViewController target;

  public AddAccountResultFragmentViewController_ViewBinding(
      AddAccountResultFragmentViewController target, View source) {
    this.target = target;

    // Required lookups throw if an id is missing or a view has the wrong type, naming the field in
    // the message.
    target.textviewStatus = Utils.findRequiredViewAsType(source, R.id.textview_status, "field 'textviewStatus'", TextView.class);
    target.btnContactByTelephone = Utils.findRequiredViewAsType(source, R.id.btn_contact_by_telephone, "field 'btnContactByTelephone'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", ButtonOrange.class);
  }

  @Override
  public void unbind() {
    AddAccountResultFragmentViewController target = this.target;
    // Guards against a second unbind; the reference is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewStatus = null;
    target.btnContactByTelephone = null;
    target.btnConfirm = null;
  }
}

/*
 * Connects the account-detail screen's widgets to the fields of a
 * BankAccountDetailFragmentViewController and later clears them. The constructor resolves each
 * widget by id in the root view and casts it. A single call to unbind sets those fields back to
 * null.
 */
package com.calmeria.boonterm.wallet.setting.addBankAccount.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;
import com.calmeria.boonterm.wallet.custom.ui.ButtonRed;
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView;

public class BankAccountDetailFragmentViewController_ViewBinding implements Unbinder {
  private BankAccountDetailFragmentViewController target;

  public BankAccountDetailFragmentViewController_ViewBinding(
      BankAccountDetailFragmentViewController target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class, and the
    // quoted field name goes into the error. So the layout needs all six ids.
    target.icLogo = Utils.findRequiredViewAsType(source, R.id.ic_logo, "field 'icLogo'", AdjustableImageView.class);
    target.textviewAccountName = Utils.findRequiredViewAsType(source, R.id.textview_account_name, "field 'textviewAccountName'", TextView.class);
    target.textviewAccountNumber = Utils.findRequiredViewAsType(source, R.id.textview_account_number, "field 'textviewAccountNumber'", TextView.class);
    target.textviewAccountStatus = Utils.findRequiredViewAsType(source, R.id.textview_account_status, "field 'textviewAccountStatus'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", ButtonOrange.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", ButtonRed.class);
  }

  @Override
  public void unbind() {
    BankAccountDetailFragmentViewController target = this.target;
    // A repeated unbind fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is released before the fields are cleared, so the binder keeps nothing alive
    // once unbind returns.
    this.target = null;

    target.icLogo = null;
    target.textviewAccountName = null;
    target.textviewAccountNumber = null;
    target.textviewAccountStatus = null;
    target.btnConfirm = null;
    target.btnDelete = null;
  }
}

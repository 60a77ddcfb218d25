/*
 * Binds the five views of a bank-account row into the holder's fields: the logo image and four
 * text views. Unbind clears the same five fields so the holder no longer refers to them. Binding
 * runs once, in the constructor, and unbind may run only once after it.
 */
package com.calmeria.boonterm.wallet.setting.addBankAccount.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class BankAdapter$ViewHolderBankContent_ViewBinding implements Unbinder {
  private BankAdapter.ViewHolderBankContent target;

  @UiThread
  public BankAdapter$ViewHolderBankContent_ViewBinding(BankAdapter.ViewHolderBankContent target,
      View source) {
    this.target = target;

    // Each lookup fails if source lacks the id or the view is not of the named type, so the row
    // layout must hold all five ids.
    target.icLogo = Utils.findRequiredViewAsType(source, R.id.ic_logo, "field 'icLogo'", ImageView.class);
    target.textviewBankName = Utils.findRequiredViewAsType(source, R.id.textview_bank_name, "field 'textviewBankName'", TextView.class);
    target.textviewAccountName = Utils.findRequiredViewAsType(source, R.id.textview_account_name, "field 'textviewAccountName'", TextView.class);
    target.textviewAccountNumber = Utils.findRequiredViewAsType(source, R.id.textview_account_number, "field 'textviewAccountNumber'", TextView.class);
    target.textviewAccountStatus = Utils.findRequiredViewAsType(source, R.id.textview_account_status, "field 'textviewAccountStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankAdapter.ViewHolderBankContent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind reaches the null check above and throws
    // instead of clearing twice.
    this.target = null;

    target.icLogo = null;
    target.textviewBankName = null;
    target.textviewAccountName = null;
    target.textviewAccountNumber = null;
    target.textviewAccountStatus = null;
  }
}

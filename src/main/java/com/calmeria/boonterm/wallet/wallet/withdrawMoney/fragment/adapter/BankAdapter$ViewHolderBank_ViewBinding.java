/*
 * Finds the logo image and three text views of a bank-account row and stores them on a
 * BankAdapter.ViewHolderBank, then sets them all to null in unbind. The target reference is the
 * only sign that bindings are live. Unbind clears it first, so any later unbind throws
 * IllegalStateException instead of touching the holder again.
 */
package com.calmeria.boonterm.wallet.wallet.withdrawMoney.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class BankAdapter$ViewHolderBank_ViewBinding implements Unbinder {
  private BankAdapter.ViewHolderBank target;

  @UiThread
  public BankAdapter$ViewHolderBank_ViewBinding(BankAdapter.ViewHolderBank target, View source) {
    this.target = target;

    target.imageViewLogo = Utils.findRequiredViewAsType(source, R.id.ic_logo, "field 'imageViewLogo'", ImageView.class);
    target.textviewBankName = Utils.findRequiredViewAsType(source, R.id.textview_bank_name, "field 'textviewBankName'", TextView.class);
    target.textviewAccountName = Utils.findRequiredViewAsType(source, R.id.textview_account_name, "field 'textviewAccountName'", TextView.class);
    target.textviewAccountNumber = Utils.findRequiredViewAsType(source, R.id.textview_account_number, "field 'textviewAccountNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    BankAdapter.ViewHolderBank target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the holder's fields to null drops its references to the row's views, and each lookup
    // above has a matching line here.
    target.imageViewLogo = null;
    target.textviewBankName = null;
    target.textviewAccountName = null;
    target.textviewAccountNumber = null;
  }
}

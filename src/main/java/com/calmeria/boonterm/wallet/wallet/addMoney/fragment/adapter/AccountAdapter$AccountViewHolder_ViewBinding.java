/*
 * Connects an AccountAdapter.AccountViewHolder to its row views: the constructor looks up the
 * logo, bank name and account number views by id and stores them in the holder's fields, and
 * unbind clears them again.
 */
package com.calmeria.boonterm.wallet.wallet.addMoney.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class AccountAdapter$AccountViewHolder_ViewBinding implements Unbinder {
  private AccountAdapter.AccountViewHolder target;

  public AccountAdapter$AccountViewHolder_ViewBinding(AccountAdapter.AccountViewHolder target,
      View source) {
    this.target = target;

    target.imageViewLogo = Utils.findRequiredViewAsType(source, R.id.ic_logo, "field 'imageViewLogo'", ImageView.class);
    target.textviewBankName = Utils.findRequiredViewAsType(source, R.id.textview_bank_name, "field 'textviewBankName'", TextView.class);
    target.textviewAccountNumber = Utils.findRequiredViewAsType(source, R.id.textview_account_number, "field 'textviewAccountNumber'", TextView.class);

  }

  @Override
  public void unbind() {
    AccountAdapter.AccountViewHolder target = this.target;
    // A second unbind call is rejected, since the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.imageViewLogo = null;
    target.textviewBankName = null;
    target.textviewAccountNumber = null;
  }
}

/*
 * Puts the add-account row's label TextView into a BankAdapter.ViewHolderAddAccount and later
 * clears it. Unbind works only once, because the first call leaves target null.
 */
package com.calmeria.boonterm.wallet.wallet.withdrawMoney.fragment.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class BankAdapter$ViewHolderAddAccount_ViewBinding implements Unbinder {
  private BankAdapter.ViewHolderAddAccount target;

  @UiThread
  public BankAdapter$ViewHolderAddAccount_ViewBinding(BankAdapter.ViewHolderAddAccount target,
      View source) {
    this.target = target;

    // Construction throws if the layout has no textview_header_name view of type TextView, and the
    // quoted text names the field in that error.
    target.textviewHeaderName = Utils.findRequiredViewAsType(source, R.id.textview_header_name, "field 'textviewHeaderName'", TextView.class);
  }

  @Override
  public void unbind() {
    BankAdapter.ViewHolderAddAccount target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewHeaderName = null;
  }
}

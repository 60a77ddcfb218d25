/*
 * Binds the header row's text view into its holder and clears it on unbind. Binding happens once,
 * in the constructor, and unbind may run only once after it.
 */
package com.calmeria.boonterm.wallet.setting.addBankAccount.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class BankAdapter$ViewHolderHeader_ViewBinding implements Unbinder {
  private BankAdapter.ViewHolderHeader target;

  @UiThread
  public BankAdapter$ViewHolderHeader_ViewBinding(BankAdapter.ViewHolderHeader target,
      View source) {
    this.target = target;

    // Fails here if source has no textview_header_name or that view is not a TextView.
    target.textviewHeaderName = Utils.findRequiredViewAsType(source, R.id.textview_header_name, "field 'textviewHeaderName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankAdapter.ViewHolderHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the field, so a second unbind hits the check above and throws.
    this.target = null;

    target.textviewHeaderName = null;
  }
}

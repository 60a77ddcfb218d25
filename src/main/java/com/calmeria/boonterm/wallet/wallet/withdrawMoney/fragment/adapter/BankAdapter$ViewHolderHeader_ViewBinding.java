/*
 * Binds the single header TextView of a section-header row to BankAdapter.ViewHolderHeader and
 * clears it on unbind. A second unbind throws because target is already null.
 */
package com.calmeria.boonterm.wallet.wallet.withdrawMoney.fragment.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class BankAdapter$ViewHolderHeader_ViewBinding implements Unbinder {
  private BankAdapter.ViewHolderHeader target;

  @UiThread
  public BankAdapter$ViewHolderHeader_ViewBinding(BankAdapter.ViewHolderHeader target, View source) {
    this.target = target;

    // A layout that lacks textview_header, or holds a view other than a TextView under that id,
    // makes construction throw and names textviewHeader in the error.
    target.textviewHeader = Utils.findRequiredViewAsType(source, R.id.textview_header, "field 'textviewHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    BankAdapter.ViewHolderHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewHeader = null;
  }
}

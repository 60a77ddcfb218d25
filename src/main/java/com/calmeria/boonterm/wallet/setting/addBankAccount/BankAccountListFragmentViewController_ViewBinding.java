/*
 * ButterKnife binding for BankAccountListFragmentViewController. The constructor looks up
 * R.id.recycleview in the source view and stores it in the target's recycleview field, failing if
 * the id is absent or is not a RecyclerView. unbind clears that field again.
 */
package com.calmeria.boonterm.wallet.setting.addBankAccount;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class BankAccountListFragmentViewController_ViewBinding implements Unbinder {
  private BankAccountListFragmentViewController target;

  @UiThread
  public BankAccountListFragmentViewController_ViewBinding(BankAccountListFragmentViewController target,
      View source) {
    this.target = target;

    // The "field 'recycleview'" text names the field in the exception thrown when the view cannot
    // be found.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BankAccountListFragmentViewController target = this.target;
    // Because target is nulled below, a second unbind call always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
  }
}

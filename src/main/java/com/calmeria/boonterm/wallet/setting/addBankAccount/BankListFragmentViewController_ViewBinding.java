/*
 * ButterKnife binding for BankListFragmentViewController. The constructor looks up
 * R.id.recycleview and R.id.btn_add_bank in the source view, checks each one's type and assigns it
 * to the target's field, failing at the first missing or mistyped view. unbind clears both fields.
 */
package com.calmeria.boonterm.wallet.setting.addBankAccount;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class BankListFragmentViewController_ViewBinding implements Unbinder {
  private BankListFragmentViewController target;

  @UiThread
  public BankListFragmentViewController_ViewBinding(BankListFragmentViewController target,
      View source) {
    this.target = target;

    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    // Runs after recycleview is assigned, so if this lookup fails, the target is left with
    // recycleview bound but btnAddBank not.
    target.btnAddBank = Utils.findRequiredViewAsType(source, R.id.btn_add_bank, "field 'btnAddBank'", Button.class);
  }

  @Override
  public void unbind() {
    BankListFragmentViewController target = this.target;
    // Since target is nulled next, any second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.btnAddBank = null;
  }
}

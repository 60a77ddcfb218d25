/*
 * Wires the three view fields of a NonBankAdapter.BankViewHolder to views found by id in a row
 * layout, and clears them again on unbind.
 */
package com.calmeria.boonterm.wallet.wallet.addMoney.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class NonBankAdapter$BankViewHolder_ViewBinding implements Unbinder {
  private NonBankAdapter.BankViewHolder target;

  public NonBankAdapter$BankViewHolder_ViewBinding(NonBankAdapter.BankViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class; the quoted text
    // names the field in that error.
    target.imageBankLogo = Utils.findRequiredViewAsType(source, R.id.image_bank_logo, "field 'imageBankLogo'", ImageView.class);
    target.layout_item = Utils.findRequiredViewAsType(source, R.id.layout_item, "field 'layout_item'", LinearLayout.class);
    target.textviewBankName = Utils.findRequiredViewAsType(source, R.id.textview_bank_name, "field 'textviewBankName'", TextView.class);
  }

  @Override
  public void unbind() {
    NonBankAdapter.BankViewHolder target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBankLogo = null;
    target.layout_item = null;
    target.textviewBankName = null;
  }
}

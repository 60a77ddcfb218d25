/*
 * Links the input fragment's @BindView fields to views in an inflated layout by id, and clears
 * them again on unbind. Every lookup is required: findRequiredViewAsType throws if the id is
 * absent or the view has another type, and the message names the field. unbind may run only once.
 */
package com.calmeria.boonterm.wallet.setting.addBankAccount.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;

public class AddAccountInputFragmentViewController_ViewBinding implements Unbinder {
  private AddAccountInputFragmentViewController target;

  public AddAccountInputFragmentViewController_ViewBinding(
      AddAccountInputFragmentViewController target, View source) {
    this.target = target;

    target.spinnerBank = Utils.findRequiredViewAsType(source, R.id.spinner_bank, "field 'spinnerBank'", Spinner.class);
    target.icDropDownCountry = Utils.findRequiredViewAsType(source, R.id.ic_drop_down_country, "field 'icDropDownCountry'", ImageView.class);
    target.viewSpinnerBank = Utils.findRequiredViewAsType(source, R.id.view_spinner_bank, "field 'viewSpinnerBank'", RelativeLayout.class);
    target.edittextAccountName = Utils.findRequiredViewAsType(source, R.id.edittext_account_name, "field 'edittextAccountName'", EditText.class);
    target.edittextAccountNumber = Utils.findRequiredViewAsType(source, R.id.edittext_account_number, "field 'edittextAccountNumber'", EditText.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", ButtonOrange.class);
  }

  @Override
  public void unbind() {
    AddAccountInputFragmentViewController target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the fragment reference first, so this binder keeps nothing alive after unbinding.
    this.target = null;

    target.spinnerBank = null;
    target.icDropDownCountry = null;
    target.viewSpinnerBank = null;
    target.edittextAccountName = null;
    target.edittextAccountNumber = null;
    target.btnConfirm = null;
  }
}

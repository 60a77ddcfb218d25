/*
 * Fills every bound view field of the registration fragment by looking up its id in the given root
 * view, and unbind sets each of them back to null. ButterKnife.bind(this, contentView) creates
 * this binder for the fragment.
 */
package com.calmeria.boonterm.wallet.login_new.register_new;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class NewRegisterThirdOrdinalyFragmentViewController_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. A null here means the bindings were already cleared.
   */
  private NewRegisterThirdOrdinalyFragmentViewController target;

  /**
   * Each lookup is required and typed: a missing id or a view of the wrong class fails immediately
   * with an exception, and the quoted "field '...'" text names the field in its message. All
   * fields are assigned before the constructor returns.
   */
  public NewRegisterThirdOrdinalyFragmentViewController_ViewBinding(
      NewRegisterThirdOrdinalyFragmentViewController target, View source) {
    this.target = target;

    target.province1 = Utils.findRequiredViewAsType(source, R.id.province_1, "field 'province1'", LinearLayout.class);
    target.provinceText1 = Utils.findRequiredViewAsType(source, R.id.province_1_text, "field 'provinceText1'", TextView.class);
    target.province2 = Utils.findRequiredViewAsType(source, R.id.province_2, "field 'province2'", LinearLayout.class);
    target.provinceText2 = Utils.findRequiredViewAsType(source, R.id.province_2_text, "field 'provinceText2'", TextView.class);
    target.province3 = Utils.findRequiredViewAsType(source, R.id.province_3, "field 'province3'", LinearLayout.class);
    target.provinceText3 = Utils.findRequiredViewAsType(source, R.id.province_3_text, "field 'provinceText3'", TextView.class);
    target.editTextAddress1 = Utils.findRequiredViewAsType(source, R.id.edittext_address_1, "field 'editTextAddress1'", EditText.class);
    target.editTextAddress2 = Utils.findRequiredViewAsType(source, R.id.edittext_address_2, "field 'editTextAddress2'", EditText.class);
    target.switchAddress = Utils.findRequiredViewAsType(source, R.id.switch_address, "field 'switchAddress'", Switch.class);
    target.work = Utils.findRequiredViewAsType(source, R.id.work, "field 'work'", LinearLayout.class);
    target.subWork = Utils.findRequiredViewAsType(source, R.id.subWork, "field 'subWork'", LinearLayout.class);
    target.subJobLayout = Utils.findRequiredViewAsType(source, R.id.subJobLayout, "field 'subJobLayout'", LinearLayout.class);
    target.subJobDescriptionLayout = Utils.findRequiredViewAsType(source, R.id.subJobDescriptionLayout, "field 'subJobDescriptionLayout'", LinearLayout.class);
    target.workText = Utils.findRequiredViewAsType(source, R.id.work_text, "field 'workText'", TextView.class);
    target.subJobText = Utils.findRequiredViewAsType(source, R.id.subJobText, "field 'subJobText'", TextView.class);
    target.subJobDescription = Utils.findRequiredViewAsType(source, R.id.subJobDescription, "field 'subJobDescription'", EditText.class);
    target.addressLinear = Utils.findRequiredViewAsType(source, R.id.address_linear, "field 'addressLinear'", LinearLayout.class);
    target.edittextWorkIncome = Utils.findRequiredViewAsType(source, R.id.edittext_work_income, "field 'edittextWorkIncome'", EditText.class);
    target.editTextWorkName = Utils.findRequiredViewAsType(source, R.id.edittext_work_name, "field 'editTextWorkName'", EditText.class);
    target.editTextAddressWork = Utils.findRequiredViewAsType(source, R.id.edittext_address_work, "field 'editTextAddressWork'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field set to null before the views are cleared, so a
    // second unbind call hits the IllegalStateException instead of clearing twice.
    NewRegisterThirdOrdinalyFragmentViewController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the released view tree be garbage collected while the
    // fragment object lives on.
    target.province1 = null;
    target.provinceText1 = null;
    target.province2 = null;
    target.provinceText2 = null;
    target.province3 = null;
    target.provinceText3 = null;
    target.editTextAddress1 = null;
    target.editTextAddress2 = null;
    target.switchAddress = null;
    target.work = null;
    target.subWork = null;
    target.subJobLayout = null;
    target.subJobDescriptionLayout = null;
    target.workText = null;
    target.subJobText = null;
    target.subJobDescription = null;
    target.addressLinear = null;
    target.edittextWorkIncome = null;
    target.editTextWorkName = null;
    target.editTextAddressWork = null;
    target.btnNext = null;
  }
}

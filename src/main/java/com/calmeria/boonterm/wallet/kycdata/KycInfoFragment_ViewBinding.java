/*
 * Binds the views of a KYC information layout to the fields of KycInfoFragment and later clears
 * them. The constructor looks up each view by its resource ID in the given root view and casts it
 * to the declared type. unbind then drops the target and sets every bound field back to null, so
 * the fragment keeps no references to a discarded view tree. The constructor must run before the
 * fragment touches these fields, and unbind may run only once per binding.
 */
package com.calmeria.boonterm.wallet.kycdata;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class KycInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind nulls it, which also marks this binding as spent.
   */
  private KycInfoFragment target;

  /**
   * Each lookup uses ButterKnife's required-view helper, which throws an exception naming the
   * quoted field if the ID is absent from source or the view is not of the requested class. A
   * layout missing any of these 24 views therefore cannot produce a half-bound fragment.
   */
  public KycInfoFragment_ViewBinding(KycInfoFragment target, View source) {
    this.target = target;

    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    target.spinnerGender = Utils.findRequiredViewAsType(source, R.id.spinnerGender, "field 'spinnerGender'", Spinner.class);
    target.edittextFname = Utils.findRequiredViewAsType(source, R.id.edittext_fname, "field 'edittextFname'", EditText.class);
    target.edittextLname = Utils.findRequiredViewAsType(source, R.id.edittext_lname, "field 'edittextLname'", EditText.class);
    target.edittextFnameEn = Utils.findRequiredViewAsType(source, R.id.edittext_fname_en, "field 'edittextFnameEn'", EditText.class);
    target.edittextLnameEn = Utils.findRequiredViewAsType(source, R.id.edittext_lname_en, "field 'edittextLnameEn'", EditText.class);
    // The birthdate field is bound as a TextView, not an EditText, so the fragment's field must be
    // declared with a type this cast can satisfy; changing either side alone breaks the binding.
    target.edittextBirthdate = Utils.findRequiredViewAsType(source, R.id.edittext_birthdate, "field 'edittextBirthdate'", TextView.class);
    target.text_email = Utils.findRequiredViewAsType(source, R.id.text_email, "field 'text_email'", EditText.class);
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.datePicker, "field 'datePicker'", DatePicker.class);
    target.viewDate = Utils.findRequiredViewAsType(source, R.id.view_date, "field 'viewDate'", LinearLayout.class);
    target.textSelectDate = Utils.findRequiredViewAsType(source, R.id.text_select_date, "field 'textSelectDate'", TextView.class);
    target.edittextCurrentAddress = Utils.findRequiredViewAsType(source, R.id.edittextCurrentAddress, "field 'edittextCurrentAddress'", EditText.class);
    target.spinnerCurrentProvince = Utils.findRequiredViewAsType(source, R.id.spinnerCurrentProvince, "field 'spinnerCurrentProvince'", Spinner.class);
    target.spinnerCurrentSubProvince = Utils.findRequiredViewAsType(source, R.id.spinnerCurrentSubProvince, "field 'spinnerCurrentSubProvince'", Spinner.class);
    target.spinnerCurrentDistrict = Utils.findRequiredViewAsType(source, R.id.spinnerCurrentDistrict, "field 'spinnerCurrentDistrict'", Spinner.class);
    target.edittextCurrentPostcode = Utils.findRequiredViewAsType(source, R.id.edittextCurrentPostcode, "field 'edittextCurrentPostcode'", EditText.class);
    target.edittextAddress = Utils.findRequiredViewAsType(source, R.id.edittextAddress, "field 'edittextAddress'", EditText.class);
    target.spinnerProvince = Utils.findRequiredViewAsType(source, R.id.spinnerProvince, "field 'spinnerProvince'", Spinner.class);
    target.spinnerSubProvince = Utils.findRequiredViewAsType(source, R.id.spinnerSubProvince, "field 'spinnerSubProvince'", Spinner.class);
    target.spinnerDistrict = Utils.findRequiredViewAsType(source, R.id.spinnerDistrict, "field 'spinnerDistrict'", Spinner.class);
    target.edittextPostcode = Utils.findRequiredViewAsType(source, R.id.edittextPostcode, "field 'edittextPostcode'", EditText.class);
    target.checkCurrentAddress = Utils.findRequiredViewAsType(source, R.id.checkCurrentAddress, "field 'checkCurrentAddress'", CheckBox.class);
    target.viewBirthdate = Utils.findRequiredViewAsType(source, R.id.view_birthdate, "field 'viewBirthdate'", LinearLayout.class);
    target.spinnerTitle = Utils.findRequiredViewAsType(source, R.id.spinnerTitle, "field 'spinnerTitle'", Spinner.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local first so the field can be cleared before the views are
    // released; a second call finds null and throws instead of silently doing nothing.
    KycInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same 24 fields bound in the constructor; a field added there must also be cleared
    // here or the fragment keeps a reference to the old view.
    target.btnNext = null;
    target.spinnerGender = null;
    target.edittextFname = null;
    target.edittextLname = null;
    target.edittextFnameEn = null;
    target.edittextLnameEn = null;
    target.edittextBirthdate = null;
    target.text_email = null;
    target.datePicker = null;
    target.viewDate = null;
    target.textSelectDate = null;
    target.edittextCurrentAddress = null;
    target.spinnerCurrentProvince = null;
    target.spinnerCurrentSubProvince = null;
    target.spinnerCurrentDistrict = null;
    target.edittextCurrentPostcode = null;
    target.edittextAddress = null;
    target.spinnerProvince = null;
    target.spinnerSubProvince = null;
    target.spinnerDistrict = null;
    target.edittextPostcode = null;
    target.checkCurrentAddress = null;
    target.viewBirthdate = null;
    target.spinnerTitle = null;
  }
}

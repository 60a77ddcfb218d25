/*
 * Binds twelve views of a job-details layout to KycJobFragment and releases them on unbind. The
 * views include a job spinner, a sub-job spinner with its container, a work address block, and
 * income and workplace name fields. The constructor must run after the layout is inflated; unbind
 * clears the target first, then nulls each field, and throws if called twice.
 */
package com.calmeria.boonterm.wallet.kycdata;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class KycJobFragment_ViewBinding implements Unbinder {
  private KycJobFragment target;

  /**
   * Every lookup throws through ButterKnife if its ID is missing from source or the view has
   * another type, with the quoted field name in the message; spinnerSubJobLayout is bound as a
   * RelativeLayout, so the layout element with that ID must be one.
   */
  public KycJobFragment_ViewBinding(KycJobFragment target, View source) {
    this.target = target;

    target.spinnerJob = Utils.findRequiredViewAsType(source, R.id.spinnerJob, "field 'spinnerJob'", Spinner.class);
    target.spinnerSubJobLayout = Utils.findRequiredViewAsType(source, R.id.spinnerSubJobLayout, "field 'spinnerSubJobLayout'", RelativeLayout.class);
    target.spinnerSubJob = Utils.findRequiredViewAsType(source, R.id.spinnerSubJob, "field 'spinnerSubJob'", Spinner.class);
    target.subJobDescription = Utils.findRequiredViewAsType(source, R.id.subJobDescription, "field 'subJobDescription'", EditText.class);
    target.edittextAddress = Utils.findRequiredViewAsType(source, R.id.edittextAddress, "field 'edittextAddress'", EditText.class);
    target.spinnerProvince = Utils.findRequiredViewAsType(source, R.id.spinnerProvince, "field 'spinnerProvince'", Spinner.class);
    target.spinnerSubProvince = Utils.findRequiredViewAsType(source, R.id.spinnerSubProvince, "field 'spinnerSubProvince'", Spinner.class);
    target.spinnerDistrict = Utils.findRequiredViewAsType(source, R.id.spinnerDistrict, "field 'spinnerDistrict'", Spinner.class);
    target.edittextPostcode = Utils.findRequiredViewAsType(source, R.id.edittextPostcode, "field 'edittextPostcode'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    target.edittextWorkIncome = Utils.findRequiredViewAsType(source, R.id.edittext_work_income, "field 'edittextWorkIncome'", EditText.class);
    target.editTextWorkName = Utils.findRequiredViewAsType(source, R.id.edittext_work_name, "field 'editTextWorkName'", EditText.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target before nulling the fields makes any later unbind fail with
    // IllegalStateException rather than repeat the work.
    KycJobFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerJob = null;
    target.spinnerSubJobLayout = null;
    target.spinnerSubJob = null;
    target.subJobDescription = null;
    target.edittextAddress = null;
    target.spinnerProvince = null;
    target.spinnerSubProvince = null;
    target.spinnerDistrict = null;
    target.edittextPostcode = null;
    target.btnNext = null;
    target.edittextWorkIncome = null;
    target.editTextWorkName = null;
  }
}

/*
 * Attaches KycActivity's form views to its fields: the name, birthdate, address, ID and email
 * inputs, the location, gender and job spinners, the image views, the labels and the job
 * containers. It also wires the close button to onClickClose. Construction resolves every field by
 * id in one pass, so the activity's layout must contain all of them. unbind reverses this by
 * nulling each field and detaching the close listener. The close button is stored separately
 * because it is the only view here with a listener that must later be removed.
 */
package com.calmeria.boonterm.wallet.kycdata;

import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class KycActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses a null value to detect a second call.
   */
  private KycActivity target;

  /**
   * The activity has no field for the close button, so this reference is what lets unbind remove
   * its listener.
   */
  private View viewBtnClose;

  @UiThread
  public KycActivity_ViewBinding(KycActivity target) {
    // Searches from the window's decor view, so setContentView must already have run on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KycActivity_ViewBinding(final KycActivity target, View source) {
    this.target = target;

    // A scratch holder for views that are bound to a method rather than to a field.
    View view;
    // Every required lookup throws IllegalStateException naming the field when the id is absent or
    // the view cannot be cast to the requested class. A layout change therefore breaks the screen
    // as soon as it opens.
    target.edittextFname = Utils.findRequiredViewAsType(source, R.id.edittext_fname, "field 'edittextFname'", EditText.class);
    target.edittextLname = Utils.findRequiredViewAsType(source, R.id.edittext_lname, "field 'edittextLname'", EditText.class);
    target.edittextFnameEn = Utils.findRequiredViewAsType(source, R.id.edittext_fname_en, "field 'edittextFnameEn'", EditText.class);
    target.edittextLnameEn = Utils.findRequiredViewAsType(source, R.id.edittext_lname_en, "field 'edittextLnameEn'", EditText.class);
    // edittextBirthdate is looked up as a TextView, not an EditText, so its declared type in
    // KycActivity must accept a plain TextView.
    target.edittextBirthdate = Utils.findRequiredViewAsType(source, R.id.edittext_birthdate, "field 'edittextBirthdate'", TextView.class);
    target.edittextAddress = Utils.findRequiredViewAsType(source, R.id.edittext_address, "field 'edittextAddress'", EditText.class);
    target.edittextKycpostcode = Utils.findRequiredViewAsType(source, R.id.edittext_kycpostcode, "field 'edittextKycpostcode'", EditText.class);
    target.edittextEmailkyc = Utils.findRequiredViewAsType(source, R.id.edittext_emailkyc, "field 'edittextEmailkyc'", EditText.class);
    target.edittextPersonalID = Utils.findRequiredViewAsType(source, R.id.edittext_personalID, "field 'edittextPersonalID'", EditText.class);
    target.edittextPersonalIDCode = Utils.findRequiredViewAsType(source, R.id.edittext_personalIDCode, "field 'edittextPersonalIDCode'", EditText.class);
    // This field maps to R.id.view_img_idcard. KycConfirmFragment's binder looks up the same id
    // for its own field, but each binder searches only inside the source view it was given.
    target.viewImgIdcardviewImgIdcard = Utils.findRequiredViewAsType(source, R.id.view_img_idcard, "field 'viewImgIdcardviewImgIdcard'", ImageView.class);
    target.signatureImg = Utils.findRequiredViewAsType(source, R.id.signatureImg, "field 'signatureImg'", ImageView.class);
    target.spinnerProvince = Utils.findRequiredViewAsType(source, R.id.spinner_province, "field 'spinnerProvince'", Spinner.class);
    target.spinnerSubProvince = Utils.findRequiredViewAsType(source, R.id.spinner_subprovince, "field 'spinnerSubProvince'", Spinner.class);
    target.spinnerDistrict = Utils.findRequiredViewAsType(source, R.id.spinner_district, "field 'spinnerDistrict'", Spinner.class);
    target.spinnerJob = Utils.findRequiredViewAsType(source, R.id.spinner_job, "field 'spinnerJob'", Spinner.class);
    target.spinnerGender = Utils.findRequiredViewAsType(source, R.id.spinnerGender, "field 'spinnerGender'", Spinner.class);
    target.textError = Utils.findRequiredViewAsType(source, R.id.text_error, "field 'textError'", TextView.class);
    target.btnSaveKyc = Utils.findRequiredViewAsType(source, R.id.btn_saveKyc, "field 'btnSaveKyc'", Button.class);
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.datePicker, "field 'datePicker'", DatePicker.class);
    target.viewDate = Utils.findRequiredViewAsType(source, R.id.view_date, "field 'viewDate'", LinearLayout.class);
    target.textSelectDate = Utils.findRequiredViewAsType(source, R.id.text_select_date, "field 'textSelectDate'", TextView.class);
    // The text_* labels are bound separately from their inputs, so the activity can change a
    // label, such as its wording or error state, without touching the matching input.
    target.text_birthdate = Utils.findRequiredViewAsType(source, R.id.text_birthdate, "field 'text_birthdate'", TextView.class);
    target.text_address = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'text_address'", TextView.class);
    target.text_province = Utils.findRequiredViewAsType(source, R.id.text_province, "field 'text_province'", TextView.class);
    target.text_subprovince = Utils.findRequiredViewAsType(source, R.id.text_subprovince, "field 'text_subprovince'", TextView.class);
    target.text_district = Utils.findRequiredViewAsType(source, R.id.text_district, "field 'text_district'", TextView.class);
    target.text_kycpostcode = Utils.findRequiredViewAsType(source, R.id.text_kycpostcode, "field 'text_kycpostcode'", TextView.class);
    target.text_job = Utils.findRequiredViewAsType(source, R.id.text_job, "field 'text_job'", TextView.class);
    target.text_email = Utils.findRequiredViewAsType(source, R.id.text_email, "field 'text_email'", TextView.class);
    target.text_personalID = Utils.findRequiredViewAsType(source, R.id.text_personalID, "field 'text_personalID'", TextView.class);
    target.text_personalIDCode = Utils.findRequiredViewAsType(source, R.id.text_personalIDCode, "field 'text_personalIDCode'", TextView.class);
    target.text_idcard_img1 = Utils.findRequiredViewAsType(source, R.id.text_idcard_img1, "field 'text_idcard_img1'", TextView.class);
    target.text_idcard_img2 = Utils.findRequiredViewAsType(source, R.id.text_idcard_img2, "field 'text_idcard_img2'", TextView.class);
    target.text_idcard_img3 = Utils.findRequiredViewAsType(source, R.id.text_idcard_img3, "field 'text_idcard_img3'", TextView.class);
    target.text_sign = Utils.findRequiredViewAsType(source, R.id.text_sign, "field 'text_sign'", TextView.class);
    target.text_touch_for_sign = Utils.findRequiredViewAsType(source, R.id.text_touch_for_sign, "field 'text_touch_for_sign'", TextView.class);
    target.edittextOtherJob = Utils.findRequiredViewAsType(source, R.id.edittext_other_job, "field 'edittextOtherJob'", EditText.class);
    // Field and id names differ here: containerJob uses view_spinner_job and containerSubJob uses
    // view_spinner_sub_job. Renaming one side means changing this line as well.
    target.containerJob = Utils.findRequiredViewAsType(source, R.id.view_spinner_job, "field 'containerJob'", RelativeLayout.class);
    target.containerSubJob = Utils.findRequiredViewAsType(source, R.id.view_spinner_sub_job, "field 'containerSubJob'", RelativeLayout.class);
    target.containerJobDescription = Utils.findRequiredViewAsType(source, R.id.container_job_description, "field 'containerJobDescription'", RelativeLayout.class);
    target.spinnerSubJob = Utils.findRequiredViewAsType(source, R.id.spinner_sub_job, "field 'spinnerSubJob'", Spinner.class);
    // No type is requested because only click handling is needed. The description string names the
    // method so that a missing id produces a readable error.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClickClose'");
    viewBtnClose = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap runs onClickClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KycActivity target = this.target;
    // Calling unbind twice throws rather than reaching viewBtnClose again after it has been set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edittextFname = null;
    target.edittextLname = null;
    target.edittextFnameEn = null;
    target.edittextLnameEn = null;
    target.edittextBirthdate = null;
    target.edittextAddress = null;
    target.edittextKycpostcode = null;
    target.edittextEmailkyc = null;
    target.edittextPersonalID = null;
    target.edittextPersonalIDCode = null;
    target.viewImgIdcardviewImgIdcard = null;
    target.signatureImg = null;
    target.spinnerProvince = null;
    target.spinnerSubProvince = null;
    target.spinnerDistrict = null;
    target.spinnerJob = null;
    target.spinnerGender = null;
    target.textError = null;
    target.btnSaveKyc = null;
    target.datePicker = null;
    target.viewDate = null;
    target.textSelectDate = null;
    target.text_birthdate = null;
    target.text_address = null;
    target.text_province = null;
    target.text_subprovince = null;
    target.text_district = null;
    target.text_kycpostcode = null;
    target.text_job = null;
    target.text_email = null;
    target.text_personalID = null;
    target.text_personalIDCode = null;
    target.text_idcard_img1 = null;
    target.text_idcard_img2 = null;
    target.text_idcard_img3 = null;
    target.text_sign = null;
    target.text_touch_for_sign = null;
    target.edittextOtherJob = null;
    target.containerJob = null;
    target.containerSubJob = null;
    target.containerJobDescription = null;
    target.spinnerSubJob = null;

    // The listener is removed before the reference is dropped, so a later tap cannot call
    // onClickClose on the released activity.
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
  }
}

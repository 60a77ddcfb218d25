/*
 * Connects the fields of NewRegisterThirdFragmentViewController to views in its inflated layout.
 * The constructor looks up thirty views in source by id and assigns them straight into the
 * target's fields, so those fields must be visible to this package. unbind sets the same thirty
 * fields back to null and ends the binding.
 */
package com.calmeria.boonterm.wallet.login_new.register_new;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;

/**
 * Binds the form views of the third registration step by id; unbind clears them again.
 */
public class NewRegisterThirdFragmentViewController_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks the binding as spent.
   */
  private NewRegisterThirdFragmentViewController target;

  /**
   * Must run after the layout is inflated, since every view must already be in source; a failed
   * lookup leaves the fields assigned before it set and the rest unset.
   */
  public NewRegisterThirdFragmentViewController_ViewBinding(NewRegisterThirdFragmentViewController target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type.
    target.msgWarning = Utils.findRequiredViewAsType(source, R.id.msg_warning, "field 'msgWarning'", LinearLayout.class);
    target.edittextEmail = Utils.findRequiredViewAsType(source, R.id.edittext_email, "field 'edittextEmail'", EditText.class);
    target.edittextLastname = Utils.findRequiredViewAsType(source, R.id.edittext_lastname, "field 'edittextLastname'", EditText.class);
    // Field names and ids need not match: edittextPassport is filled from
    // edittext_identification_number, so search by the id when changing the layout.
    target.edittextPassport = Utils.findRequiredViewAsType(source, R.id.edittext_identification_number, "field 'edittextPassport'", EditText.class);
    target.edittextName = Utils.findRequiredViewAsType(source, R.id.edittext_name, "field 'edittextName'", EditText.class);
    target.editTextBackId = Utils.findRequiredViewAsType(source, R.id.edittext_back_id, "field 'editTextBackId'", EditText.class);
    target.editTextNameEN = Utils.findRequiredViewAsType(source, R.id.edittext_name_en, "field 'editTextNameEN'", EditText.class);
    target.edittextLastnameEN = Utils.findRequiredViewAsType(source, R.id.edittext_last_name_en, "field 'edittextLastnameEN'", EditText.class);
    // Despite its name, edittextBirthdate is bound as a TextView, so the layout may use any
    // TextView there, not only an EditText.
    target.edittextBirthdate = Utils.findRequiredViewAsType(source, R.id.edittext_birthdate, "field 'edittextBirthdate'", TextView.class);
    target.viewBirthdate = Utils.findRequiredViewAsType(source, R.id.view_birthdate, "field 'viewBirthdate'", LinearLayout.class);
    // These four are CheckBox lookups; the layout views must be CheckBox or a subclass, or the
    // cast fails.
    target.btnAcceptCondition = Utils.findRequiredViewAsType(source, R.id.btn_accept_condition, "field 'btnAcceptCondition'", CheckBox.class);
    target.btnAcceptConditionThe1 = Utils.findRequiredViewAsType(source, R.id.btn_accept_condition_the1, "field 'btnAcceptConditionThe1'", CheckBox.class);
    target.btnAcceptNewsThe1 = Utils.findRequiredViewAsType(source, R.id.btn_accept_news_the1, "field 'btnAcceptNewsThe1'", CheckBox.class);
    target.btnthe1 = Utils.findRequiredViewAsType(source, R.id.btnthe1, "field 'btnthe1'", CheckBox.class);
    // btnNext must be the app's ButtonOrange view, not a plain Button.
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", ButtonOrange.class);
    target.emailText = Utils.findRequiredViewAsType(source, R.id.email_text, "field 'emailText'", TextView.class);
    target.birthText = Utils.findRequiredViewAsType(source, R.id.birth_text, "field 'birthText'", TextView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    // lastNameText, titleNameLabel and spinnerTitle use camelCase ids, unlike the snake_case ids
    // around them, and the layout must keep those exact names.
    target.lastNameText = Utils.findRequiredViewAsType(source, R.id.lastNameText, "field 'lastNameText'", TextView.class);
    target.titleNameLabel = Utils.findRequiredViewAsType(source, R.id.titleNameLabel, "field 'titleNameLabel'", TextView.class);
    target.spinnerTitle = Utils.findRequiredViewAsType(source, R.id.spinnerTitle, "field 'spinnerTitle'", Spinner.class);
    target.idText = Utils.findRequiredViewAsType(source, R.id.id_text, "field 'idText'", TextView.class);
    target.backIdText = Utils.findRequiredViewAsType(source, R.id.back_id_text, "field 'backIdText'", TextView.class);
    target.btnCondition = Utils.findRequiredViewAsType(source, R.id.btn_condition, "field 'btnCondition'", TextView.class);
    target.tvPolicyThe1 = Utils.findRequiredViewAsType(source, R.id.tv_policy_the1, "field 'tvPolicyThe1'", TextView.class);
    target.btnNewsThe1 = Utils.findRequiredViewAsType(source, R.id.btn_news_the1, "field 'btnNewsThe1'", TextView.class);
    // The last four are LinearLayout lookups; changing one of these containers to another layout
    // type breaks this cast.
    target.layoutTermThe1 = Utils.findRequiredViewAsType(source, R.id.layout_term_the1, "field 'layoutTermThe1'", LinearLayout.class);
    target.layoutRegisterThe1 = Utils.findRequiredViewAsType(source, R.id.layout_register_the1, "field 'layoutRegisterThe1'", LinearLayout.class);
    target.layoutConditionThe1 = Utils.findRequiredViewAsType(source, R.id.layout_condition_the1, "field 'layoutConditionThe1'", LinearLayout.class);
    target.layoutNewsThe1 = Utils.findRequiredViewAsType(source, R.id.layout_news_the1, "field 'layoutNewsThe1'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first so its fields can still be cleared after this.target
    // is nulled.
    NewRegisterThirdFragmentViewController target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree, so the views can be
    // freed while the fragment object lives on.
    target.msgWarning = null;
    target.edittextEmail = null;
    target.edittextLastname = null;
    target.edittextPassport = null;
    target.edittextName = null;
    target.editTextBackId = null;
    target.editTextNameEN = null;
    target.edittextLastnameEN = null;
    target.edittextBirthdate = null;
    target.viewBirthdate = null;
    target.btnAcceptCondition = null;
    target.btnAcceptConditionThe1 = null;
    target.btnAcceptNewsThe1 = null;
    target.btnthe1 = null;
    target.btnNext = null;
    target.emailText = null;
    target.birthText = null;
    target.nameText = null;
    target.lastNameText = null;
    target.titleNameLabel = null;
    target.spinnerTitle = null;
    target.idText = null;
    target.backIdText = null;
    target.btnCondition = null;
    target.tvPolicyThe1 = null;
    target.btnNewsThe1 = null;
    target.layoutTermThe1 = null;
    target.layoutRegisterThe1 = null;
    target.layoutConditionThe1 = null;
    // This list must match the constructor's list: a field bound above but missing here keeps its
    // stale view after unbind.
    target.layoutNewsThe1 = null;
  }
}

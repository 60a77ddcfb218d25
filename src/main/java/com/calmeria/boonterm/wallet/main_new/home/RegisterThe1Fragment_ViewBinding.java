/*
 * Binds the eleven views of RegisterThe1Fragment by id onto its fields and clears them again on
 * unbind. The constructor uses findRequiredViewAsType, which fails when a view is missing or has
 * the wrong type and names the field in its message. unbind drops the target reference first, so a
 * second call throws IllegalStateException instead of clearing twice.
 */
package com.calmeria.boonterm.wallet.main_new.home;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class RegisterThe1Fragment_ViewBinding implements Unbinder {
  private RegisterThe1Fragment target;

  @UiThread
  public RegisterThe1Fragment_ViewBinding(RegisterThe1Fragment target, View source) {
    this.target = target;

    // Each lookup must find its view in the inflated layout; the description string only labels
    // the error.
    target.edittextName = Utils.findRequiredViewAsType(source, R.id.edittext_name, "field 'edittextName'", EditText.class);
    target.edittextLastname = Utils.findRequiredViewAsType(source, R.id.edittext_lastname, "field 'edittextLastname'", EditText.class);
    target.edittextPassport = Utils.findRequiredViewAsType(source, R.id.edittext_identification_number, "field 'edittextPassport'", EditText.class);
    target.edittextEmail = Utils.findRequiredViewAsType(source, R.id.edittext_email, "field 'edittextEmail'", EditText.class);
    target.btnAcceptCondition = Utils.findRequiredViewAsType(source, R.id.btn_accept_condition, "field 'btnAcceptCondition'", CheckBox.class);
    target.edittextBirthdate = Utils.findRequiredViewAsType(source, R.id.edittext_birthdate, "field 'edittextBirthdate'", TextView.class);
    target.viewBirthdate = Utils.findRequiredViewAsType(source, R.id.view_birthdate, "field 'viewBirthdate'", LinearLayout.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    target.btnAcceptNewsThe1 = Utils.findRequiredViewAsType(source, R.id.btn_accept_news_the1, "field 'btnAcceptNewsThe1'", CheckBox.class);
    target.btnNewsThe1 = Utils.findRequiredViewAsType(source, R.id.btn_news_the1, "field 'btnNewsThe1'", TextView.class);
    target.tvPolicyThe1 = Utils.findRequiredViewAsType(source, R.id.tv_policy_the1, "field 'tvPolicyThe1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterThe1Fragment target = this.target;
    // This guard makes unbind single-use per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views, so the fragment no longer holds its old view tree
    // after unbind.
    target.edittextName = null;
    target.edittextLastname = null;
    target.edittextPassport = null;
    target.edittextEmail = null;
    target.btnAcceptCondition = null;
    target.edittextBirthdate = null;
    target.viewBirthdate = null;
    target.btnConfirm = null;
    target.btnAcceptNewsThe1 = null;
    target.btnNewsThe1 = null;
    target.tvPolicyThe1 = null;
  }
}

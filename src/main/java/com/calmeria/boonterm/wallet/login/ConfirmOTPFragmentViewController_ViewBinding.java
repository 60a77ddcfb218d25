/*
 * Binds the fragment's views for ButterKnife. The constructor looks up the next button, code
 * field, renew button and reference label by id and stores them in the fragment's fields. If any
 * of them is missing, it throws. It also wires the telephone contact button to onClickContact.
 * unbind reverses this by clearing those fields and the click listener.
 */
package com.calmeria.boonterm.wallet.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.ButtonBlue;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;

public class ConfirmOTPFragmentViewController_ViewBinding implements Unbinder {
  private ConfirmOTPFragmentViewController target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View viewContactByTelephone;

  public ConfirmOTPFragmentViewController_ViewBinding(final ConfirmOTPFragmentViewController target,
      View source) {
    this.target = target;

    View view;
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", ButtonOrange.class);
    target.edittextCode = Utils.findRequiredViewAsType(source, R.id.edittext_otp_code, "field 'edittextCode'", EditText.class);
    target.btnRenewOtb = Utils.findRequiredViewAsType(source, R.id.btn_renew_otb, "field 'btnRenewOtb'", ButtonBlue.class);
    target.textRefCode = Utils.findRequiredViewAsType(source, R.id.text_ref_code, "field 'textRefCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_contact_by_telephone, "method 'onClickContact'");
    viewContactByTelephone = view;
    // The debouncing listener drops a click that comes right after another one, so a double tap
    // starts a single permission check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickContact();
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmOTPFragmentViewController target = this.target;
    // Target is set to null on the first unbind, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.edittextCode = null;
    target.btnRenewOtb = null;
    target.textRefCode = null;

    viewContactByTelephone.setOnClickListener(null);
    viewContactByTelephone = null;
  }
}

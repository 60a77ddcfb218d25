/*
 * Binds the fragment's four views by id and wires the contact button's click to onClickContact
 * through a DebouncingOnClickListener. unbind() clears those fields and the listener.
 */
package com.calmeria.boonterm.wallet.login.forgotpassword;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;

public class ForgotPasswordFirstFragmentViewController_ViewBinding implements Unbinder {
  private ForgotPasswordFirstFragmentViewController target;

  private View view2131296431;

  public ForgotPasswordFirstFragmentViewController_ViewBinding(final ForgotPasswordFirstFragmentViewController target,
      View source) {
    this.target = target;

    View view;
    // The findRequired* and castView calls throw if an id is missing from source or a view has the
    // wrong type, so the layout must contain all four views.
    target.edittextTelephone = Utils.findRequiredViewAsType(source, R.id.edittext_telephone, "field 'edittextTelephone'", EditText.class);
    target.edittextIdentificationNumber = Utils.findRequiredViewAsType(source, R.id.edittext_identification_number, "field 'edittextIdentificationNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_contact_by_telephone, "field 'btnContactByTelephone' and method 'onClickContact'");
    target.btnContactByTelephone = Utils.castView(view, R.id.btn_contact_by_telephone, "field 'btnContactByTelephone'", TextView.class);
    // view2131296431 keeps the contact button so unbind() can remove its listener.
    view2131296431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContact();
      }
    });
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", ButtonOrange.class);
  }

  @Override
  public void unbind() {
    ForgotPasswordFirstFragmentViewController target = this.target;
    // Bindings can be cleared only once; a second unbind() throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edittextTelephone = null;
    target.edittextIdentificationNumber = null;
    target.btnContactByTelephone = null;
    target.btnNext = null;

    view2131296431.setOnClickListener(null);
    view2131296431 = null;
  }
}

/*
 * Wires NewRegisterFirstFragmentViewController's views. The constructor looks up btnNext and
 * edittextTelephone by id and attaches a debounced click listener that calls onClickContact,
 * failing if any required view is missing from the layout. unbind reverses this by clearing the
 * fields and the listener, and throws if it is called a second time.
 */
package com.calmeria.boonterm.wallet.login_new.register_new;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;

public class NewRegisterFirstFragmentViewController_ViewBinding implements Unbinder {
  private NewRegisterFirstFragmentViewController target;

  private View btnContactByTelephoneView;

  public NewRegisterFirstFragmentViewController_ViewBinding(NewRegisterFirstFragmentViewController target,
      View source) {
    this.target = target;

    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", ButtonOrange.class);
    target.edittextTelephone = Utils.findRequiredViewAsType(source, R.id.edittext_telephone, "field 'edittextTelephone'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_contact_by_telephone, "method 'onClickContact'");
    btnContactByTelephoneView = view;
    // The debouncing listener ignores rapid repeat clicks, so quick taps do not start the contact
    // flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContact();
      }
    });
  }

  @Override
  public void unbind() {
    NewRegisterFirstFragmentViewController target = this.target;
    // Clearing target first makes a second unbind fail loudly rather than touch stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.edittextTelephone = null;

    btnContactByTelephoneView.setOnClickListener(null);
    btnContactByTelephoneView = null;
  }
}

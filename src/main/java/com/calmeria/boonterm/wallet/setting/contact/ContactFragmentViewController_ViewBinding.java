/*
 * Binds ContactFragmentViewController's four text views by id and wires the telephone button's
 * clicks to onClickContact. unbind reverses both steps and may be called only once.
 */
package com.calmeria.boonterm.wallet.setting.contact;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class ContactFragmentViewController_ViewBinding implements Unbinder {
  private ContactFragmentViewController target;

  /**
   * The button view is kept so unbind can remove its click listener after the target's field has
   * been cleared.
   */
  private View btnContactByTelephoneView;

  public ContactFragmentViewController_ViewBinding(final ContactFragmentViewController target,
      View source) {
    this.target = target;

    View view;
    target.mApplicationNameText = Utils.findRequiredViewAsType(source, R.id.application_name_text, "field 'mApplicationNameText'", TextView.class);
    target.mCompanyAddressText = Utils.findRequiredViewAsType(source, R.id.company_address_text, "field 'mCompanyAddressText'", TextView.class);
    target.mTextRegisContact = Utils.findRequiredViewAsType(source, R.id.text_regis_contact, "field 'mTextRegisContact'", TextView.class);
    // One lookup serves both the field and the click handler. castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.btn_contact_by_telephone, "field 'mBtnContactByTelephone' and method 'onClickContact'");
    target.mBtnContactByTelephone = Utils.castView(view, R.id.btn_contact_by_telephone, "field 'mBtnContactByTelephone'", TextView.class);
    btnContactByTelephoneView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the first one has been
    // handled, so a double tap does not start two calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContact();
      }
    });
  }

  @Override
  public void unbind() {
    ContactFragmentViewController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mApplicationNameText = null;
    target.mCompanyAddressText = null;
    target.mTextRegisContact = null;
    target.mBtnContactByTelephone = null;

    // Removing the listener stops later clicks from reaching a fragment whose views have been
    // released.
    btnContactByTelephoneView.setOnClickListener(null);
    btnContactByTelephoneView = null;
  }
}

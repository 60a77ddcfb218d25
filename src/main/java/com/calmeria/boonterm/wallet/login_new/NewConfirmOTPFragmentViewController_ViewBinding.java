/*
 * Looks up the fragment's views in the inflated layout, assigns them to its fields and routes
 * clicks on the contact button to onClickContact. unbind reverses all of this and may run only
 * once per binding.
 */
package com.calmeria.boonterm.wallet.login_new;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;

public class NewConfirmOTPFragmentViewController_ViewBinding implements Unbinder {
    private NewConfirmOTPFragmentViewController target;

    private View btnContactByTelephone;

    public NewConfirmOTPFragmentViewController_ViewBinding(final NewConfirmOTPFragmentViewController target, View source) {
        this.target = target;

        // Throws if the id is absent from source or the view is not of the given class; the quoted
        // string names the field in that error.
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", ButtonOrange.class);
        target.edittextCode = Utils.findRequiredViewAsType(source, R.id.edittext_otp_code, "field 'edittextCode'", EditText.class);
        target.btnRenewOtb = Utils.findRequiredViewAsType(source, R.id.btn_renew_otb, "field 'btnRenewOtb'", TextView.class);
        target.textRefCode = Utils.findRequiredViewAsType(source, R.id.text_ref_code, "field 'textRefCode'", TextView.class);
        target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_contact_by_telephone, "method 'onClickContact'");
        // Kept here rather than on the target so unbind can still reach the view to detach its
        // listener.
        btnContactByTelephone = view;
        // The debouncing listener suppresses repeated clicks delivered in quick succession, so
        // onClickContact does not fire several times for one burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickContact();
            }
        });
    }

    @Override
    public void unbind() {
        NewConfirmOTPFragmentViewController target = this.target;
        // A null target marks the bindings as already cleared, so a second unbind throws instead
        // of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnNext = null;
        target.edittextCode = null;
        target.btnRenewOtb = null;
        target.textRefCode = null;
        target.textPhone = null;

        // Removing the listener drops the view's reference to the anonymous listener, which in
        // turn holds the fragment.
        btnContactByTelephone.setOnClickListener(null);
        btnContactByTelephone = null;
    }
}

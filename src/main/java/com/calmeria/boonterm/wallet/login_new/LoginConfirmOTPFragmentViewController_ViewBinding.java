/*
 * Connects LoginConfirmOTPFragmentViewController to its layout. The constructor looks up btn_back,
 * stores it in the target's btnBack field and routes its clicks to onClickBack; unbind reverses
 * those steps.
 */
package com.calmeria.boonterm.wallet.login_new;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class LoginConfirmOTPFragmentViewController_ViewBinding implements Unbinder {
    private LoginConfirmOTPFragmentViewController target;

    private View btnBackView;

    public LoginConfirmOTPFragmentViewController_ViewBinding(final LoginConfirmOTPFragmentViewController target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClickBack'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
        btnBackView = view;
        // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap does not call
        // onClickBack twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
    }

    @Override
    public void unbind() {
        LoginConfirmOTPFragmentViewController target = this.target;
        // A second unbind throws because target is cleared on the first; the field, listener and
        // view reference are then released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}

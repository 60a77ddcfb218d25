/*
 * Connects the save, close and clear buttons in SignatureActivity's layout to its click methods,
 * and removes those listeners on unbind. Each button is looked up as a required view, kept in a
 * field, and given a DebouncingOnClickListener that forwards to the matching activity method. The
 * one-argument constructor searches the activity window's decor view, and a missing button id
 * fails at bind time.
 */
package com.calmeria.boonterm.wallet.kycdata;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class SignatureActivity_ViewBinding implements Unbinder {
    private SignatureActivity target;

    /**
     * These button views are kept so unbind can detach their listeners later.
     */
    private View btnSaveView;
    private View btnCloseView;
    private View btnClearView;

    @UiThread
    public SignatureActivity_ViewBinding(SignatureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignatureActivity_ViewBinding(SignatureActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClickSaveSignature'");
        btnSaveView = view;
        // The debouncing listener drops further clicks until the current one has been handled, so
        // a double tap on save does not start two saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSaveSignature();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClickClose'");
        btnCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onClickClear'");
        btnClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClear();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SignatureActivity target = this.target;
        // The target is cleared first, so a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Removing each listener drops the reference it holds to the activity, so a bound button
        // cannot call into it after unbind.
        btnSaveView.setOnClickListener(null);
        btnSaveView= null;
        btnCloseView.setOnClickListener(null);
        btnCloseView= null;
        btnClearView.setOnClickListener(null);
        btnClearView= null;

    }
}

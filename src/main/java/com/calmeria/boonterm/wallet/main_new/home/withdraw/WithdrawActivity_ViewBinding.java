/*
 * Binds WithdrawActivity's toolbar and title TextView to views from its layout, failing at bind
 * time if either id is missing or has the wrong type, and clears both references on unbind.
 */
package com.calmeria.boonterm.wallet.main_new.home.withdraw;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
    private WithdrawActivity target;

    public WithdrawActivity_ViewBinding(WithdrawActivity target) {
        // Uses the window decor view as the search root, so the layout must already be set;
        // onCreate calls bind after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.textview_title = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textview_title'", TextView.class);
    }

    @Override
    public void unbind() {
        WithdrawActivity target = this.target;
        // target is nulled below, so a second unbind throws here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.textview_title = null;
    }
}

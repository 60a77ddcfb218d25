/*
 * Connects ResultFragmentViewController's two view fields to views found by id under a given root,
 * and clears them again on unbind. ButterKnife.bind(this, view) in that fragment uses a class of
 * this form.
 */
package com.calmeria.boonterm.wallet.setting.changePassword;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;

public class ResultFragmentViewController_ViewBinding implements Unbinder {
    /**
     * Held only so that unbind can clear the same fragment's fields.
     */
    private ResultFragmentViewController target;

    public ResultFragmentViewController_ViewBinding(ResultFragmentViewController target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted field name appears in that error.
        target.textviewResult = Utils.findRequiredViewAsType(source, R.id.textview_result, "field 'textviewResult'", TextView.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", ButtonOrange.class);
    }

    @Override
    public void unbind() {
        ResultFragmentViewController target = this.target;
        // Unbinding works once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textviewResult = null;
        target.btnConfirm = null;
    }
}

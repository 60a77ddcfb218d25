/*
 * Looks up the four views of SignatureRegisterFragment by id and assigns them to its annotated
 * fields; the lookup fails if a view is missing or of the wrong type. unbind sets those fields
 * back to null and may run only once.
 */
package com.calmeria.boonterm.wallet.login_new.register_new;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class SignatureRegisterFragment_ViewBinding implements Unbinder {
    private SignatureRegisterFragment target;

    @UiThread
    public SignatureRegisterFragment_ViewBinding(SignatureRegisterFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view is not of the given
        // class; the quoted field description appears in that error.
        target.imageSign = Utils.findRequiredViewAsType(source, R.id.img_sign, "field 'imageSign'", ImageView.class);
        target.signatureImg = Utils.findRequiredViewAsType(source, R.id.signatureImg, "field 'signatureImg'", ImageView.class);
        target.buttonResignature = Utils.findRequiredViewAsType(source, R.id.button_resign, "field 'buttonResignature'", LinearLayout.class);
        target.buttonNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'buttonNext'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignatureRegisterFragment target = this.target;
        // A second unbind finds the target already null and throws, so the views are released
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target before clearing the fields is what makes any later unbind call fail.
        this.target = null;

        target.imageSign = null;
        target.signatureImg = null;
        target.buttonResignature = null;
        target.buttonNext = null;
    }
}

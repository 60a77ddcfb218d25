/*
 * Binds the four view fields of NewKycActivity to their layout views and clears them on unbind.
 * The one-argument constructor looks the views up under the activity window's decor view. Each
 * lookup is required and type-checked, so a missing id or a wrong view type fails at bind time
 * rather than when the field is first used.
 */
package com.calmeria.boonterm.wallet.kycdata;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.ViewPagerCustom;
import com.kofigyan.stateprogressbar.StateProgressBar;

public class NewKycActivity_ViewBinding implements Unbinder {
    private NewKycActivity target;

    @UiThread
    public NewKycActivity_ViewBinding(NewKycActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewKycActivity_ViewBinding(NewKycActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.textTilte = Utils.findRequiredViewAsType(source, R.id.textTilte, "field 'textTilte'", TextView.class);
        target.stateProgressBar = Utils.findRequiredViewAsType(source, R.id.state_progress_bar_id, "field 'stateProgressBar'", StateProgressBar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPagerCustom.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewKycActivity target = this.target;
        // The target is cleared before the fields, so a second unbind call throws instead of
        // acting on nulls.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.textTilte = null;
        target.stateProgressBar = null;
        target.viewPager = null;


    }
}

/*
 * Wires the three view fields of NewHistoryDetailActivity to views found by id in a given view
 * tree and clears them again on unbind. A missing view or a wrong type fails at binding time, and
 * unbind may run only once.
 */
package com.calmeria.boonterm.wallet.main_new.history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class NewHistoryDetailActivity_ViewBinding implements Unbinder {
    private NewHistoryDetailActivity target;

    public NewHistoryDetailActivity_ViewBinding(NewHistoryDetailActivity target) {
        // Uses the window's decor view as the root, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public NewHistoryDetailActivity_ViewBinding(NewHistoryDetailActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not a Toolbar, naming the field in the
        // message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.refreshPage = Utils.findRequiredViewAsType(source, R.id.refreshPage, "field 'refreshPage'", LinearLayout.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        NewHistoryDetailActivity target = this.target;
        // A second unbind throws because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.refreshPage = null;
        target.loading = null;
    }
}

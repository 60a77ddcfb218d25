/*
 * Fills a content row holder's root layout, selection icon and title from its item view, failing
 * at once if a required id is missing or has the wrong view type. unbind sets those fields back to
 * null and throws if it is called twice.
 */
package com.calmeria.boonterm.wallet.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class MessageAdapter$ViewHolderContent_ViewBinding implements Unbinder {
    private MessageAdapter.ViewHolderContent target;

    public MessageAdapter$ViewHolderContent_ViewBinding(MessageAdapter.ViewHolderContent target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another class, and
        // names the field in the error.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
        target.icSelect = Utils.findRequiredViewAsType(source, R.id.ic_select, "field 'icSelect'", ImageView.class);
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textViewTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        MessageAdapter.ViewHolderContent target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call hit the guard above.
        this.target = null;

        target.rootView = null;
        target.icSelect = null;
        target.textViewTitle = null;
    }
}

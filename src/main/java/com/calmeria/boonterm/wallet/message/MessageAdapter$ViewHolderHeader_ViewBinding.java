/*
 * Fills a header row holder's select icon, select-all label and delete button from its item view,
 * failing at once if a required id is missing or has the wrong type. unbind sets those fields back
 * to null and rejects a second call.
 */
package com.calmeria.boonterm.wallet.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class MessageAdapter$ViewHolderHeader_ViewBinding implements Unbinder {
    private MessageAdapter.ViewHolderHeader target;

    public MessageAdapter$ViewHolderHeader_ViewBinding(MessageAdapter.ViewHolderHeader target, View source) {
        this.target = target;

        target.icSelect = Utils.findRequiredViewAsType(source, R.id.ic_select, "field 'icSelect'", ImageView.class);
        // The label reuses the textview_title id that content rows also use, which works because
        // each holder searches only its own inflated layout.
        target.textViewSelectAll = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textViewSelectAll'", TextView.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.ic_delete, "field 'btnDelete'", ImageView.class);
    }

    @Override
    public void unbind() {
        MessageAdapter.ViewHolderHeader target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call hit the guard above.
        this.target = null;

        target.icSelect = null;
        target.textViewSelectAll = null;
        target.btnDelete = null;
    }
}

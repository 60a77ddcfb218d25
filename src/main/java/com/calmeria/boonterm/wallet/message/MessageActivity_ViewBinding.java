/*
 * Connects MessageActivity's annotated fields to views found under a root view and sends taps on
 * the close button to onClickBack. unbind clears those fields and detaches the click listener. A
 * second call to unbind throws.
 */
package com.calmeria.boonterm.wallet.message;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class MessageActivity_ViewBinding implements Unbinder {
    private MessageActivity target;

    /**
     * Kept so that unbind can remove the click listener from the close button.
     */
    private View view7f0900ac;

    public MessageActivity_ViewBinding(MessageActivity target) {
        // Binding against the decor view lets the lookups reach every view in the activity's
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public MessageActivity_ViewBinding(final MessageActivity target, View source) {
        this.target = target;

        View view;
        target.recycleviewMessage = Utils.findRequiredViewAsType(source, R.id.recycleview_message, "field 'recycleviewMessage'", RecyclerView.class);
        target.textViewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'textViewNoData'", TextView.class);
        target.viewLoading = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'viewLoading'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClickBack'");
        view7f0900ac = view;
        // DebouncingOnClickListener filters out rapid repeat taps, so a burst of clicks triggers
        // onClickBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickBack();
            }
        });
    }

    @Override
    public void unbind() {
        MessageActivity target = this.target;
        // target is set to null just below, so a second call finds null and fails rather than
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleviewMessage = null;
        target.textViewNoData = null;
        target.viewLoading = null;

        view7f0900ac.setOnClickListener(null);
        view7f0900ac = null;
    }
}

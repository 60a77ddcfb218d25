/*
 * Fills the three view fields of DepositAccountListFragment from a root view, and routes clicks on
 * the how-to-use button to onClickHowToUse through a debouncing listener. The button view is kept
 * in its own field so that unbind can detach that listener after nulling the fragment's fields.
 */
package com.calmeria.boonterm.wallet.wallet.addMoney.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.ButtonBlue;

public class DepositAccountListFragment_ViewBinding implements Unbinder {
    private DepositAccountListFragment target;

    private View viewBtnHowToUse;

    public DepositAccountListFragment_ViewBinding(final DepositAccountListFragment target, View source) {
        this.target = target;

        target.recyclerViewListAccount = Utils.findRequiredViewAsType(source, R.id.recycleview_list_account, "field 'recyclerViewListAccount'", RecyclerView.class);
        View view;
        // The view is found first and cast afterwards, so a missing-view error names both the
        // field and the click method that need it.
        view = Utils.findRequiredView(source, R.id.btn_how_to_use, "field 'btnHowToUse' and method 'onClickHowToUse'");
        target.btnHowToUse = Utils.castView(view, R.id.btn_how_to_use, "field 'btnHowToUse'", ButtonBlue.class);
        viewBtnHowToUse = view;
        // ButterKnife's DebouncingOnClickListener ignores extra clicks that arrive in quick
        // succession, so a double tap calls the method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
        target.onClickHowToUse();
            }
        });

        target.textNoAccountAvailable = Utils.findRequiredViewAsType(source, R.id.text_no_account_available, "field 'textNoAccountAvailable'", TextView.class);
    }

    @Override
    public void unbind() {
        DepositAccountListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerViewListAccount = null;
        target.btnHowToUse = null;
        target.textNoAccountAvailable = null;

        // Removing the listener drops its reference to the fragment, which it captured through the
        // final target parameter.
        viewBtnHowToUse.setOnClickListener(null);
        viewBtnHowToUse = null;

    }
}

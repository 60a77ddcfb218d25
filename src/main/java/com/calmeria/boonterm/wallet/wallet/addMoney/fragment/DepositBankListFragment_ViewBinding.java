/*
 * Sets the single RecyclerView field of DepositBankListFragment from a root view by id, failing if
 * that view is missing or is not a RecyclerView. It clears the field on unbind.
 */
package com.calmeria.boonterm.wallet.wallet.addMoney.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class DepositBankListFragment_ViewBinding implements Unbinder {
    private DepositBankListFragment target;

    public DepositBankListFragment_ViewBinding(DepositBankListFragment target, View source) {
        this.target = target;

        target.recyclerViewBankList = Utils.findRequiredViewAsType(source, R.id.recycleview_list_bank, "field 'recyclerViewBankList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DepositBankListFragment target = this.target;
        // Calling unbind a second time throws here, because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerViewBankList = null;
    }
}

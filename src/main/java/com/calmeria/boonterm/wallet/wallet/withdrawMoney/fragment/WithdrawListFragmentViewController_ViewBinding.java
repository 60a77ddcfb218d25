/*
 * Binds the recycleview field of WithdrawListFragmentViewController under ButterKnife's Unbinder
 * contract: the constructor finds R.id.recycleview in the source view, and unbind clears it.
 */
package com.calmeria.boonterm.wallet.wallet.withdrawMoney.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class WithdrawListFragmentViewController_ViewBinding implements Unbinder {
    private WithdrawListFragmentViewController target;

    public WithdrawListFragmentViewController_ViewBinding(WithdrawListFragmentViewController target, View source) {
        this.target = target;

        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        WithdrawListFragmentViewController target = this.target;
        // Once target is cleared, a second unbind call throws instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleview = null;
    }
}

/*
 * Binds the views of an AddMoneyActivity layout to that activity's fields by resource id, and
 * clears them again on unbind. Construction must come before unbind, and unbind may run only once.
 * Each lookup fails at bind time if the id is missing or the view has another type, and the quoted
 * field description appears in that error.
 */
package com.calmeria.boonterm.wallet.wallet.addMoney;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class AddMoneyActivity_ViewBinding implements Unbinder {
  private AddMoneyActivity target;

  public AddMoneyActivity_ViewBinding(AddMoneyActivity target) {
    // Without an explicit root, the views are looked up in the activity's window decor view, which
    // holds the whole content set by the activity.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The given root is searched for every id below, so it must contain all nine views or binding
   * stops at the first one missing.
   */
  public AddMoneyActivity_ViewBinding(AddMoneyActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textviewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textviewTitle'", TextView.class);
    target.recyclerViewBankList = Utils.findRequiredViewAsType(source, R.id.recycleview_list_bank, "field 'recyclerViewBankList'", RecyclerView.class);
    target.recyclerViewListAccount = Utils.findRequiredViewAsType(source, R.id.recyclerViewListAccount, "field 'recyclerViewListAccount'", RecyclerView.class);
    target.recycleviewAddMoneyBy = Utils.findRequiredViewAsType(source, R.id.recycleview_add_money_by, "field 'recycleviewAddMoneyBy'", RecyclerView.class);
    target.txtBalance = Utils.findRequiredViewAsType(source, R.id.txtBalance, "field 'txtBalance'", TextView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.noBank = Utils.findRequiredViewAsType(source, R.id.no_bank, "field 'noBank'", TextView.class);
  }

  @Override
  public void unbind() {
    AddMoneyActivity target = this.target;
    // A second unbind throws here, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields are nulled, so the binding keeps no reference to the
    // activity afterwards.
    this.target = null;

    target.toolbar = null;
    target.textviewTitle = null;
    target.recyclerViewBankList = null;
    target.recyclerViewListAccount = null;
    target.recycleviewAddMoneyBy = null;
    target.txtBalance = null;
    target.scroll = null;
    target.mSwipeRefreshLayout = null;
    target.noBank = null;
  }
}

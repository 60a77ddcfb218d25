/*
 * Connects HistoryFragment's five bound view fields to views in its inflated layout and clears
 * them again on unbind.
 */
package com.calmeria.boonterm.wallet.main_new.history;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class HistoryFragment_ViewBinding implements Unbinder {
  private HistoryFragment target;

  public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a layout mismatch fails at bind time.
    target.recycleviewHistory = Utils.findRequiredViewAsType(source, R.id.recycleview_history, "field 'recycleviewHistory'", StickyListHeadersListView.class);
    target.textviewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textviewTitle'", TextView.class);
    target.textviewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'textviewNoData'", TextView.class);
    target.txtBalance = Utils.findRequiredViewAsType(source, R.id.txtBalance, "field 'txtBalance'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HistoryFragment target = this.target;
    // A second unbind call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleviewHistory = null;
    target.textviewTitle = null;
    target.textviewNoData = null;
    target.txtBalance = null;
    target.mSwipeRefreshLayout = null;
  }
}

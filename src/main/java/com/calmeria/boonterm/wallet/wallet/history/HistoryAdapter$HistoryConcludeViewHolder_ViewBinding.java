/*
 * Ties the four summary TextView fields of a HistoryConcludeViewHolder to views found by id under
 * a root view, and clears them again on unbind. The constructor runs on the UI thread, and the
 * holder's fields stay filled until unbind nulls each one and drops the target.
 */
package com.calmeria.boonterm.wallet.wallet.history;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class HistoryAdapter$HistoryConcludeViewHolder_ViewBinding implements Unbinder {
  private HistoryAdapter.HistoryConcludeViewHolder target;

  @UiThread
  public HistoryAdapter$HistoryConcludeViewHolder_ViewBinding(
      HistoryAdapter.HistoryConcludeViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with this id or the view is not a TextView; the
    // string names the field in that error.
    target.textviewTotalItem = Utils.findRequiredViewAsType(source, R.id.textview_total_item, "field 'textviewTotalItem'", TextView.class);
    target.textviewIncome = Utils.findRequiredViewAsType(source, R.id.textview_income, "field 'textviewIncome'", TextView.class);
    target.textviewExpenditure = Utils.findRequiredViewAsType(source, R.id.textview_expenditure, "field 'textviewExpenditure'", TextView.class);
    target.textviewNotSuccess = Utils.findRequiredViewAsType(source, R.id.textview_not_success, "field 'textviewNotSuccess'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryAdapter.HistoryConcludeViewHolder target = this.target;
    // Nulling target below makes any second unbind call stop here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewTotalItem = null;
    target.textviewIncome = null;
    target.textviewExpenditure = null;
    target.textviewNotSuccess = null;
  }
}

/*
 * Attaches the four summary TextViews of a conclude row to the holder's fields by resource id, and
 * unbind sets them back to null. findRequiredViewAsType throws if a view is missing or has another
 * type, and names the field in the message.
 */
package com.calmeria.boonterm.wallet.main_new.history;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class HistoryAdapter$HistoryConcludeViewHolder_ViewBinding implements Unbinder {
  private HistoryAdapter.HistoryConcludeViewHolder target;

  public HistoryAdapter$HistoryConcludeViewHolder_ViewBinding(
      HistoryAdapter.HistoryConcludeViewHolder target, View source) {
    // Kept so that unbind knows which holder to clear.
    this.target = target;

    target.textviewTotalItem = Utils.findRequiredViewAsType(source, R.id.textview_total_item, "field 'textviewTotalItem'", TextView.class);
    target.textviewIncome = Utils.findRequiredViewAsType(source, R.id.textview_income, "field 'textviewIncome'", TextView.class);
    target.textviewExpenditure = Utils.findRequiredViewAsType(source, R.id.textview_expenditure, "field 'textviewExpenditure'", TextView.class);
    target.textviewNotSuccess = Utils.findRequiredViewAsType(source, R.id.textview_not_success, "field 'textviewNotSuccess'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryAdapter.HistoryConcludeViewHolder target = this.target;
    // Unbind may run only once per binding; a second call throws here because target was cleared
    // on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewTotalItem = null;
    target.textviewIncome = null;
    target.textviewExpenditure = null;
    target.textviewNotSuccess = null;
  }
}

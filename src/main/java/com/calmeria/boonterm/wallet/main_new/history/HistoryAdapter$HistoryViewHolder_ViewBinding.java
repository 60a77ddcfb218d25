/*
 * Attaches the icon and four TextViews of a history row to the holder's fields by resource id, and
 * unbind sets them back to null. Each lookup throws if the id is missing from the row layout or
 * the view is not the expected type, so renaming an id in list_item_history makes inflation fail.
 */
package com.calmeria.boonterm.wallet.main_new.history;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView;

public class HistoryAdapter$HistoryViewHolder_ViewBinding implements Unbinder {
  private HistoryAdapter.HistoryViewHolder target;

  public HistoryAdapter$HistoryViewHolder_ViewBinding(HistoryAdapter.HistoryViewHolder target,
      View source) {
    this.target = target;

    // The view is cast to AdjustableImageView, so image_icon in the layout must be that class.
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", AdjustableImageView.class);
    target.textviewValue = Utils.findRequiredViewAsType(source, R.id.textview_value, "field 'textviewValue'", TextView.class);
    target.textviewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textviewTitle'", TextView.class);
    target.textviewType = Utils.findRequiredViewAsType(source, R.id.textview_type, "field 'textviewType'", TextView.class);
    target.textviewStatus = Utils.findRequiredViewAsType(source, R.id.textview_status, "field 'textviewStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryAdapter.HistoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of running again.
    this.target = null;

    target.imageIcon = null;
    target.textviewValue = null;
    target.textviewTitle = null;
    target.textviewType = null;
    target.textviewStatus = null;
  }
}

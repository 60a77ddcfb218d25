/*
 * Connects the fragment's recycleviewList and viewNoData fields to the views with matching ids
 * under the given root, and clears them again in unbind. Each lookup is required: a missing id or
 * a view of another class fails at bind time with a message naming the field.
 */
package com.calmeria.boonterm.wallet.custom.fragment.listviewContent;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class ListItemFragmentViewController_ViewBinding implements Unbinder {
  private ListItemFragmentViewController target;

  @UiThread
  public ListItemFragmentViewController_ViewBinding(ListItemFragmentViewController target,
      View source) {
    this.target = target;

    target.recycleviewList = Utils.findRequiredViewAsType(source, R.id.recycleview_list, "field 'recycleviewList'", RecyclerView.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListItemFragmentViewController target = this.target;
    // Unbind works once; target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleviewList = null;
    target.viewNoData = null;
  }
}

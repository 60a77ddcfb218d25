/*
 * Fills the news fragment's RecyclerView field from the recycleview_news id, failing if the layout
 * lacks it, and nulls the field on unbind. The target is dropped first, so unbinding twice throws
 * IllegalStateException.
 */
package com.calmeria.boonterm.wallet.news;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class NewsFragmentViewController_ViewBinding implements Unbinder {
  private NewsFragmentViewController target;

  public NewsFragmentViewController_ViewBinding(NewsFragmentViewController target, View source) {
    this.target = target;

    target.recycleviewNews = Utils.findRequiredViewAsType(source, R.id.recycleview_news, "field 'recycleviewNews'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsFragmentViewController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleviewNews = null;
  }
}

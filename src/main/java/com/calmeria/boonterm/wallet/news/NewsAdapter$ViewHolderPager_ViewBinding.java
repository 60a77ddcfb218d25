/*
 * Looks up the pager row's ViewPager by id into its holder's field, and nulls that field on
 * unbind. A second unbind finds target already null and throws IllegalStateException.
 */
package com.calmeria.boonterm.wallet.news;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class NewsAdapter$ViewHolderPager_ViewBinding implements Unbinder {
  private NewsAdapter.ViewHolderPager target;

  public NewsAdapter$ViewHolderPager_ViewBinding(NewsAdapter.ViewHolderPager target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NewsAdapter.ViewHolderPager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}

/*
 * Connects the fourteen view fields of HomeFragment to views found by id under a given root and
 * releases them on unbind. The fields include the promotion pager, the scroll containers, the hot,
 * top-up, bill and other item rows with their horizontal scrollers, the pull-to-refresh layout,
 * the loading panel and an image. The only constructor takes the root view explicitly, so the
 * fragment's inflated layout is passed in rather than a window. Unbinding clears target first, so
 * a second unbind throws IllegalStateException.
 */
package com.calmeria.boonterm.wallet.main_new.home;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;
import com.hlab.animatedPullToRefresh.AnimatedPullToRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Each lookup requires the id to exist under source with the stated type; the quoted string
   * names the field in the failure message.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.pagerPromotion = Utils.findRequiredViewAsType(source, R.id.pagerPromotion, "field 'pagerPromotion'", ViewPager.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.linearItemHot = Utils.findRequiredViewAsType(source, R.id.linear_item_hot, "field 'linearItemHot'", LinearLayout.class);
    target.linearItemTopup = Utils.findRequiredViewAsType(source, R.id.linear_item_topup, "field 'linearItemTopup'", LinearLayout.class);
    target.linearItemBill = Utils.findRequiredViewAsType(source, R.id.linear_item_bill, "field 'linearItemBill'", LinearLayout.class);
    target.linearItemEtc = Utils.findRequiredViewAsType(source, R.id.linear_item_etc, "field 'linearItemEtc'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    // The pull-to-refresh field is typed as the AnimatedPullToRefreshLayout library class, so the
    // view with id refresh must be that class or a subclass.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", AnimatedPullToRefreshLayout.class);
    target.scrollHot = Utils.findRequiredViewAsType(source, R.id.scroll_hot, "field 'scrollHot'", HorizontalScrollView.class);
    target.scrollTopup = Utils.findRequiredViewAsType(source, R.id.scroll_topup, "field 'scrollTopup'", HorizontalScrollView.class);
    target.scrollBill = Utils.findRequiredViewAsType(source, R.id.scroll_bill, "field 'scrollBill'", HorizontalScrollView.class);
    target.scrollEtc = Utils.findRequiredViewAsType(source, R.id.scroll_etc, "field 'scrollEtc'", HorizontalScrollView.class);
    target.processloading = Utils.findRequiredViewAsType(source, R.id.processloading, "field 'processloading'", LinearLayout.class);
    target.imgLucky = Utils.findRequiredViewAsType(source, R.id.imgLucky, "field 'imgLucky'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before nulling the fields makes any later unbind call hit the null check
    // above instead of running twice.
    this.target = null;

    target.pagerPromotion = null;
    target.scroll = null;
    target.linearItemHot = null;
    target.linearItemTopup = null;
    target.linearItemBill = null;
    target.linearItemEtc = null;
    target.rootView = null;
    target.refresh = null;
    target.scrollHot = null;
    target.scrollTopup = null;
    target.scrollBill = null;
    target.scrollEtc = null;
    target.processloading = null;
    target.imgLucky = null;
  }
}

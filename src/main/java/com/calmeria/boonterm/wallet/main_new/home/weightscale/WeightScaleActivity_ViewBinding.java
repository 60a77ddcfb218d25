/*
 * Connects WeightScaleActivity's view fields to views found by id, in the form ButterKnife.bind
 * looks up for that activity. The constructor searches a root view for each id and assigns the
 * matching field. unbind clears the same fields, so the activity no longer holds the views.
 */
package com.calmeria.boonterm.wallet.main_new.home.weightscale;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.calmeria.boonterm.wallet.R;

public class WeightScaleActivity_ViewBinding implements Unbinder {
  private WeightScaleActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set; onCreate
   * calls setContentView before binding.
   */
  public WeightScaleActivity_ViewBinding(WeightScaleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WeightScaleActivity_ViewBinding(WeightScaleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when an id is absent or the view has
    // another type, and the quoted field name goes into that message. A layout change therefore
    // fails at bind time rather than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textviewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textviewTitle'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScrollView'", ScrollView.class);
    target.btnFood = Utils.findRequiredViewAsType(source, R.id.btnFood, "field 'btnFood'", LinearLayout.class);
    target.btnPromotion = Utils.findRequiredViewAsType(source, R.id.btnPromotion, "field 'btnPromotion'", LinearLayout.class);
    target.btnlocation = Utils.findRequiredViewAsType(source, R.id.btnlocation, "field 'btnlocation'", LinearLayout.class);
    target.textAge = Utils.findRequiredViewAsType(source, R.id.textAge, "field 'textAge'", TextView.class);
    target.texthigh = Utils.findRequiredViewAsType(source, R.id.texthigh, "field 'texthigh'", TextView.class);
    target.textBmi = Utils.findRequiredViewAsType(source, R.id.textBmi, "field 'textBmi'", TextView.class);
    target.textLastWeight = Utils.findRequiredViewAsType(source, R.id.textLastWeight, "field 'textLastWeight'", TextView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
    target.textLastUpdate = Utils.findRequiredViewAsType(source, R.id.lastUpdate, "field 'textLastUpdate'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.anim = Utils.findRequiredViewAsType(source, R.id.anim, "field 'anim'", LottieAnimationView.class);
    target.layoutAnim = Utils.findRequiredViewAsType(source, R.id.layoutAnim, "field 'layoutAnim'", RelativeLayout.class);
  }

  /**
   * Works only once: the target is cleared first, so a second call finds it null and throws.
   * Afterwards every bound field is null, and any callback still touching them would fail.
   */
  @Override
  public void unbind() {
    WeightScaleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.textviewTitle = null;
    target.list = null;
    target.mScrollView = null;
    target.btnFood = null;
    target.btnPromotion = null;
    target.btnlocation = null;
    target.textAge = null;
    target.texthigh = null;
    target.textBmi = null;
    target.textLastWeight = null;
    target.textName = null;
    target.textLastUpdate = null;
    target.refresh = null;
    target.anim = null;
    target.layoutAnim = null;
  }
}

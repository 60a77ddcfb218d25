/*
 * Binds the three views that FavoriteListActivity marks with @BindView, finding each by id under a
 * root view, and clears them again on unbind.
 */
package com.calmeria.boonterm.wallet.main_new.favorite;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.calmeria.boonterm.wallet.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class FavoriteListActivity_ViewBinding implements Unbinder {
  private FavoriteListActivity target;

  public FavoriteListActivity_ViewBinding(FavoriteListActivity target) {
    // With no root given, the window's decor view is searched, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public FavoriteListActivity_ViewBinding(FavoriteListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerViewListService = Utils.findRequiredViewAsType(source, R.id.recyclerViewListService, "field 'recyclerViewListService'", StickyListHeadersListView.class);
    target.animFavorite = Utils.findRequiredViewAsType(source, R.id.anim_favorite, "field 'animFavorite'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    FavoriteListActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerViewListService = null;
    target.animFavorite = null;
  }
}

/*
 * Binds FavoriteFragment's five view fields to views found by id in the fragment's inflated
 * layout; a missing or mistyped view makes findRequiredViewAsType fail. No click handling is bound
 * here, because the fragment attaches its own listeners in onCreateView. unbind nulls the fields
 * and throws if called twice.
 */
package com.calmeria.boonterm.wallet.main_new.favorite;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.calmeria.boonterm.wallet.R;

public class FavoriteFragment_ViewBinding implements Unbinder {
  private FavoriteFragment target;

  /**
   * The source is the view the fragment inflated and passed to ButterKnife.bind.
   */
  public FavoriteFragment_ViewBinding(FavoriteFragment target, View source) {
    this.target = target;

    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", Button.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", ImageView.class);
    target.recycleviewFavorite = Utils.findRequiredViewAsType(source, R.id.recycleview_favorite, "field 'recycleviewFavorite'", RecyclerView.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btnEdit'", Button.class);
    target.animEmpty = Utils.findRequiredViewAsType(source, R.id.anim_empty, "field 'animEmpty'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    FavoriteFragment target = this.target;
    // A null target means the fields were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fab = null;
    target.empty = null;
    target.recycleviewFavorite = null;
    target.btnEdit = null;
    target.animEmpty = null;
  }
}

/*
 * Connects FavoriteActivity's title text and close button to views found in its layout, and routes
 * close-button clicks to onClickBack through a debouncing listener. unbind clears these references
 * and the listener, and throws if called a second time.
 */
package com.calmeria.boonterm.wallet.main_new.favorite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class FavoriteActivity_ViewBinding implements Unbinder {
  private FavoriteActivity target;

  private View view7f0900ac;

  public FavoriteActivity_ViewBinding(FavoriteActivity target) {
    // When built from the activity alone, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FavoriteActivity_ViewBinding(final FavoriteActivity target, View source) {
    this.target = target;

    View view;
    target.textviewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textviewTitle'", TextView.class);
    // The view is looked up once and serves both the btnBack field and the click binding.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnBack' and method 'onClickBack'");
    target.btnBack = Utils.castView(view, R.id.btn_close, "field 'btnBack'", ImageView.class);
    // Kept so that unbind can detach the click listener from the same view.
    view7f0900ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    FavoriteActivity target = this.target;
    // A null target means bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewTitle = null;
    target.btnBack = null;

    view7f0900ac.setOnClickListener(null);
    view7f0900ac = null;
  }
}

/*
 * Looks up the activity's title text view and close button under a root view and stores them in
 * its fields. Clicks on the close button are routed to the activity's onClickBack through a
 * debouncing listener. unbind reverses each step and can run only once per binding.
 */
package com.calmeria.boonterm.wallet.main_new.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class IflixActivity_ViewBinding implements Unbinder {
  private IflixActivity target;

  private View view7f0900ac;

  @UiThread
  public IflixActivity_ViewBinding(IflixActivity target) {
    // The window's decor view is the search root, so the content view must already be set; a
    // required view that is missing throws here.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IflixActivity_ViewBinding(final IflixActivity target, View source) {
    this.target = target;

    View view;
    target.textviewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textviewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnBack' and method 'onClickBack'");
    target.btnBack = Utils.castView(view, R.id.btn_close, "field 'btnBack'", ImageView.class);
    // The view is kept in its own field so unbind can still detach the listener after it clears
    // the target's btnBack.
    view7f0900ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IflixActivity target = this.target;
    // unbind nulls target before doing anything else, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewTitle = null;
    target.btnBack = null;

    view7f0900ac.setOnClickListener(null);
    view7f0900ac = null;
  }
}

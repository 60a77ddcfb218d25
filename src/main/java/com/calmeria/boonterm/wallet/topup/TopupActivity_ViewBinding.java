/*
 * Binds TopupActivity's header TextView and close ImageView, and sends close-button clicks to
 * onClickBack through a DebouncingOnClickListener, which drops rapid repeat clicks. unbind clears
 * both fields and removes the click listener. It can run only once; a second call throws
 * IllegalStateException.
 */
package com.calmeria.boonterm.wallet.topup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class TopupActivity_ViewBinding implements Unbinder {
  private TopupActivity target;

  private View btnCloseView;

  @UiThread
  public TopupActivity_ViewBinding(TopupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopupActivity_ViewBinding(final TopupActivity target, View source) {
    this.target = target;

    target.textviewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textviewTitle'", TextView.class);
    View view;
    // One lookup serves both the field and the click method, and the description string names both
    // in the exception message if the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnBack' and method 'onClickBack'");
    target.btnBack = Utils.castView(view, R.id.btn_close, "field 'btnBack'", ImageView.class);
    // Kept so unbind can still detach the listener after the activity's fields have been cleared.
    btnCloseView = view;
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
    TopupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewTitle = null;
    target.btnBack = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}

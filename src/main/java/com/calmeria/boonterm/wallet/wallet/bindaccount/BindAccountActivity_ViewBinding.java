/*
 * Connects BindAccountActivity's title view and close button by id. The close button is stored in
 * btnBack and its taps call onClickBack, which goes through the activity's back handling. unbind
 * clears both fields and the listener, and it throws if called twice.
 */
package com.calmeria.boonterm.wallet.wallet.bindaccount;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class BindAccountActivity_ViewBinding implements Unbinder {
  private BindAccountActivity target;

  private View view7f0900ac;

  public BindAccountActivity_ViewBinding(BindAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindAccountActivity_ViewBinding(final BindAccountActivity target, View source) {
    this.target = target;

    View view;
    target.textviewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textviewTitle'", TextView.class);
    // One lookup serves both the btnBack field and the click binding. castView then checks that
    // the view is an ImageView and throws if it is not.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnBack' and method 'onClickBack'");
    target.btnBack = Utils.castView(view, R.id.btn_close, "field 'btnBack'", ImageView.class);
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
    BindAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewTitle = null;
    target.btnBack = null;

    // The listener is removed so the button no longer holds a reference to the activity once
    // bindings are cleared.
    view7f0900ac.setOnClickListener(null);
    view7f0900ac = null;
  }
}

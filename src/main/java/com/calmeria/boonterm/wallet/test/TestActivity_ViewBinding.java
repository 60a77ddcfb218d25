/*
 * Connects TestActivity's viewForm field to the InputView with id view_form, and sets the field
 * back to null on unbind. The one-argument constructor searches the activity's decor view. unbind
 * can run only once; a second call throws IllegalStateException.
 */
package com.calmeria.boonterm.wallet.test;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.dynamicform.InputView;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not an InputView, naming the field in the message.
    target.viewForm = Utils.findRequiredViewAsType(source, R.id.view_form, "field 'viewForm'", InputView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewForm = null;
  }
}

/*
 * Binds the open-app button and message text of RegisterThe1HasFragment by id, failing when either
 * view is missing or has the wrong type. unbind clears the target reference first and then both
 * fields, and throws IllegalStateException if called a second time.
 */
package com.calmeria.boonterm.wallet.main_new.home;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class RegisterThe1HasFragment_ViewBinding implements Unbinder {
  private RegisterThe1HasFragment target;

  @UiThread
  public RegisterThe1HasFragment_ViewBinding(RegisterThe1HasFragment target, View source) {
    this.target = target;

    target.btnOpenApp = Utils.findRequiredViewAsType(source, R.id.btnOpenApp, "field 'btnOpenApp'", Button.class);
    target.textMsg = Utils.findRequiredViewAsType(source, R.id.textMsg, "field 'textMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterThe1HasFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOpenApp = null;
    target.textMsg = null;
  }
}

/*
 * Finds the target activity's toolbar, register button and title text view under a root view and
 * assigns them to its fields. No click handlers are attached. unbind clears the three fields and
 * can run only once per binding.
 */
package com.calmeria.boonterm.wallet.main_new.home;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class RegisterThe1Activity_ViewBinding implements Unbinder {
  private RegisterThe1Activity target;

  @UiThread
  public RegisterThe1Activity_ViewBinding(RegisterThe1Activity target) {
    // The whole window's decor view is searched, and each of the three views must exist there or
    // construction throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterThe1Activity_ViewBinding(RegisterThe1Activity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btnRegister, "field 'btnRegister'", Button.class);
    target.textTiltle = Utils.findRequiredViewAsType(source, R.id.textTiltle, "field 'textTiltle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterThe1Activity target = this.target;
    // Because target is nulled right after this check, a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnRegister = null;
    target.textTiltle = null;
  }
}

/*
 * Binds the PIN login screen's views from a root view into NewLoginPinActivity fields, including a
 * list of six key image views, and connects the register and forgot-password buttons to their
 * handlers. Each lookup uses a required-view helper that throws on a missing or mistyped view, so
 * the fields are all set once the constructor returns. The two clickable views are kept in
 * view7f0900cb and view7f0900b6 so unbind can remove their listeners, and unbind clears every
 * field and may be called only once.
 */
package com.calmeria.boonterm.wallet.login_new;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class NewLoginPinActivity_ViewBinding implements Unbinder {
  private NewLoginPinActivity target;

  private View view7f0900cb;

  private View view7f0900b6;

  /**
   * Binds against the decor view, so the activity's content view must already be set when this
   * constructor runs.
   */
  public NewLoginPinActivity_ViewBinding(NewLoginPinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewLoginPinActivity_ViewBinding(final NewLoginPinActivity target, View source) {
    this.target = target;

    View view;
    target.textviewAppVersion = Utils.findRequiredViewAsType(source, R.id.textview_app_version, "field 'textviewAppVersion'", TextView.class);
    target.text_user = Utils.findRequiredViewAsType(source, R.id.text_user, "field 'text_user'", TextView.class);
    target.text_change_user = Utils.findRequiredViewAsType(source, R.id.text_change_user, "field 'text_change_user'", TextView.class);
    target.edittextPin = Utils.findRequiredViewAsType(source, R.id.edittext_pin, "field 'edittextPin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClickRegister'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    view7f0900cb = view;
    // Debounced: clicks that arrive before the main thread re-enables debounced views are dropped,
    // so a double tap calls onClickRegister once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forgot_password, "field 'btnForgotPassword' and method 'onClickForgotPassword'");
    target.btnForgotPassword = Utils.castView(view, R.id.btn_forgot_password, "field 'btnForgotPassword'", Button.class);
    view7f0900b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickForgotPassword();
      }
    });
    target.btnFingerprint = Utils.findRequiredViewAsType(source, R.id.btnFingerprint, "field 'btnFingerprint'", LinearLayout.class);
    // The keys go in order key_1 to key_6, so list_pin index i holds key i+1, for example index 0
    // is key_1 and index 5 is key_6. listFilteringNull drops null entries, but each required
    // lookup throws instead of returning null, so the list always has six items.
    target.list_pin = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.key_1, "field 'list_pin'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.key_2, "field 'list_pin'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.key_3, "field 'list_pin'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.key_4, "field 'list_pin'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.key_5, "field 'list_pin'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.key_6, "field 'list_pin'", ImageView.class));
  }

  @Override
  public void unbind() {
    // Nulling the field before clearing the views makes a second unbind hit the guard above.
    NewLoginPinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewAppVersion = null;
    target.text_user = null;
    target.text_change_user = null;
    target.edittextPin = null;
    target.btnRegister = null;
    target.btnForgotPassword = null;
    target.btnFingerprint = null;
    target.list_pin = null;

    // Removing the listeners drops the references they hold to the activity.
    view7f0900cb.setOnClickListener(null);
    view7f0900cb = null;
    view7f0900b6.setOnClickListener(null);
    view7f0900b6 = null;
  }
}

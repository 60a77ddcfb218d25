/*
 * Binds the login screen's views from a root view into NewLoginActivity fields and connects the
 * register and forgot-password buttons to their click handlers, then undoes both on unbind. The
 * constructor looks up each view by id with Utils.findRequiredViewAsType, which throws if the view
 * is missing or of the wrong type, so every listed field is non-null once construction finishes.
 * The two clickable buttons are also kept in view7f0900cb and view7f0900b6 so that unbind can
 * detach their listeners. unbind works once; a second call throws.
 */
package com.calmeria.boonterm.wallet.login_new;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class NewLoginActivity_ViewBinding implements Unbinder {
  private NewLoginActivity target;

  private View view7f0900cb;

  private View view7f0900b6;

  /**
   * The one-argument form binds against the window's decor view, so the activity must have set its
   * content view before this runs or the required lookups fail.
   */
  public NewLoginActivity_ViewBinding(NewLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewLoginActivity_ViewBinding(final NewLoginActivity target, View source) {
    this.target = target;

    View view;
    target.textviewAppVersion = Utils.findRequiredViewAsType(source, R.id.textview_app_version, "field 'textviewAppVersion'", TextView.class);
    target.btnSignIn = Utils.findRequiredViewAsType(source, R.id.btn_sign_in, "field 'btnSignIn'", Button.class);
    target.edittextPin = Utils.findRequiredViewAsType(source, R.id.edittext_pin, "field 'edittextPin'", EditText.class);
    target.edittextTelephone = Utils.findRequiredViewAsType(source, R.id.edittext_telephone, "field 'edittextTelephone'", EditText.class);
    // The view is looked up once and then cast, so the same object fills the field and receives
    // the listener; the description string only feeds the error message.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClickRegister'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    view7f0900cb = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until the main thread
    // has run its posted re-enable, so a fast double tap reaches onClickRegister once.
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
    target.text_login = Utils.findRequiredViewAsType(source, R.id.text_login, "field 'text_login'", TextView.class);
    target.text_fill_phone_pin = Utils.findRequiredViewAsType(source, R.id.text_fill_phone_pin, "field 'text_fill_phone_pin'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field makes the guard below reject any second
    // unbind.
    NewLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewAppVersion = null;
    target.btnSignIn = null;
    target.edittextPin = null;
    target.edittextTelephone = null;
    target.btnRegister = null;
    target.btnForgotPassword = null;
    target.text_login = null;
    target.text_fill_phone_pin = null;

    // The anonymous listeners hold the activity, so they are removed from the views to stop the
    // views referencing it after unbind.
    view7f0900cb.setOnClickListener(null);
    view7f0900cb = null;
    view7f0900b6.setOnClickListener(null);
    view7f0900b6 = null;
  }
}

/*
 * Connects FingerprintActivity's seven view fields to the views in its layout and later clears
 * them. Construction looks up every field in one pass. unbind nulls each field and drops the
 * target reference, so it can succeed only once.
 */
package com.calmeria.boonterm.wallet.fingerprint;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class FingerprintActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private FingerprintActivity target;

  @UiThread
  public FingerprintActivity_ViewBinding(FingerprintActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FingerprintActivity_ViewBinding(FingerprintActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view is of another type. A renamed id therefore fails at bind time, not later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnFingerprint = Utils.findRequiredViewAsType(source, R.id.btnFingerprint, "field 'btnFingerprint'", Button.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.edittextTelephone = Utils.findRequiredViewAsType(source, R.id.edittext_telephone, "field 'edittextTelephone'", EditText.class);
    target.edittextPin = Utils.findRequiredViewAsType(source, R.id.edittext_pin, "field 'edittextPin'", EditText.class);
    target.viewConfirm = Utils.findRequiredViewAsType(source, R.id.view_confirm, "field 'viewConfirm'", LinearLayout.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FingerprintActivity target = this.target;
    // A second unbind throws instead of silently nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnFingerprint = null;
    target.btnConfirm = null;
    target.edittextTelephone = null;
    target.edittextPin = null;
    target.viewConfirm = null;
    target.textContent = null;
  }
}

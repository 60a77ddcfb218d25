/*
 * Binds the four views of the personal-ID step layout to KycPersonalFragment and nulls them again
 * on unbind. The views are the Next button, the code field, an error label and the ID label.
 */
package com.calmeria.boonterm.wallet.kycdata;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class KycPersonalFragment_ViewBinding implements Unbinder {
  private KycPersonalFragment target;

  /**
   * Throws through ButterKnife if any ID is missing or has another view type; unbind throws if the
   * binding was already cleared.
   */
  public KycPersonalFragment_ViewBinding(KycPersonalFragment target, View source) {
    this.target = target;

    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    target.edittextPersonalIDCode = Utils.findRequiredViewAsType(source, R.id.edittext_personalIDCode, "field 'edittextPersonalIDCode'", EditText.class);
    target.textError = Utils.findRequiredViewAsType(source, R.id.text_error, "field 'textError'", TextView.class);
    target.personalID = Utils.findRequiredViewAsType(source, R.id.personalID, "field 'personalID'", TextView.class);
  }

  @Override
  public void unbind() {
    KycPersonalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.edittextPersonalIDCode = null;
    target.textError = null;
    target.personalID = null;
  }
}

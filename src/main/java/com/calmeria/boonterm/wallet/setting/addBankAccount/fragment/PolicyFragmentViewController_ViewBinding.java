/*
 * Connects the terms screen's checkbox, confirm button, label and WebView to a
 * PolicyFragmentViewController and later clears them. The constructor resolves each view by id and
 * casts it. A single unbind call sets those fields back to null.
 */
package com.calmeria.boonterm.wallet.setting.addBankAccount.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;

public class PolicyFragmentViewController_ViewBinding implements Unbinder {
  private PolicyFragmentViewController target;

  public PolicyFragmentViewController_ViewBinding(PolicyFragmentViewController target,
      View source) {
    this.target = target;

    // Throws if R.id.btn_accept_condition is absent or is not a CheckBox, and names the field in
    // the message. The same rule holds for the three lookups below.
    target.btnAcceptCondition = Utils.findRequiredViewAsType(source, R.id.btn_accept_condition,
        "field 'btnAcceptCondition'", CheckBox.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'",
        ButtonOrange.class);
    target.textviewAccept = Utils.findRequiredViewAsType(source, R.id.textview_accept,
        "field 'textviewAccept'", TextView.class);
    // The id webview_how_to_add_bank fills the field webView, so its name does not follow the id.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview_how_to_add_bank,
            "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    PolicyFragmentViewController target = this.target;
    // Unbinding twice ends here, which is why the fragment nulls its unbinder after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAcceptCondition = null;
    target.btnConfirm = null;
    target.textviewAccept = null;
    target.webView = null;
  }
}

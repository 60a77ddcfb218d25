/*
 * Butter Knife binding: the constructor finds four views by id inside source and stores them in
 * the fields of the target controller, and unbind sets those fields back to null. Each lookup must
 * succeed with the expected view type; otherwise construction fails with an error naming the
 * field, so the layout has to contain all four ids.
 */
package com.calmeria.boonterm.wallet.custom.dialog;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView;

public class KbankWebviewDialogFragmentViewController_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; clearing it in unbind is what marks the bindings as released.
   */
  private KbankWebviewDialogFragmentViewController target;

  public KbankWebviewDialogFragmentViewController_ViewBinding(KbankWebviewDialogFragmentViewController target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view has a different class, and
    // the error message includes the quoted field description.
    target.textviewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textviewTitle'", TextView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", AdjustableImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.viewLoading = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'viewLoading'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    KbankWebviewDialogFragmentViewController target = this.target;
    // A second unbind call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewTitle = null;
    target.btnClose = null;
    target.webView = null;
    target.viewLoading = null;
  }
}

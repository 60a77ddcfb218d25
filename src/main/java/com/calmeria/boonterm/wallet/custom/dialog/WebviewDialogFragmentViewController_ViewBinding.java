/*
 * Butter Knife binding for WebviewDialogFragmentViewController, which the fragment reaches through
 * ButterKnife.bind. The constructor finds the title, close button, WebView and loading overlay by
 * id inside source and assigns them to the fragment's fields. unbind sets those fields back to
 * null and can run only once.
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

public class WebviewDialogFragmentViewController_ViewBinding implements Unbinder {
  private WebviewDialogFragmentViewController target;

  public WebviewDialogFragmentViewController_ViewBinding(WebviewDialogFragmentViewController target,
      View source) {
    this.target = target;

    // Each lookup throws, with the quoted field description in its message, if the id is missing
    // or the view has a different class, so the dialog_webview layout must contain all four views.
    target.textviewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textviewTitle'", TextView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", AdjustableImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.viewLoading = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'viewLoading'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WebviewDialogFragmentViewController target = this.target;
    // Calling unbind a second time throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewTitle = null;
    target.btnClose = null;
    target.webView = null;
    target.viewLoading = null;
  }
}

/*
 * Binds the news detail dialog's close button, WebView and detail container to its fields, and
 * routes close button clicks to onClickClose. Unbind nulls the fields and detaches the click
 * listener, so the released button no longer calls back into the dialog.
 */
package com.calmeria.boonterm.wallet.news;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView;

public class NewsDetailDialogFragmentViewController_ViewBinding implements Unbinder {
  private NewsDetailDialogFragmentViewController target;

  /**
   * Keeps the close button itself so that unbind can remove its click listener after the target
   * fields are cleared.
   */
  private View view7f0900ac;

  public NewsDetailDialogFragmentViewController_ViewBinding(final NewsDetailDialogFragmentViewController target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClickClose'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", AdjustableImageView.class);
    view7f0900ac = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until a posted reset runs on
    // the main thread, so a quick double tap calls onClickClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.viewDetail = Utils.findRequiredView(source, R.id.viewDetail, "field 'viewDetail'");
  }

  @Override
  public void unbind() {
    NewsDetailDialogFragmentViewController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.webView = null;
    target.viewDetail = null;

    view7f0900ac.setOnClickListener(null);
    view7f0900ac = null;
  }
}

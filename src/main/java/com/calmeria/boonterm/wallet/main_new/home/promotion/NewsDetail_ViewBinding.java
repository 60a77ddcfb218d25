/*
 * Connects a NewsDetail to its views. The constructor looks up btn_close and web_view in the
 * source view, stores them in the target's fields and routes clicks on the close button to
 * onClickClose; unbind reverses all of this. The one-argument constructor uses the activity
 * window's decor view as the source.
 */
package com.calmeria.boonterm.wallet.main_new.home.promotion;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView;

public class NewsDetail_ViewBinding implements Unbinder {
  private NewsDetail target;

  private View btnCloseView;

  public NewsDetail_ViewBinding(NewsDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsDetail_ViewBinding(final NewsDetail target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClickClose'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", AdjustableImageView.class);
    btnCloseView = view;
    // The debouncing listener collapses taps that arrive together into a single onClickClose call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickClose();
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    NewsDetail target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.webView = null;

    // btnCloseView was kept from construction because target.btnClose has already been cleared
    // above.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}

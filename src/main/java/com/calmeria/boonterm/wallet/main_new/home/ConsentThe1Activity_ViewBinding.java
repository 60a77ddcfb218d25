/*
 * Looks up the four views of ConsentThe1Activity by id (title text, close image, content text and
 * web view), stores them in its fields, and nulls them on unbind. The one-argument constructor
 * searches the window's decor view, so the layout must already be set. unbind may run only once; a
 * second call throws IllegalStateException.
 */
package com.calmeria.boonterm.wallet.main_new.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class ConsentThe1Activity_ViewBinding implements Unbinder {
  private ConsentThe1Activity target;

  public ConsentThe1Activity_ViewBinding(ConsentThe1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConsentThe1Activity_ViewBinding(ConsentThe1Activity target, View source) {
    this.target = target;

    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textViewTitle'", TextView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'contentText'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    ConsentThe1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.btnClose = null;
    target.contentText = null;
    target.webview = null;
  }
}

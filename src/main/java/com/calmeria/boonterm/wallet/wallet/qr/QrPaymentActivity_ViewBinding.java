/*
 * Binds a QrPaymentActivity to its layout. The title is looked up as a required TextView, and the
 * close button gets a debouncing listener that calls onClickClose. unbind clears both and can run
 * only once.
 */
package com.calmeria.boonterm.wallet.wallet.qr;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class QrPaymentActivity_ViewBinding implements Unbinder {
  private QrPaymentActivity target;

  /**
   * Kept only so unbind can remove the close button's listener.
   */
  private View view7f0900ac;

  public QrPaymentActivity_ViewBinding(QrPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QrPaymentActivity_ViewBinding(final QrPaymentActivity target, View source) {
    this.target = target;

    View view;
    target.textviewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textviewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClickClose'");
    view7f0900ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @Override
  public void unbind() {
    QrPaymentActivity target = this.target;
    // Clearing target first makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewTitle = null;

    view7f0900ac.setOnClickListener(null);
    view7f0900ac = null;
  }
}

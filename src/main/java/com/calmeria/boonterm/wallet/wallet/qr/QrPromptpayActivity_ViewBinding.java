/*
 * Binds a QrPromptpayActivity to its layout. Each annotated field is looked up under the root view
 * as a required view of its declared type and stored on the activity. The close button gets a
 * debouncing listener that calls onClickClose. The one-argument constructor uses the window's
 * decor view as root. unbind clears all nine view fields and the listener, and throws if run
 * again.
 */
package com.calmeria.boonterm.wallet.wallet.qr;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;

import de.hdodenhof.circleimageview.CircleImageView;

public class QrPromptpayActivity_ViewBinding implements Unbinder {
  private QrPromptpayActivity target;

  /**
   * Held only so unbind can remove the close button's listener.
   */
  private View view7f0900ac;

  public QrPromptpayActivity_ViewBinding(QrPromptpayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QrPromptpayActivity_ViewBinding(final QrPromptpayActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes Utils throw with the field named, so the
    // activity never holds a null or mistyped view from this binding.
    target.imageProfile = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'imageProfile'", CircleImageView.class);
    target.textBalance = Utils.findRequiredViewAsType(source, R.id.text_balance, "field 'textBalance'", TextView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.nameShop = Utils.findRequiredViewAsType(source, R.id.nameShop, "field 'nameShop'", TextView.class);
    target.nameCode = Utils.findRequiredViewAsType(source, R.id.nameCode, "field 'nameCode'", TextView.class);
    target.editTextNote = Utils.findRequiredViewAsType(source, R.id.edittext_note, "field 'editTextNote'", EditText.class);
    target.editTextMoney = Utils.findRequiredViewAsType(source, R.id.edittext_money, "field 'editTextMoney'", EditText.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", ButtonOrange.class);
    target.layout_shop = Utils.findRequiredViewAsType(source, R.id.layout_shop, "field 'layout_shop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClickClose'");
    view7f0900ac = view;
    // Debouncing drops rapid repeat taps, so a double tap leads to a single back press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @Override
  public void unbind() {
    QrPromptpayActivity target = this.target;
    // target is set to null before the fields are cleared, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageProfile = null;
    target.textBalance = null;
    target.textName = null;
    target.nameShop = null;
    target.nameCode = null;
    target.editTextNote = null;
    target.editTextMoney = null;
    target.btnConfirm = null;
    target.layout_shop = null;

    view7f0900ac.setOnClickListener(null);
    view7f0900ac = null;
  }
}

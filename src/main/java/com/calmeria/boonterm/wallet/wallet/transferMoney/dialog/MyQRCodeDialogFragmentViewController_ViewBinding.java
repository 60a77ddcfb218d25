/*
 * Binds the QR dialog's image and share-button fields and routes btn_close clicks to onClickClose.
 * unbind clears both fields and the listener, and throws if called twice.
 */
package com.calmeria.boonterm.wallet.wallet.transferMoney.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.ButtonBlue;

public class MyQRCodeDialogFragmentViewController_ViewBinding implements Unbinder {
  private MyQRCodeDialogFragmentViewController target;

  /**
   * The fragment has no field for btn_close; the view is kept here only so unbind can remove its
   * listener.
   */
  private View view2131296428;

  public MyQRCodeDialogFragmentViewController_ViewBinding(final MyQRCodeDialogFragmentViewController target,
      View source) {
    this.target = target;

    View view;
    target.imageMyQrCode = Utils.findRequiredViewAsType(source, R.id.image_my_qr_code, "field 'imageMyQrCode'", ImageView.class);
    target.btnShareQRCode = Utils.findRequiredViewAsType(source, R.id.btn_share_qr_code, "field 'btnShareQRCode'", ButtonBlue.class);
    // The description names only the method, since btn_close is looked up for the click handler
    // alone.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClickClose'");
    view2131296428 = view;
    // A debounced listener, so rapid repeat taps call onClickClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose();
      }
    });
  }

  @Override
  public void unbind() {
    MyQRCodeDialogFragmentViewController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageMyQrCode = null;
    target.btnShareQRCode = null;

    view2131296428.setOnClickListener(null);
    view2131296428 = null;
  }
}

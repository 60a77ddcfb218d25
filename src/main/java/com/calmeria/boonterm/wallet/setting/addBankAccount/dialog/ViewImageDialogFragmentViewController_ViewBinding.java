/*
 * Binds the dialog's image, title text and close button from its root view into the fragment's
 * fields, and clears those three fields on unbind. The constructor binds once, and unbind may run
 * only once; a second call throws.
 */
package com.calmeria.boonterm.wallet.setting.addBankAccount.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView;

public class ViewImageDialogFragmentViewController_ViewBinding implements Unbinder {
  private ViewImageDialogFragmentViewController target;

  @UiThread
  public ViewImageDialogFragmentViewController_ViewBinding(
      ViewImageDialogFragmentViewController target, View source) {
    this.target = target;

    // Each lookup fails if source lacks the id or the view is not of the named type.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.textviewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textviewTitle'", TextView.class);
    // btn_close must be an AdjustableImageView in the layout, not a plain ImageView, or this
    // lookup fails.
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", AdjustableImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewImageDialogFragmentViewController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the state check above catches a repeated unbind.
    this.target = null;

    target.image = null;
    target.textviewTitle = null;
    target.btnClose = null;
  }
}

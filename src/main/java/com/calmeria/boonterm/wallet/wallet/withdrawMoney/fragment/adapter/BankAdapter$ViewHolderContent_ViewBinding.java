/*
 * Fills a BankAdapter.ViewHolderContent with the logo, name text and shadow view found under the
 * row's root view, and clears those fields again in unbind, which may run only once.
 */
package com.calmeria.boonterm.wallet.wallet.withdrawMoney.fragment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class BankAdapter$ViewHolderContent_ViewBinding implements Unbinder {
  private BankAdapter.ViewHolderContent target;

  @UiThread
  public BankAdapter$ViewHolderContent_ViewBinding(BankAdapter.ViewHolderContent target,
      View source) {
    this.target = target;

    target.imageViewLogo = Utils.findRequiredViewAsType(source, R.id.ic_logo, "field 'imageViewLogo'", ImageView.class);
    target.textviewName = Utils.findRequiredViewAsType(source, R.id.textview_name, "field 'textviewName'", TextView.class);
    // The shadow is fetched as a plain View with no type check, which matches its View field. It
    // is still required, so a layout without view_shadow makes construction fail.
    target.viewShadow = Utils.findRequiredView(source, R.id.view_shadow, "field 'viewShadow'");
  }

  @Override
  public void unbind() {
    BankAdapter.ViewHolderContent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewLogo = null;
    target.textviewName = null;
    target.viewShadow = null;
  }
}

/*
 * Binds four views of KycConfirmFragment and clears them in unbind. There is only the two-argument
 * constructor, so the caller must pass the fragment's own root view as the search root.
 */
package com.calmeria.boonterm.wallet.kycdata;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class KycConfirmFragment_ViewBinding implements Unbinder {
  private KycConfirmFragment target;

  @UiThread
  public KycConfirmFragment_ViewBinding(KycConfirmFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is not in the fragment's layout
    // or the view has a different type.
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    target.viewImgIdcard = Utils.findRequiredViewAsType(source, R.id.view_img_idcard, "field 'viewImgIdcard'", ImageView.class);
    target.signatureImg = Utils.findRequiredViewAsType(source, R.id.signatureImg, "field 'signatureImg'", ImageView.class);
    target.viewImgPersonalId = Utils.findRequiredViewAsType(source, R.id.view_img_personal_id, "field 'viewImgPersonalId'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KycConfirmFragment target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirm = null;
    target.viewImgIdcard = null;
    target.signatureImg = null;
    target.viewImgPersonalId = null;
  }
}

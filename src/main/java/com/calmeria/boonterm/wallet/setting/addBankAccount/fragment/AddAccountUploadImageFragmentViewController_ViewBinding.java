/*
 * Connects the upload-image screen's widgets to the fields of an
 * AddAccountUploadImageFragmentViewController and later clears them. The constructor looks up each
 * widget by resource id inside the given root view and casts it to the field's type. A single
 * later call to unbind sets every one of those fields back to null and detaches the binder from
 * the fragment.
 */
package com.calmeria.boonterm.wallet.setting.addBankAccount.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;

public class AddAccountUploadImageFragmentViewController_ViewBinding implements Unbinder {
  private AddAccountUploadImageFragmentViewController target;

  public AddAccountUploadImageFragmentViewController_ViewBinding(
      AddAccountUploadImageFragmentViewController target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is absent from source or the view has a
    // different type, and the quoted field name appears in that error. So the layout must contain
    // all seven ids.
    target.btnUploadIdentity = Utils.findRequiredViewAsType(source, R.id.btn_upload_identity,
        "field 'btnUploadIdentity'", LinearLayout.class);
    target.btnViewIdentityCopy = Utils.findRequiredViewAsType(source, R.id.btn_view_identity_copy,
        "field 'btnViewIdentityCopy'", LinearLayout.class);
    target.btnUploadBookbank = Utils.findRequiredViewAsType(source, R.id.btn_upload_bookbank,
        "field 'btnUploadBookbank'", LinearLayout.class);
    target.btnViewBookbankCopy = Utils.findRequiredViewAsType(source, R.id.btn_view_bookbank_copy,
        "field 'btnViewBookbankCopy'", LinearLayout.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'",
        ButtonOrange.class);
    target.viewImgBookbankCopy = Utils.findRequiredViewAsType(source, R.id.view_img_bookbank_copy,
        "field 'viewImgBookbankCopy'", ImageView.class);
    // The view with id view_img_identity_copy goes into viewIdentityCopy, whose name does not
    // follow the pattern of the other fields.
    target.viewIdentityCopy = Utils.findRequiredViewAsType(source, R.id.view_img_identity_copy,
        "field 'viewIdentityCopy'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddAccountUploadImageFragmentViewController target = this.target;
    // A second unbind call reaches this line, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops its own reference before it clears the views, so it holds nothing once
    // unbind returns.
    this.target = null;

    target.btnUploadIdentity = null;
    target.btnViewIdentityCopy = null;
    target.btnUploadBookbank = null;
    target.btnViewBookbankCopy = null;
    target.btnConfirm = null;
    target.viewImgBookbankCopy = null;
    target.viewIdentityCopy = null;
  }
}

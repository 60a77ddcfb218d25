/*
 * Binds the input fragment's seven view fields to views found by id in a given source view, and
 * clears them again on unbind. The constructor fills every field and throws if a required view is
 * missing or has the wrong type. Unbind sets the same fields to null and can succeed only once.
 */
package com.calmeria.boonterm.wallet.wallet.withdrawMoney.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;

import de.hdodenhof.circleimageview.CircleImageView;

public class WithdrawInputFragmentViewController_ViewBinding implements Unbinder {
  private WithdrawInputFragmentViewController target;

  public WithdrawInputFragmentViewController_ViewBinding(WithdrawInputFragmentViewController target,
      View source) {
    this.target = target;

    // Each lookup names its field in the error message, so a missing or mistyped view can be
    // traced to the field it was meant for.
    target.imageProfile = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'imageProfile'", CircleImageView.class);
    target.edittextMoney = Utils.findRequiredViewAsType(source, R.id.edittext_money, "field 'edittextMoney'", EditText.class);
    target.edittextNote = Utils.findRequiredViewAsType(source, R.id.edittext_note, "field 'edittextNote'", EditText.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", ButtonOrange.class);
    target.textviewBankName = Utils.findRequiredViewAsType(source, R.id.textview_bank_name, "field 'textviewBankName'", TextView.class);
    target.imageBankAvatar = Utils.findRequiredViewAsType(source, R.id.img_bank_avartar, "field 'imageBankAvatar'", ImageView.class);
    target.textBalance = Utils.findRequiredViewAsType(source, R.id.textview_balance, "field 'textBalance'", TextView.class);
  }

  @Override
  public void unbind() {
    WithdrawInputFragmentViewController target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageProfile = null;
    target.edittextMoney = null;
    target.edittextNote = null;
    target.btnConfirm = null;
    target.textviewBankName = null;
    target.imageBankAvatar = null;
    target.textBalance = null;
  }
}

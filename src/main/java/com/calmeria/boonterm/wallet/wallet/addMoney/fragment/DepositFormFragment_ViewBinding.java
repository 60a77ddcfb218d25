/*
 * ButterKnife view binding for DepositFormFragment. The constructor looks up every @BindView id in
 * the inflated content view and assigns each view to its field, and unbind sets those fields back
 * to null. findRequiredViewAsType fails with the quoted field name when an id is missing from the
 * layout or has the wrong view type.
 */
package com.calmeria.boonterm.wallet.wallet.addMoney.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;

import de.hdodenhof.circleimageview.CircleImageView;

public class DepositFormFragment_ViewBinding implements Unbinder {
  private DepositFormFragment target;

  /**
   * Built through ButterKnife.bind(this, contentView), where source is the inflated content view.
   */
  public DepositFormFragment_ViewBinding(DepositFormFragment target, View source) {
    this.target = target;

    target.textviewBankName = Utils.findRequiredViewAsType(source, R.id.textview_bank_name, "field 'textviewBankName'", TextView.class);
    target.imageBank = Utils.findRequiredViewAsType(source, R.id.image_bank, "field 'imageBank'", CircleImageView.class);
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'imgProfile'", CircleImageView.class);
    target.edittextMoney = Utils.findRequiredViewAsType(source, R.id.edittext_money, "field 'edittextMoney'", EditText.class);
    target.edittextNote = Utils.findRequiredViewAsType(source, R.id.edittext_note, "field 'edittextNote'", EditText.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", ButtonOrange.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.icArrow = Utils.findRequiredViewAsType(source, R.id.ic_arrow, "field 'icArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    DepositFormFragment target = this.target;
    // Unbinding works only once: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the fragment's references to views of a destroyed hierarchy.
    target.textviewBankName = null;
    target.imageBank = null;
    target.imgProfile = null;
    target.edittextMoney = null;
    target.edittextNote = null;
    target.btnConfirm = null;
    target.remark = null;
    target.icArrow = null;
  }
}

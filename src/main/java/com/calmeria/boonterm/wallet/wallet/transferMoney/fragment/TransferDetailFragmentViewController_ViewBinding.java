/*
 * Fills the fragment's @BindView fields from its content view and clears them again. The
 * constructor looks up each view by id in source and casts it to the field's type.
 * Utils.findRequiredViewAsType fails with an exception naming the quoted field when a view is
 * missing or of the wrong type. unbind sets every field back to null and may run only once per
 * binding.
 */
package com.calmeria.boonterm.wallet.wallet.transferMoney.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;

import de.hdodenhof.circleimageview.CircleImageView;

public class TransferDetailFragmentViewController_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private TransferDetailFragmentViewController target;

  /**
   * source is the view given to ButterKnife.bind; every id below must be found under it, or
   * construction fails.
   */
  public TransferDetailFragmentViewController_ViewBinding(TransferDetailFragmentViewController target,
      View source) {
    this.target = target;

    target.imageProfile = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'imageProfile'", CircleImageView.class);
    target.imageProfileUserDest = Utils.findRequiredViewAsType(source, R.id.image_profile_user_destination, "field 'imageProfileUserDest'", CircleImageView.class);
    target.textviewName = Utils.findRequiredViewAsType(source, R.id.textview_name, "field 'textviewName'", TextView.class);
    target.textviewTelephone = Utils.findRequiredViewAsType(source, R.id.textview_telephone, "field 'textviewTelephone'", TextView.class);
    target.textviewMoney = Utils.findRequiredViewAsType(source, R.id.textview_money, "field 'textviewMoney'", TextView.class);
    target.textviewTotalMoney = Utils.findRequiredViewAsType(source, R.id.textview_total_money, "field 'textviewTotalMoney'", TextView.class);
    // btnConfirm is typed as the custom ButtonOrange, so the view at btn_confirm must be that
    // class.
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", ButtonOrange.class);
    target.textviewIncludeFee = Utils.findRequiredViewAsType(source, R.id.textview_include_fee, "field 'textviewIncludeFee'", TextView.class);
    target.textviewCampaignDiscount = Utils.findRequiredViewAsType(source, R.id.textview_campaign_discount, "field 'textviewCampaignDiscount'", TextView.class);
    target.textviewCampaignCashback = Utils.findRequiredViewAsType(source, R.id.textview_campaign_cashback, "field 'textviewCampaignCashback'", TextView.class);
    target.viewCampaignDiscount = Utils.findRequiredViewAsType(source, R.id.view_campaign_discount, "field 'viewCampaignDiscount'", LinearLayout.class);
    target.viewCampaignCashback = Utils.findRequiredViewAsType(source, R.id.view_campaign_cashback, "field 'viewCampaignCashback'", LinearLayout.class);
    target.textViewNote = Utils.findRequiredViewAsType(source, R.id.textview_note, "field 'textViewNote'", TextView.class);
    target.textTransferMoneyBetweenAccount = Utils.findRequiredViewAsType(source, R.id.text_transfer_money_between_account, "field 'textTransferMoneyBetweenAccount'", TextView.class);
    target.textNote = Utils.findRequiredViewAsType(source, R.id.text_note, "field 'textNote'", LinearLayout.class);
    target.imgPrompt = Utils.findRequiredViewAsType(source, R.id.img_prompt, "field 'imgPrompt'", ImageView.class);
  }

  @Override
  public void unbind() {
    TransferDetailFragmentViewController target = this.target;
    // A second unbind throws IllegalStateException instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding releases the fragment even though the
    // local copy is still used below.
    this.target = null;

    // After this the fragment's view fields are null, so code that touches them, such as the RxBus
    // handlers, must not run until views are bound again.
    target.imageProfile = null;
    target.imageProfileUserDest = null;
    target.textviewName = null;
    target.textviewTelephone = null;
    target.textviewMoney = null;
    target.textviewTotalMoney = null;
    target.btnConfirm = null;
    target.textviewIncludeFee = null;
    target.textviewCampaignDiscount = null;
    target.textviewCampaignCashback = null;
    target.viewCampaignDiscount = null;
    target.viewCampaignCashback = null;
    target.textViewNote = null;
    target.textTransferMoneyBetweenAccount = null;
    target.textNote = null;
    target.imgPrompt = null;
  }
}

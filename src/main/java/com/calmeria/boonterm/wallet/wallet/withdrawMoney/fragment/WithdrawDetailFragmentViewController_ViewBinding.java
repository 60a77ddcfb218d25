/*
 * Fills the fourteen view fields of WithdrawDetailFragmentViewController from an inflated view by
 * resource id, and clears them again on unbind. The constructor looks up each id and casts it to
 * the field's type. viewIncludeFee is the only one kept as a plain View. unbind nulls every field
 * and can run only once per binding.
 */
package com.calmeria.boonterm.wallet.wallet.withdrawMoney.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;

import de.hdodenhof.circleimageview.CircleImageView;

public class WithdrawDetailFragmentViewController_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  private WithdrawDetailFragmentViewController target;

  public WithdrawDetailFragmentViewController_ViewBinding(WithdrawDetailFragmentViewController target,
      View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent or has the wrong type; the quoted field
    // name is used in that error message.
    target.imageBankAvatar = Utils.findRequiredViewAsType(source, R.id.image_bank_avatar, "field 'imageBankAvatar'", CircleImageView.class);
    target.textviewBankName = Utils.findRequiredViewAsType(source, R.id.textview_bank_name, "field 'textviewBankName'", TextView.class);
    target.textviewAccountNumber = Utils.findRequiredViewAsType(source, R.id.textview_account_number, "field 'textviewAccountNumber'", TextView.class);
    target.textviewMoney = Utils.findRequiredViewAsType(source, R.id.textview_money, "field 'textviewMoney'", TextView.class);
    target.textviewTotalMoney = Utils.findRequiredViewAsType(source, R.id.textview_total_money, "field 'textviewTotalMoney'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", ButtonOrange.class);
    target.textviewIncludeFee = Utils.findRequiredViewAsType(source, R.id.text_include_fee, "field 'textviewIncludeFee'", TextView.class);
    // This view is not cast, since the field is declared as a plain View.
    target.viewIncludeFee = Utils.findRequiredView(source, R.id.viewIncludeFee, "field 'viewIncludeFee'");
    target.textviewNote = Utils.findRequiredViewAsType(source, R.id.textview_note, "field 'textviewNote'", TextView.class);
    target.textNote = Utils.findRequiredViewAsType(source, R.id.text_note, "field 'textNote'", LinearLayout.class);
    target.textviewCampaignDiscount = Utils.findRequiredViewAsType(source, R.id.textview_campaign_discount, "field 'textviewCampaignDiscount'", TextView.class);
    target.textviewCampaignCashback = Utils.findRequiredViewAsType(source, R.id.textview_campaign_cashback, "field 'textviewCampaignCashback'", TextView.class);
    target.viewCampaignDiscount = Utils.findRequiredViewAsType(source, R.id.view_campaign_discount, "field 'viewCampaignDiscount'", LinearLayout.class);
    target.viewCampaignCashback = Utils.findRequiredViewAsType(source, R.id.view_campaign_cashback, "field 'viewCampaignCashback'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WithdrawDetailFragmentViewController target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // References are released so the fragment no longer holds the views once they are unbound.
    target.imageBankAvatar = null;
    target.textviewBankName = null;
    target.textviewAccountNumber = null;
    target.textviewMoney = null;
    target.textviewTotalMoney = null;
    target.btnConfirm = null;
    target.textviewIncludeFee = null;
    target.viewIncludeFee = null;
    target.textviewNote = null;
    target.textNote = null;
    target.textviewCampaignDiscount = null;
    target.textviewCampaignCashback = null;
    target.viewCampaignDiscount = null;
    target.viewCampaignCashback = null;
  }
}

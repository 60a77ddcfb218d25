/*
 * Copies thirteen views from the fragment's inflated layout into its fields by resource id. There
 * are no click bindings, because the confirm button's action is set in the fragment itself. unbind
 * nulls every field and throws if it is called a second time.
 */
package com.calmeria.boonterm.wallet.wallet.bindaccount;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;

import de.hdodenhof.circleimageview.CircleImageView;

public class BindAccountDetailFragment_ViewBinding implements Unbinder {
  private BindAccountDetailFragment target;

  /**
   * The only constructor takes an explicit source view, which is the layout the fragment passes to
   * ButterKnife.bind, so every id below must exist in that layout.
   */
  public BindAccountDetailFragment_ViewBinding(BindAccountDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if its id is missing or the type differs, so a
    // layout change that drops a view fails as soon as the view is inflated.
    target.imageViewLogo = Utils.findRequiredViewAsType(source, R.id.ic_logo, "field 'imageViewLogo'", ImageView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", ButtonOrange.class);
    target.imageProfile = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'imageProfile'", CircleImageView.class);
    target.textviewAmount = Utils.findRequiredViewAsType(source, R.id.textview_amount, "field 'textviewAmount'", TextView.class);
    target.textviewFee = Utils.findRequiredViewAsType(source, R.id.textview_fee, "field 'textviewFee'", TextView.class);
    // The campaign and detail views are bound here, but the fragment's shown code never fills
    // them.
    target.textviewCampaignCashback = Utils.findRequiredViewAsType(source, R.id.textview_campaign_cashback, "field 'textviewCampaignCashback'", TextView.class);
    target.textviewCampaignDiscount = Utils.findRequiredViewAsType(source, R.id.textview_campaign_discount, "field 'textviewCampaignDiscount'", TextView.class);
    target.viewCampaignCashback = Utils.findRequiredViewAsType(source, R.id.view_campaign_cashback, "field 'viewCampaignCashback'", LinearLayout.class);
    target.viewCampaignDiscount = Utils.findRequiredViewAsType(source, R.id.view_campaign_discount, "field 'viewCampaignDiscount'", LinearLayout.class);
    target.viewDetail = Utils.findRequiredViewAsType(source, R.id.view_detail, "field 'viewDetail'", LinearLayout.class);
    target.textviewDetail = Utils.findRequiredViewAsType(source, R.id.textview_detail, "field 'textviewDetail'", TextView.class);
    target.textviewTotalMoney = Utils.findRequiredViewAsType(source, R.id.textview_total_money, "field 'textviewTotalMoney'", TextView.class);
    target.textviewShopName = Utils.findRequiredViewAsType(source, R.id.textviewShopName, "field 'textviewShopName'", TextView.class);
  }

  @Override
  public void unbind() {
    BindAccountDetailFragment target = this.target;
    // Clearing the target first makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from keeping the views alive through these references.
    target.imageViewLogo = null;
    target.btnConfirm = null;
    target.imageProfile = null;
    target.textviewAmount = null;
    target.textviewFee = null;
    target.textviewCampaignCashback = null;
    target.textviewCampaignDiscount = null;
    target.viewCampaignCashback = null;
    target.viewCampaignDiscount = null;
    target.viewDetail = null;
    target.textviewDetail = null;
    target.textviewTotalMoney = null;
    target.textviewShopName = null;
  }
}

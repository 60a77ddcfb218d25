/*
 * Binds and unbinds DepositDetailFragment's annotated view fields. The constructor looks up each
 * view by id in the given root view and assigns it to the matching field of the target, checking
 * its type. unbind() clears the target reference first and then nulls every field, so the fragment
 * no longer holds the views. A second call finds the target already null and throws.
 */
package com.calmeria.boonterm.wallet.wallet.addMoney.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;

import de.hdodenhof.circleimageview.CircleImageView;

public class DepositDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards, which marks the bindings as cleared.
   */
  private DepositDetailFragment target;

  /**
   * Each lookup requires the view to exist with the given type; a missing or mismatched view
   * throws, and the quoted field description names the field in the error.
   */
  public DepositDetailFragment_ViewBinding(DepositDetailFragment target, View source) {
    this.target = target;

    // The id-to-field pairs here must match the @BindView annotations on the fragment, or the
    // fields would point at the wrong views.
    target.imageBank = Utils.findRequiredViewAsType(source, R.id.image_bank, "field 'imageBank'", CircleImageView.class);
    target.imageProfile = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'imageProfile'", CircleImageView.class);
    target.textviewFromBank = Utils.findRequiredViewAsType(source, R.id.textview_from_bank, "field 'textviewFromBank'", TextView.class);
    target.textviewFromAccountNumber = Utils.findRequiredViewAsType(source, R.id.textview_from_account_number, "field 'textviewFromAccountNumber'", TextView.class);
    target.textviewMoney = Utils.findRequiredViewAsType(source, R.id.textview_money, "field 'textviewMoney'", TextView.class);
    target.textviewCampaignDiscount = Utils.findRequiredViewAsType(source, R.id.textview_campaign_discount, "field 'textviewCampaignDiscount'", TextView.class);
    target.textviewIncludeFee = Utils.findRequiredViewAsType(source, R.id.textview_include_fee, "field 'textviewIncludeFee'", TextView.class);
    target.textviewCampaignCashback = Utils.findRequiredViewAsType(source, R.id.textview_campaign_cashback, "field 'textviewCampaignCashback'", TextView.class);
    target.textviewTotalMoney = Utils.findRequiredViewAsType(source, R.id.textview_total_money, "field 'textviewTotalMoney'", TextView.class);
    target.textviewNote = Utils.findRequiredViewAsType(source, R.id.textview_note, "field 'textviewNote'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_transfer_money_between_account, "field 'textTitle'", TextView.class);
    target.textNote = Utils.findRequiredViewAsType(source, R.id.text_note, "field 'textNote'", LinearLayout.class);
    target.viewTopup = Utils.findRequiredViewAsType(source, R.id.view_topup, "field 'viewTopup'", LinearLayout.class);
    target.viewTopup2 = Utils.findRequiredViewAsType(source, R.id.view_topup2, "field 'viewTopup2'", LinearLayout.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", ButtonOrange.class);
    target.textviewTotalMoney2 = Utils.findRequiredViewAsType(source, R.id.textview_total_money2, "field 'textviewTotalMoney2'", TextView.class);
    target.textview_from_account_number2 = Utils.findRequiredViewAsType(source, R.id.textview_from_account_number2, "field 'textview_from_account_number2'", TextView.class);
    target.textview_account_name = Utils.findRequiredViewAsType(source, R.id.textview_account_name, "field 'textview_account_name'", TextView.class);
    target.textview_name = Utils.findRequiredViewAsType(source, R.id.textview_name, "field 'textview_name'", TextView.class);
    target.textview_phone = Utils.findRequiredViewAsType(source, R.id.textview_phone, "field 'textview_phone'", TextView.class);
  }

  /**
   * Used once per binding; after it, the fragment's view fields are all null until bound again.
   */
  @Override
  public void unbind() {
    DepositDetailFragment target = this.target;
    // Calling unbind twice fails here rather than nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding object no
    // longer holds the fragment either.
    this.target = null;

    // Every view field is set to null so the fragment keeps no reference to the destroyed view
    // tree.
    target.imageBank = null;
    target.imageProfile = null;
    target.textviewFromBank = null;
    target.textviewFromAccountNumber = null;
    target.textviewMoney = null;
    target.textviewCampaignDiscount = null;
    target.textviewIncludeFee = null;
    target.textviewCampaignCashback = null;
    target.textviewTotalMoney = null;
    target.textviewNote = null;
    target.textTitle = null;
    target.textNote = null;
    target.viewTopup = null;
    target.viewTopup2 = null;
    target.btnConfirm = null;
    target.textviewTotalMoney2 = null;
    target.textview_from_account_number2 = null;
    target.textview_account_name = null;
    target.textview_name = null;
    target.textview_phone = null;
  }
}

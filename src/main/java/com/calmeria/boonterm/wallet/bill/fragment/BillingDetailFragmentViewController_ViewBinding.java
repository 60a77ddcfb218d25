/*
 * Binds the view fields of BillingDetailFragmentViewController to the views of a layout and clears
 * them again. The constructor looks up each id under source with Utils.findRequiredViewAsType,
 * which requires the view to exist and to have the expected type, and assigns it to the matching
 * field on target. unbind sets the same fields to null and drops target, so a second call to
 * unbind throws IllegalStateException.
 */
package com.calmeria.boonterm.wallet.bill.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.dynamicform.InputView;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;
import com.calmeria.boonterm.wallet.custom.ui.FormInputEdittext;

import de.hdodenhof.circleimageview.CircleImageView;

public class BillingDetailFragmentViewController_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; null after unbind, which is how unbind detects a
   * repeated call.
   */
  private BillingDetailFragmentViewController target;

  /**
   * source must contain every id below; a missing view or a wrong type makes the lookup throw, and
   * the quoted description names the field in the error.
   */
  public BillingDetailFragmentViewController_ViewBinding(BillingDetailFragmentViewController target,
      View source) {
    this.target = target;

    // Each lookup casts to the field's declared type, for example btn_confirm must be a
    // ButtonOrange.
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", ButtonOrange.class);
    target.textviewBillCode = Utils.findRequiredViewAsType(source, R.id.textview_bill_code, "field 'textviewBillCode'", TextView.class);
    target.textviewTitlePay = Utils.findRequiredViewAsType(source, R.id.textview_title_pay, "field 'textviewTitlePay'", TextView.class);
    target.textviewPayBalance = Utils.findRequiredViewAsType(source, R.id.textview_pay_balance, "field 'textviewPayBalance'", TextView.class);
    target.textviewTotalMoney = Utils.findRequiredViewAsType(source, R.id.textview_total_money, "field 'textviewTotalMoney'", TextView.class);
    target.textviewFee = Utils.findRequiredViewAsType(source, R.id.textview_fee, "field 'textviewFee'", TextView.class);
    // Field and id names differ here: imageViewLogo is bound to ic_logo.
    target.imageViewLogo = Utils.findRequiredViewAsType(source, R.id.ic_logo, "field 'imageViewLogo'", ImageView.class);
    // image_profile must be a CircleImageView from the circleimageview library.
    target.imageProfile = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'imageProfile'", CircleImageView.class);
    target.textviewCampaignDiscount = Utils.findRequiredViewAsType(source, R.id.textview_campaign_discount, "field 'textviewCampaignDiscount'", TextView.class);
    target.textviewCampaignCashback = Utils.findRequiredViewAsType(source, R.id.textview_campaign_cashback, "field 'textviewCampaignCashback'", TextView.class);
    target.viewCampaignCashback = Utils.findRequiredViewAsType(source, R.id.view_campaign_cashback, "field 'viewCampaignCashback'", LinearLayout.class);
    target.viewCampaignDiscount = Utils.findRequiredViewAsType(source, R.id.view_campaign_discount, "field 'viewCampaignDiscount'", LinearLayout.class);
    // view_dynamic_detail must be an InputView.
    target.viewDynamicDetail = Utils.findRequiredViewAsType(source, R.id.view_dynamic_detail, "field 'viewDynamicDetail'", InputView.class);
    // viewAmountFromService is bound to container_pay_balance.
    target.viewAmountFromService = Utils.findRequiredViewAsType(source, R.id.container_pay_balance, "field 'viewAmountFromService'", LinearLayout.class);
    target.viewBillCode = Utils.findRequiredViewAsType(source, R.id.view_bill_code, "field 'viewBillCode'", LinearLayout.class);
    // viewInputAmountDynamicDetail is bound to view_input_dynamic_amount and must be a
    // FormInputEdittext.
    target.viewInputAmountDynamicDetail = Utils.findRequiredViewAsType(source, R.id.view_input_dynamic_amount, "field 'viewInputAmountDynamicDetail'", FormInputEdittext.class);
    // mpaylogo_view is bound to the mpaylogo id.
    target.mpaylogo_view = Utils.findRequiredViewAsType(source, R.id.mpaylogo, "field 'mpaylogo_view'", ImageView.class);
    target.viewMobileSMS = Utils.findRequiredViewAsType(source, R.id.view_mobile_sms, "field 'viewMobileSMS'", LinearLayout.class);
    // inputMobileSMS is a plain EditText bound to edittext_inputMobileSms.
    target.inputMobileSMS = Utils.findRequiredViewAsType(source, R.id.edittext_inputMobileSms, "field 'inputMobileSMS'", EditText.class);
    target.viewDetail = Utils.findRequiredViewAsType(source, R.id.view_detail, "field 'viewDetail'", LinearLayout.class);
    target.textviewDetail = Utils.findRequiredViewAsType(source, R.id.textview_detail, "field 'textviewDetail'", TextView.class);
    // The three radio buttons and their three containers are bound one by one; nothing here links
    // a button to its container.
    target.paymentRadio = Utils.findRequiredViewAsType(source, R.id.payment_radio, "field 'paymentRadio'", RadioButton.class);
    target.bankRadio = Utils.findRequiredViewAsType(source, R.id.bank_radio, "field 'bankRadio'", RadioButton.class);
    target.creditRadio = Utils.findRequiredViewAsType(source, R.id.credit_radio, "field 'creditRadio'", RadioButton.class);
    target.viewPayment = Utils.findRequiredViewAsType(source, R.id.view_payment, "field 'viewPayment'", LinearLayout.class);
    target.viewBank = Utils.findRequiredViewAsType(source, R.id.view_bank, "field 'viewBank'", LinearLayout.class);
    target.viewCredit = Utils.findRequiredViewAsType(source, R.id.view_credit, "field 'viewCredit'", LinearLayout.class);
    target.textBalance = Utils.findRequiredViewAsType(source, R.id.text_balance, "field 'textBalance'", TextView.class);
    // paymentChannelArea uses a camelCase id, unlike the other ids.
    target.paymentChannelArea = Utils.findRequiredViewAsType(source, R.id.paymentChannelArea, "field 'paymentChannelArea'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local so the field can be cleared before the fragment's fields are.
    BillingDetailFragmentViewController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared first, any later unbind hits the exception above.
    this.target = null;

    // Setting each field to null drops the fragment's references to the views; the fragment must
    // not use these fields after unbind.
    target.btnConfirm = null;
    target.textviewBillCode = null;
    target.textviewTitlePay = null;
    target.textviewPayBalance = null;
    target.textviewTotalMoney = null;
    target.textviewFee = null;
    target.imageViewLogo = null;
    target.imageProfile = null;
    target.textviewCampaignDiscount = null;
    target.textviewCampaignCashback = null;
    target.viewCampaignCashback = null;
    target.viewCampaignDiscount = null;
    target.viewDynamicDetail = null;
    target.viewAmountFromService = null;
    target.viewBillCode = null;
    target.viewInputAmountDynamicDetail = null;
    target.mpaylogo_view = null;
    target.viewMobileSMS = null;
    target.inputMobileSMS = null;
    target.viewDetail = null;
    target.textviewDetail = null;
    target.paymentRadio = null;
    target.bankRadio = null;
    target.creditRadio = null;
    target.viewPayment = null;
    target.viewBank = null;
    target.viewCredit = null;
    target.textBalance = null;
    // The list of fields cleared here matches the constructor one for one, so a field added there
    // needs a matching null here.
    target.paymentChannelArea = null;
  }
}

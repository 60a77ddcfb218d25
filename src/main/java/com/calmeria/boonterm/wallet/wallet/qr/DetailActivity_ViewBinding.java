/*
 * Connects a DetailActivity to its layout. The two-argument constructor looks up each required
 * view under the given root, casts it to the field's type and stores it on the activity. It then
 * wires the close button to the activity's onClickClose through a debouncing listener. The
 * one-argument constructor uses the activity window's decor view as that root. unbind reverses the
 * work, clearing every view field and the click listener, and may run only once per binding.
 */
package com.calmeria.boonterm.wallet.wallet.qr;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;

import de.hdodenhof.circleimageview.CircleImageView;

public class DetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private DetailActivity target;

  /**
   * Close button, kept only so unbind can detach its click listener.
   */
  private View view7f0900ac;

  public DetailActivity_ViewBinding(DetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: if the id is missing or the view has another type, Utils throws
    // with the field named in its message, so the activity never runs with a null or wrongly typed
    // view.
    target.textviewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textviewTitle'", TextView.class);
    target.imageProfile = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'imageProfile'", CircleImageView.class);
    target.imageProfileUserDest = Utils.findRequiredViewAsType(source, R.id.image_profile_user_destination, "field 'imageProfileUserDest'", CircleImageView.class);
    target.textviewName = Utils.findRequiredViewAsType(source, R.id.textview_name, "field 'textviewName'", TextView.class);
    target.textviewMoney = Utils.findRequiredViewAsType(source, R.id.textview_money, "field 'textviewMoney'", TextView.class);
    target.textviewTotalMoney = Utils.findRequiredViewAsType(source, R.id.textview_total_money, "field 'textviewTotalMoney'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", ButtonOrange.class);
    target.textviewIncludeFee = Utils.findRequiredViewAsType(source, R.id.textview_include_fee, "field 'textviewIncludeFee'", TextView.class);
    target.textviewCampaignDiscount = Utils.findRequiredViewAsType(source, R.id.textview_campaign_discount, "field 'textviewCampaignDiscount'", TextView.class);
    target.textviewCampaignCashback = Utils.findRequiredViewAsType(source, R.id.textview_campaign_cashback, "field 'textviewCampaignCashback'", TextView.class);
    target.viewCampaignDiscount = Utils.findRequiredViewAsType(source, R.id.view_campaign_discount, "field 'viewCampaignDiscount'", LinearLayout.class);
    target.viewCampaignCashback = Utils.findRequiredViewAsType(source, R.id.view_campaign_cashback, "field 'viewCampaignCashback'", LinearLayout.class);
    target.textViewNote = Utils.findRequiredViewAsType(source, R.id.textview_note, "field 'textViewNote'", TextView.class);
    target.textTransferMoneyBetweenAccount = Utils.findRequiredViewAsType(source, R.id.text_transfer_money_between_account, "field 'textTransferMoneyBetweenAccount'", TextView.class);
    target.textNote = Utils.findRequiredViewAsType(source, R.id.text_note, "field 'textNote'", LinearLayout.class);
    // The close button is not stored on the activity; the description string names the method it
    // feeds in any lookup error.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClickClose'");
    view7f0900ac = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onClickClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @Override
  public void unbind() {
    DetailActivity target = this.target;
    // Guards against unbinding twice; target is cleared before the fields, so a repeated call
    // fails here instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewTitle = null;
    target.imageProfile = null;
    target.imageProfileUserDest = null;
    target.textviewName = null;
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

    // Removing the listener drops the anonymous listener's reference to the activity.
    view7f0900ac.setOnClickListener(null);
    view7f0900ac = null;
  }
}

/*
 * Links the detail controller's view fields and three click handlers to the views inside a root
 * view, and later unlinks them. The constructor looks up each view by resource id, failing if a
 * view is missing or has the wrong type. It wires the share, save and how-to buttons to controller
 * methods through debouncing listeners and keeps those three views so unbind can detach them.
 * unbind may run only once. After it runs, every field it set on the controller is null again.
 */
package com.calmeria.boonterm.wallet.main_new.history.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.calmeria.boonterm.wallet.R;
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView;

public class HistoryDetailFragmentViewController_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats null as "already cleared".
   */
  private HistoryDetailFragmentViewController target;

  /**
   * Kept only so unbind can detach the share button's listener. The two fields below serve the
   * save and how-to buttons in the same way.
   */
  private View view7f0900d5;

  private View view7f0900ce;

  private View view7f0900b8;

  /**
   * source must contain every id looked up below. The first missing or mistyped view throws, so
   * the binding is never left half built without an error.
   */
  public HistoryDetailFragmentViewController_ViewBinding(
      final HistoryDetailFragmentViewController target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the view is missing or is not a
    // TextView.
    target.textviewSlipType = Utils.findRequiredViewAsType(source, R.id.textview_slip_type, "field 'textviewSlipType'", TextView.class);
    target.viewSlipSubType = Utils.findRequiredViewAsType(source, R.id.view_slip_sub_type, "field 'viewSlipSubType'", TextView.class);
    target.textviewSlipSubType = Utils.findRequiredViewAsType(source, R.id.textview_slip_sub_type, "field 'textviewSlipSubType'", TextView.class);
    target.textviewDateTime = Utils.findRequiredViewAsType(source, R.id.textview_date_time, "field 'textviewDateTime'", TextView.class);
    target.textviewAmount = Utils.findRequiredViewAsType(source, R.id.textview_amount, "field 'textviewAmount'", TextView.class);
    target.textviewFee = Utils.findRequiredViewAsType(source, R.id.textview_fee, "field 'textviewFee'", TextView.class);
    target.textviewSumAmount = Utils.findRequiredViewAsType(source, R.id.textview_sum_amount, "field 'textviewSumAmount'", TextView.class);
    target.textviewCampaignDiscount = Utils.findRequiredViewAsType(source, R.id.textview_campaign_discount, "field 'textviewCampaignDiscount'", TextView.class);
    target.textviewCampaignCashback = Utils.findRequiredViewAsType(source, R.id.textview_campaign_cashback, "field 'textviewCampaignCashback'", TextView.class);
    target.textviewOrderId = Utils.findRequiredViewAsType(source, R.id.textview_order_id, "field 'textviewOrderId'", TextView.class);
    target.imageBottomLogo = Utils.findRequiredViewAsType(source, R.id.image_bottom_logo, "field 'imageBottomLogo'", AdjustableImageView.class);
    // The share button is both a field and a click target, so it is fetched as a plain View and
    // then cast for the field. The uncast reference is the one kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClickShare'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", LinearLayout.class);
    view7f0900d5 = view;
    // The debouncing listener suppresses clicks that arrive in quick succession, so a double tap
    // runs onClickShare once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    // Same pattern as the share button: the view is stored in a field, kept for unbind, and wired
    // to onClickSaveImage.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClickSaveImage'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", LinearLayout.class);
    view7f0900ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSaveImage();
      }
    });
    // btnFavorite is only stored; no listener is attached here, so any click handling for it is
    // set elsewhere.
    target.btnFavorite = Utils.findRequiredViewAsType(source, R.id.btn_favorite, "field 'btnFavorite'", LinearLayout.class);
    target.containerButton = Utils.findRequiredViewAsType(source, R.id.container_button, "field 'containerButton'", LinearLayout.class);
    target.viewCapture = Utils.findRequiredViewAsType(source, R.id.view_capture, "field 'viewCapture'", RelativeLayout.class);
    target.viewNote = Utils.findRequiredViewAsType(source, R.id.container_note, "field 'viewNote'", LinearLayout.class);
    target.textviewNote = Utils.findRequiredViewAsType(source, R.id.textview_note, "field 'textviewNote'", TextView.class);
    target.textviewStatus = Utils.findRequiredViewAsType(source, R.id.textview_status, "field 'textviewStatus'", TextView.class);
    target.imageMPayLogo = Utils.findRequiredViewAsType(source, R.id.image_mpay_logo, "field 'imageMPayLogo'", AdjustableImageView.class);
    target.icStatus = Utils.findRequiredViewAsType(source, R.id.ic_status, "field 'icStatus'", AdjustableImageView.class);
    target.icFavorite = Utils.findRequiredViewAsType(source, R.id.ic_favorite, "field 'icFavorite'", AdjustableImageView.class);
    target.viewCampaignCashback = Utils.findRequiredViewAsType(source, R.id.view_campaign_cashback, "field 'viewCampaignCashback'", LinearLayout.class);
    target.viewCampaignDiscount = Utils.findRequiredViewAsType(source, R.id.view_campaign_discount, "field 'viewCampaignDiscount'", LinearLayout.class);
    target.viewRefLogo = Utils.findRequiredViewAsType(source, R.id.view_ref_logo, "field 'viewRefLogo'", LinearLayout.class);
    target.viewRefLogo2 = Utils.findRequiredViewAsType(source, R.id.view_ref_logo2, "field 'viewRefLogo2'", LinearLayout.class);
    target.viewRef3 = Utils.findRequiredViewAsType(source, R.id.view_ref_3, "field 'viewRef3'", LinearLayout.class);
    target.viewRefLogo3 = Utils.findRequiredViewAsType(source, R.id.view_ref_logo3, "field 'viewRefLogo3'", LinearLayout.class);
    target.linearName = Utils.findRequiredViewAsType(source, R.id.linear_name, "field 'linearName'", LinearLayout.class);
    target.textRef1 = Utils.findRequiredViewAsType(source, R.id.textview_ref1, "field 'textRef1'", TextView.class);
    target.textRef2 = Utils.findRequiredViewAsType(source, R.id.textview_ref2, "field 'textRef2'", TextView.class);
    target.textRef3 = Utils.findRequiredViewAsType(source, R.id.textview_ref3, "field 'textRef3'", TextView.class);
    // The lookup checks the view's class, so the layout's view_logo must be an ImageView even
    // though the field name suggests text.
    target.textLogo = Utils.findRequiredViewAsType(source, R.id.view_logo, "field 'textLogo'", ImageView.class);
    target.textRefMain1 = Utils.findRequiredViewAsType(source, R.id.text_ref1, "field 'textRefMain1'", TextView.class);
    target.textRefMain2 = Utils.findRequiredViewAsType(source, R.id.text_ref2, "field 'textRefMain2'", TextView.class);
    target.textviewSlipName = Utils.findRequiredViewAsType(source, R.id.textview_slip_name, "field 'textviewSlipName'", TextView.class);
    // Must be a LottieAnimationView in the layout, or binding fails here.
    target.animFavorite = Utils.findRequiredViewAsType(source, R.id.anim_favorite, "field 'animFavorite'", LottieAnimationView.class);
    // The how-to button has no field on the controller. It is looked up only to attach
    // onClickHowto, and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_how_to, "method 'onClickHowto'");
    view7f0900b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHowto();
      }
    });
  }

  @Override
  public void unbind() {
    HistoryDetailFragmentViewController target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are released, so any later unbind call is rejected at the check
    // above.
    this.target = null;

    // Nulling the fields lets the controller outlive its view hierarchy without holding references
    // to those views.
    target.textviewSlipType = null;
    target.viewSlipSubType = null;
    target.textviewSlipSubType = null;
    target.textviewDateTime = null;
    target.textviewAmount = null;
    target.textviewFee = null;
    target.textviewSumAmount = null;
    target.textviewCampaignDiscount = null;
    target.textviewCampaignCashback = null;
    target.textviewOrderId = null;
    target.imageBottomLogo = null;
    target.btnShare = null;
    target.btnSave = null;
    target.btnFavorite = null;
    target.containerButton = null;
    target.viewCapture = null;
    target.viewNote = null;
    target.textviewNote = null;
    target.textviewStatus = null;
    target.imageMPayLogo = null;
    target.icStatus = null;
    target.icFavorite = null;
    target.viewCampaignCashback = null;
    target.viewCampaignDiscount = null;
    target.viewRefLogo = null;
    target.viewRefLogo2 = null;
    target.viewRef3 = null;
    target.viewRefLogo3 = null;
    target.linearName = null;
    target.textRef1 = null;
    target.textRef2 = null;
    target.textRef3 = null;
    target.textLogo = null;
    target.textRefMain1 = null;
    target.textRefMain2 = null;
    target.textviewSlipName = null;
    target.animFavorite = null;

    // Removing the listeners drops the views' references to the anonymous listeners, each of which
    // captures the controller.
    view7f0900d5.setOnClickListener(null);
    view7f0900d5 = null;
    view7f0900ce.setOnClickListener(null);
    view7f0900ce = null;
    view7f0900b8.setOnClickListener(null);
    view7f0900b8 = null;
  }
}

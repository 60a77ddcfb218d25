/*
 * Binds the views of a history-detail layout into fields of a HistoryDetailFragmentViewController
 * and routes taps on its share, save and how-to buttons to that controller's handlers. The
 * constructor resolves every view by id from the given root and assigns it straight into the
 * target. Each of the three button views is also kept in this object's own fields, so unbind can
 * later detach their listeners. unbind is one-shot: it nulls every target field and listener, and
 * a second call throws.
 */
package com.calmeria.boonterm.wallet.wallet.history.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView;

public class HistoryDetailFragmentViewController_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind, so it doubles as the guard against
   * clearing twice.
   */
  private HistoryDetailFragmentViewController target;

  /**
   * Kept here rather than read back from target.btnShare, because unbind nulls the target's fields
   * before it removes the listeners.
   */
  private View btnShareClickView;
  private View btnSaveClickView;
  private View btnHowToClickView;

  public HistoryDetailFragmentViewController_ViewBinding(
      final HistoryDetailFragmentViewController target, View source) {
    this.target = target;

    // Each Butter Knife lookup throws if the id is absent from source or the view is not of the
    // given class. The quoted description names the field in that error message.
    target.textviewSlipType = Utils.findRequiredViewAsType(source, R.id.textview_slip_type, "field 'textviewSlipType'", TextView.class);
    target.textviewSlipSubType = Utils.findRequiredViewAsType(source, R.id.textview_slip_sub_type, "field 'textviewSlipSubType'", TextView.class);
    target.textviewDateTime = Utils.findRequiredViewAsType(source, R.id.textview_date_time, "field 'textviewDateTime'", TextView.class);
    target.textviewAmount = Utils.findRequiredViewAsType(source, R.id.textview_amount, "field 'textviewAmount'", TextView.class);
    target.textviewFee = Utils.findRequiredViewAsType(source, R.id.textview_fee, "field 'textviewFee'", TextView.class);
    target.textviewSumAmount = Utils.findRequiredViewAsType(source, R.id.textview_sum_amount, "field 'textviewSumAmount'", TextView.class);
    target.textviewCampaignDiscount = Utils.findRequiredViewAsType(source, R.id.textview_campaign_discount, "field 'textviewCampaignDiscount'", TextView.class);
    target.textviewCampaignCashback = Utils.findRequiredViewAsType(source, R.id.textview_campaign_cashback, "field 'textviewCampaignCashback'", TextView.class);
    target.textviewOrderId = Utils.findRequiredViewAsType(source, R.id.textview_order_id, "field 'textviewOrderId'", TextView.class);
    target.imageBottomLogo = Utils.findRequiredViewAsType(source, R.id.image_bottom_logo, "field 'imageBottomLogo'", AdjustableImageView.class);
    // Reused for the three buttons, because each button needs the raw view for both the field cast
    // and the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClickShare'");
    // The same view object becomes both the public field and the click source, so the two always
    // refer to one widget.
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", RelativeLayout.class);
    btnShareClickView = view;
    // Butter Knife's debouncing listener drops further taps until the current one has been
    // dispatched. A quick double tap then runs onClickShare once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClickSaveImage'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", RelativeLayout.class);
    btnSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSaveImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_how_to, "field 'btnHowTo' and method 'onClickHowto'");
    target.btnHowTo = Utils.castView(view, R.id.btn_how_to, "field 'btnHowTo'", RelativeLayout.class);
    btnHowToClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHowto();
      }
    });
    target.containerButton = Utils.findRequiredViewAsType(source, R.id.container_button, "field 'containerButton'", RelativeLayout.class);
    target.viewCapture = Utils.findRequiredViewAsType(source, R.id.view_capture, "field 'viewCapture'", RelativeLayout.class);
    // The field name differs from the layout id (container_note), so a rename on either side must
    // keep this pairing.
    target.viewNote = Utils.findRequiredViewAsType(source, R.id.container_note, "field 'viewNote'", RelativeLayout.class);
    target.textviewNote = Utils.findRequiredViewAsType(source, R.id.textview_note, "field 'textviewNote'", TextView.class);
    target.imageMPayLogo = Utils.findRequiredViewAsType(source, R.id.image_mpay_logo, "field 'imageMPayLogo'", AdjustableImageView.class);
  }

  @Override
  public void unbind() {
    HistoryDetailFragmentViewController target = this.target;
    // A second unbind, or one after the target was cleared, fails loudly rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textviewSlipType = null;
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
    target.btnHowTo = null;
    target.containerButton = null;
    target.viewCapture = null;
    target.viewNote = null;
    target.textviewNote = null;
    target.imageMPayLogo = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the controller reachable.
    btnShareClickView.setOnClickListener(null);
    btnShareClickView = null;
    btnSaveClickView.setOnClickListener(null);
    btnSaveClickView = null;
    btnHowToClickView.setOnClickListener(null);
    btnHowToClickView = null;
  }
}

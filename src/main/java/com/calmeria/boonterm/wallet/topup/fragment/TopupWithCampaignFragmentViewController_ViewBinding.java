/*
 * Connects each @BindView field of the campaign top-up fragment to its view in the inflated
 * layout, and disconnects them again. The constructor looks every view up by id and class and
 * stores it in the fragment; unbind sets the same fields back to null. Each binding object is
 * meant to be unbound once.
 */
package com.calmeria.boonterm.wallet.topup.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The fragment is held only from construction until unbind.
 */
public class TopupWithCampaignFragmentViewController_ViewBinding implements Unbinder {
    private TopupWithCampaignFragmentViewController target;

    /**
     * findRequiredViewAsType fails if an id is missing from the layout or its view is not of the
     * requested class; the quoted field name is used in that error message.
     */
    public TopupWithCampaignFragmentViewController_ViewBinding(TopupWithCampaignFragmentViewController target, View source) {
        this.target = target;

        target.imageViewLogo = Utils.findRequiredViewAsType(source, R.id.ic_logo, "field 'imageViewLogo'", ImageView.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", ButtonOrange.class);
        target.imageProfile = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'imageProfile'", CircleImageView.class);
        target.textviewAmount = Utils.findRequiredViewAsType(source, R.id.textview_amount, "field 'textviewAmount'", TextView.class);
        target.textviewFee = Utils.findRequiredViewAsType(source, R.id.textview_fee, "field 'textviewFee'", TextView.class);
        target.textviewCampaignCashback = Utils.findRequiredViewAsType(source, R.id.textview_campaign_cashback, "field 'textviewCampaignCashback'", TextView.class);
        target.textviewCampaignDiscount = Utils.findRequiredViewAsType(source, R.id.textview_campaign_discount, "field 'textviewCampaignDiscount'", TextView.class);
        target.viewCampaignCashback = Utils.findRequiredViewAsType(source, R.id.view_campaign_cashback, "field 'viewCampaignCashback'", LinearLayout.class);
        target.viewCampaignDiscount = Utils.findRequiredViewAsType(source, R.id.view_campaign_discount, "field 'viewCampaignDiscount'", LinearLayout.class);
        target.viewDetail = Utils.findRequiredViewAsType(source, R.id.view_detail, "field 'viewDetail'", LinearLayout.class);
        target.textviewDetail = Utils.findRequiredViewAsType(source, R.id.textview_detail, "field 'textviewDetail'", TextView.class);
        target.textviewTotalMoney = Utils.findRequiredViewAsType(source, R.id.textview_total_money, "field 'textviewTotalMoney'", TextView.class);
        target.textviewTelephoneNumber = Utils.findRequiredViewAsType(source, R.id.textview_telephone_number, "field 'textviewTelephoneNumber'", TextView.class);
    }

    @Override
    public void unbind() {
        TopupWithCampaignFragmentViewController target = this.target;
        // A second unbind call throws here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so any repeated call stops at the check above.
        this.target = null;

        // Nulling every field drops the fragment's references to the view hierarchy being torn
        // down.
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
        target.textviewTelephoneNumber = null;
    }
}

/*
 * Binds ProfileFragment's image, text and container fields to views under a given root view, and
 * clears them all on unbind. Every lookup is required, so a missing id or a wrong view type fails
 * when the constructor runs, with an error message naming the field. The constructor and unbind
 * must be kept in step: unbind clears every field the constructor sets, in the same order.
 */
package com.calmeria.boonterm.wallet.main_new.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;

public class ProfileFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, then null; this null is what marks the bindings as
     * cleared.
     */
    private ProfileFragment target;

    /**
     * source is the root to search, normally the fragment's inflated view; the fields must be
     * non-private for these direct assignments.
     */
    public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType casts the found view to the given class, so a layout change of
        // view type fails here rather than later.
        target.img_profile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'img_profile'", ImageView.class);
        target.img_qr_button = Utils.findRequiredViewAsType(source, R.id.img_qr_button, "field 'img_qr_button'", ImageView.class);
        target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
        // Field names are used as they stand; the quoted name in each message must match its field
        // for the error text to be accurate.
        target.txtBalanch = Utils.findRequiredViewAsType(source, R.id.txtBalanch, "field 'txtBalanch'", TextView.class);
        target.txt_phone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txt_phone'", TextView.class);
        // The view* fields are bound with findRequiredView and kept as plain View, with no cast.
        target.viewDetailProfile = Utils.findRequiredView(source, R.id.viewDetailProfile, "field 'viewDetailProfile'");
        target.viewLogOut = Utils.findRequiredView(source, R.id.viewLogOut, "field 'viewLogOut'");
        target.viewChangePin = Utils.findRequiredView(source, R.id.viewChangePin, "field 'viewChangePin'");
        target.viewAddBank = Utils.findRequiredView(source, R.id.viewAddBank, "field 'viewAddBank'");
        target.viewContact = Utils.findRequiredView(source, R.id.viewContact, "field 'viewContact'");
        target.viewPrivacy = Utils.findRequiredView(source, R.id.viewPrivacy, "field 'viewPrivacy'");
        // The field viewTarm is bound to the id R.id.viewTerm; renaming either one means updating
        // this line and its line in unbind.
        target.viewTarm = Utils.findRequiredView(source, R.id.viewTerm, "field 'viewTarm'");
        target.viewTransfer = Utils.findRequiredView(source, R.id.viewTransfer, "field 'viewTransfer'");
        target.viewReport = Utils.findRequiredView(source, R.id.viewReport, "field 'viewReport'");
        target.viewFaq = Utils.findRequiredView(source, R.id.viewFaq, "field 'viewFaq'");
        target.viewEditKyc = Utils.findRequiredView(source, R.id.viewEditKyc, "field 'viewEditKyc'");
        target.viewWithdrawMoney = Utils.findRequiredView(source, R.id.viewWithdrawMoney, "field 'viewWithdrawMoney'");
        target.viewMessage = Utils.findRequiredView(source, R.id.viewMessage, "field 'viewMessage'");
        target.viewSetFingerprint = Utils.findRequiredView(source, R.id.viewSetFingerprint, "field 'viewSetFingerprint'");
        target.viewBindBmk = Utils.findRequiredView(source, R.id.viewBindBmk, "field 'viewBindBmk'");
        target.text_net_balance = Utils.findRequiredViewAsType(source, R.id.text_net_balance, "field 'text_net_balance'", TextView.class);
        // text_view_transfer is bound to R.id.main_text_view_transfer, not to an id of the same
        // name.
        target.text_view_transfer = Utils.findRequiredViewAsType(source, R.id.main_text_view_transfer, "field 'text_view_transfer'", TextView.class);
        target.text_view_withdraw_money = Utils.findRequiredViewAsType(source, R.id.text_view_withdraw_money, "field 'text_view_withdraw_money'", TextView.class);
        target.text_detail_profile = Utils.findRequiredViewAsType(source, R.id.text_detail_profile, "field 'text_detail_profile'", TextView.class);
        target.text_view_change_pin = Utils.findRequiredViewAsType(source, R.id.text_view_change_pin, "field 'text_view_change_pin'", TextView.class);
        target.text_view_set_fingerprint = Utils.findRequiredViewAsType(source, R.id.text_view_set_fingerprint, "field 'text_view_set_fingerprint'", TextView.class);
        // textViewMessage is bound to R.id.text_view_message; the field name and the id differ in
        // style.
        target.textViewMessage = Utils.findRequiredViewAsType(source, R.id.text_view_message, "field 'textViewMessage'", TextView.class);
        target.text_view_add_bank = Utils.findRequiredViewAsType(source, R.id.text_view_add_bank, "field 'text_view_add_bank'", TextView.class);
        target.text_view_faq = Utils.findRequiredViewAsType(source, R.id.text_view_faq, "field 'text_view_faq'", TextView.class);
        target.text_view_report = Utils.findRequiredViewAsType(source, R.id.text_view_report, "field 'text_view_report'", TextView.class);
        target.text_view_contact = Utils.findRequiredViewAsType(source, R.id.text_view_contact, "field 'text_view_contact'", TextView.class);
        target.text_view_term = Utils.findRequiredViewAsType(source, R.id.text_view_term, "field 'text_view_term'", TextView.class);
        target.text_view_privacy = Utils.findRequiredViewAsType(source, R.id.text_view_privacy, "field 'text_view_privacy'", TextView.class);
        target.text_view_logout = Utils.findRequiredViewAsType(source, R.id.text_view_logout, "field 'text_view_logout'", TextView.class);
        // txtEwalletLink and txtEwallet are separate ids, each bound to its own TextView.
        target.txtEwalletLink = Utils.findRequiredViewAsType(source, R.id.txtEwalletLink, "field 'txtEwalletLink'", TextView.class);
        target.txtEwallet = Utils.findRequiredViewAsType(source, R.id.txtEwallet, "field 'txtEwallet'", TextView.class);
        target.text_view_consent = Utils.findRequiredViewAsType(source, R.id.text_view_consent, "field 'text_view_consent'", TextView.class);
        // Bound last, and also cleared last in unbind.
        target.viewConsent = Utils.findRequiredView(source, R.id.viewConsent, "field 'viewConsent'");
    }

    @Override
    public void unbind() {
        // Copied to a local first, because the field is nulled before the view fields are cleared.
        ProfileFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means any later unbind call hits the exception above.
        this.target = null;

        // Each field is nulled so the fragment holds no references to these views after unbinding.
        target.img_profile = null;
        target.img_qr_button = null;
        target.txt_name = null;
        target.txtBalanch = null;
        target.txt_phone = null;
        target.viewDetailProfile = null;
        target.viewLogOut = null;
        target.viewChangePin = null;
        target.viewAddBank = null;
        target.viewContact = null;
        target.viewPrivacy = null;
        target.viewTarm = null;
        target.viewTransfer = null;
        target.viewReport = null;
        target.viewFaq = null;
        target.viewEditKyc = null;
        target.viewWithdrawMoney = null;
        target.viewMessage = null;
        target.viewSetFingerprint = null;
        target.viewBindBmk = null;
        target.text_net_balance = null;
        target.text_view_transfer = null;
        target.text_view_withdraw_money = null;
        target.text_detail_profile = null;
        target.text_view_change_pin = null;
        target.text_view_set_fingerprint = null;
        target.textViewMessage = null;
        target.text_view_add_bank = null;
        target.text_view_faq = null;
        target.text_view_report = null;
        target.text_view_contact = null;
        target.text_view_term = null;
        target.text_view_privacy = null;
        target.text_view_logout = null;
        target.txtEwalletLink = null;
        target.txtEwallet = null;
        target.text_view_consent = null;
        // Last field cleared; a field added to the constructor must also be added to this list.
        target.viewConsent = null;
    }
}

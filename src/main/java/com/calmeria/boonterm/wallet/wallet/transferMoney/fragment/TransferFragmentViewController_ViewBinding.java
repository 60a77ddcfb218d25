/*
 * Wires the views of a transfer screen's layout into the fields of a
 * TransferFragmentViewController and sends taps on the contact button to its onClickOpenContact
 * method. The constructor must run after the layout has been inflated under source. unbind
 * reverses the binding by clearing every field the constructor set and the one listener it
 * attached, and it may be called only once per binding.
 */
package com.calmeria.boonterm.wallet.wallet.transferMoney.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class TransferFragmentViewController_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind. A null value also marks that the binding has
   * already been cleared.
   */
  private TransferFragmentViewController target;

  /**
   * Kept only so unbind can detach the listener, because target.btnOpenContact is nulled before
   * that step runs.
   */
  private View btnOpenContactView;

  public TransferFragmentViewController_ViewBinding(final TransferFragmentViewController target,
      View source) {
    this.target = target;

    View view;
    // Each lookup here throws if source lacks the id or if the view has another type. A layout
    // missing any of these views therefore fails at bind time, with the quoted field name in the
    // message.
    target.imageProfile = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'imageProfile'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_open_contact, "field 'btnOpenContact' and method 'onClickOpenContact'");
    target.btnOpenContact = Utils.castView(view, R.id.btn_open_contact, "field 'btnOpenContact'", ImageView.class);
    btnOpenContactView = view;
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // double tap does not run onClickOpenContact twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickOpenContact();
      }
    });
    target.edittextTelephone = Utils.findRequiredViewAsType(source, R.id.edittext_telephone, "field 'edittextTelephone'", AutoCompleteTextView.class);
    target.edittextMoney = Utils.findRequiredViewAsType(source, R.id.edittext_money, "field 'edittextMoney'", EditText.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", ButtonOrange.class);
    target.edittextNote = Utils.findRequiredViewAsType(source, R.id.edittext_note, "field 'edittextNote'", EditText.class);
    target.textBalance = Utils.findRequiredViewAsType(source, R.id.text_balance, "field 'textBalance'", TextView.class);
    target.btnOpenMyQr = Utils.findRequiredViewAsType(source, R.id.btn_open_my_qr, "field 'btnOpenMyQr'", ImageView.class);
    target.btnBewallet = Utils.findRequiredViewAsType(source, R.id.btnBewallet, "field 'btnBewallet'", CardView.class);
    target.btnPromtpay = Utils.findRequiredViewAsType(source, R.id.btnPromtpay, "field 'btnPromtpay'", CardView.class);
    target.img_bewallet = Utils.findRequiredViewAsType(source, R.id.img_bewallet, "field 'img_bewallet'", ImageView.class);
    target.img_prompt = Utils.findRequiredViewAsType(source, R.id.img_prompt, "field 'img_prompt'", ImageView.class);
    target.faqPromptpay = Utils.findRequiredViewAsType(source, R.id.faqPromptpay, "field 'faqPromptpay'", TextView.class);
    target.inputEditTelephone = Utils.findRequiredViewAsType(source, R.id.input_edit_telephone, "field 'inputEditTelephone'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    TransferFragmentViewController target = this.target;
    // A second unbind on the same binding reaches this throw, because the first call nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageProfile = null;
    target.btnOpenContact = null;
    target.edittextTelephone = null;
    target.edittextMoney = null;
    target.btnConfirm = null;
    target.edittextNote = null;
    target.textBalance = null;
    target.btnOpenMyQr = null;
    target.btnBewallet = null;
    target.btnPromtpay = null;
    target.img_bewallet = null;
    target.img_prompt = null;
    target.faqPromptpay = null;
    target.inputEditTelephone = null;

    // The anonymous listener captures target, so it must be removed to stop the view from keeping
    // the controller alive.
    btnOpenContactView.setOnClickListener(null);
    btnOpenContactView = null;
  }
}

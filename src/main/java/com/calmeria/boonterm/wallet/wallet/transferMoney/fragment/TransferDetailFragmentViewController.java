/*
 * Shows the confirmation screen of a money transfer and starts the next step when the user
 * confirms. While the fragment is resumed it listens on RxBus for one of two events:
 * UpdateTransferMoney for a wallet-to-wallet transfer, or UpdateTransferMoneyPrompt for a prompt
 * lookup. Each handler fills the views, stores amount, fee, note and recipient in fields, and sets
 * isPromptpay. onClickConfirm checks amount plus fee against the wallet balance and copies the
 * details into TransferHelper; it then either calls requestOtp, which moves the parent to page 2
 * on success, or jumps straight to page 3. Views are bound in onContentViewCreated before
 * onActivityCreated wires the confirm button, and the page controller is found in onAttach.
 */
package com.calmeria.boonterm.wallet.wallet.transferMoney.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragmentWithToolBar;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;
import com.calmeria.boonterm.wallet.custom.ui.OnSingleClickListener;
import com.calmeria.boonterm.wallet.login_new.NewConfirmOTPFragmentViewController;
import com.calmeria.boonterm.wallet.main.ApplicationConfigData;
import com.calmeria.boonterm.wallet.model.AccountHelper;
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.otpRequest.OtpService;
import com.calmeria.boonterm.wallet.service.otpRequest.bean.OtpParam;
import com.calmeria.boonterm.wallet.service.otpRequest.bean.OtpResponse;
import com.calmeria.boonterm.wallet.service.wallet.bean.Campaign;
import com.calmeria.boonterm.wallet.service.wallet.bean.CheckUserResultModel;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.utility.Utils;
import com.calmeria.boonterm.wallet.wallet.transferMoney.FragmentPageAdapter;
import com.calmeria.boonterm.wallet.wallet.transferMoney.manage.TransferHelper;
import com.calmeria.boonterm.wallet.wallet.transferMoney.model.SendingLookupReq;
import com.calmeria.boonterm.wallet.wallet.transferMoney.model.SendingLookupRes;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.subscriptions.CompositeSubscription;

public class TransferDetailFragmentViewController extends BaseFragmentWithToolBar {
    @BindView(R.id.image_profile) CircleImageView imageProfile;
    @BindView(R.id.image_profile_user_destination) CircleImageView imageProfileUserDest;
    @BindView(R.id.textview_name) TextView textviewName;
    @BindView(R.id.textview_telephone) TextView textviewTelephone;
    @BindView(R.id.textview_money) TextView textviewMoney;
    @BindView(R.id.textview_total_money) TextView textviewTotalMoney;
    @BindView(R.id.btn_confirm) ButtonOrange btnConfirm;
    @BindView(R.id.textview_include_fee) TextView textviewIncludeFee;
    @BindView(R.id.textview_campaign_discount) TextView textviewCampaignDiscount;
    @BindView(R.id.textview_campaign_cashback) TextView textviewCampaignCashback;
    @BindView(R.id.view_campaign_discount) LinearLayout viewCampaignDiscount;
    @BindView(R.id.view_campaign_cashback) LinearLayout viewCampaignCashback;
    @BindView(R.id.textview_note) TextView textViewNote;
    @BindView(R.id.text_transfer_money_between_account) TextView textTransferMoneyBetweenAccount;
    @BindView(R.id.text_note) LinearLayout textNote;
    @BindView(R.id.img_prompt) ImageView imgPrompt;
    /**
     * Set only by the wallet event; when it is non-null, its discounted price and fee replace
     * amount and fee.
     */
    private Campaign campaign;

    /**
     * Recipient from the last wallet event; onClickConfirm reads its campaign on the wallet path,
     * so that path needs a wallet event first.
     */
    private CheckUserResultModel userDestinationData;
    private String telephone;
    /**
     * Null until an event arrives; onClickConfirm unboxes amount + fee, so confirming needs one of
     * the two events to have set it.
     */
    private Double amount;
    private Double fee = 0.0;
    private CompositeSubscription compositeSubscription;
    private FragmentPageAdapter.OnNextPage mController;
    private String note;
    /**
     * Picks the branch in onClickConfirm: true after a prompt event, false after a wallet event.
     */
    private boolean isPromptpay = false;
    /**
     * These start as null and as an empty request, and only the prompt event replaces them.
     * requestOtp passes both in TransferEvent on either path, so a wallet transfer carries
     * whatever the last prompt event left.
     */
    private SendingLookupRes sendingLookupRes;
    private SendingLookupReq sendingLookupReq = new SendingLookupReq();

    /**
     * Passes an empty Bundle; nothing is read from the arguments, and all data reaches the
     * fragment through RxBus events.
     */
    public static TransferDetailFragmentViewController newInstance() {
        TransferDetailFragmentViewController fragment = new TransferDetailFragmentViewController();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * RxBus event for the prompt path; the handler in onResume reads the lookup result for name,
     * proxy value, amount and fee, and keeps both request and response for the OTP step.
     */
    public static class UpdateTransferMoneyPrompt {
        SendingLookupReq sendingLookupReq;
        SendingLookupRes sendingLookupRes;
        String note;

        public UpdateTransferMoneyPrompt(SendingLookupReq sendingLookupReq, SendingLookupRes sendingLookupRes,
                String note) {
            this.sendingLookupReq = sendingLookupReq;

            this.sendingLookupRes = sendingLookupRes;

            this.note = note;
        }
    }

    /**
     * RxBus event for the wallet-to-wallet path; the handler takes the fee from userData, not from
     * this event.
     */
    public static class UpdateTransferMoney {
        double fee;
        double money;
        String telephoneNumber;
        String note;
        CheckUserResultModel userData;
        String userAvatar;

        /**
         * userData must be non-null with a member, and telephoneNumber must have at least six
         * characters, because the handler splits it with substring(0, 3), (3, 6) and (6).
         */
        public UpdateTransferMoney(double money, double fee, String telephoneNumber, String note, CheckUserResultModel userData, String userAvatar) {
            this.money = money;
            this.money = money;
            this.telephoneNumber = telephoneNumber;
            this.note = note;
            this.userData = userData;
            this.userAvatar = userAvatar;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh CompositeSubscription is made on every resume, because onPause unsubscribes the
        // old one and an unsubscribed composite unsubscribes anything added later. Events sent
        // while paused are not seen here.
        compositeSubscription = new CompositeSubscription();
        compositeSubscription.add(RxBus.getInstance().toObserverable().
                subscribe(o -> {
                    if (o instanceof UpdateTransferMoney) {
                        isPromptpay = false;
                        UpdateTransferMoney event = (UpdateTransferMoney) o;
                        userDestinationData = event.userData;
                        telephone = event.telephoneNumber;
                        campaign = event.userData.getCampaign();
                        note = event.note;
                        amount = event.money;
                        fee = event.userData.getFee();
                        // An empty or null note hides both the note row and its label, so the "-"
                        // written for null is never visible.
                        textViewNote.setVisibility(TextUtils.isEmpty(note) ? View.GONE : View.VISIBLE);
                        textNote.setVisibility(TextUtils.isEmpty(note) ? View.GONE : View.VISIBLE);
                        textViewNote.setText(note == null ? "-" : note);
                        textviewMoney.setText(String.format(Utils.getNumber(amount)));
                        // Total is amount plus the user-data fee, e.g. 500 and 10 give 510 as
                        // formatted by Utils.getNumber; the campaign branch below may overwrite
                        // it.
                        textviewTotalMoney.setText(String.format("%s", Utils.getNumber(amount + fee)));
                        textviewName.setText(String.format(event.userData.getMember().getFullName()));
                        // Fee is shown with two decimals, e.g. 5.0 becomes "5.00".
                        textviewIncludeFee.setText(String.format("%.02f", fee));
                        imageProfileUserDest.setVisibility(View.VISIBLE);

                        imgPrompt.setVisibility(View.GONE);
                        textTransferMoneyBetweenAccount.setText("บี วอลเล็ท");

                        Glide.with(getContext())
                                .load(TextUtils.isEmpty(event.userAvatar) ? "" : event.userAvatar)
                                .asBitmap()
                                .placeholder(R.drawable.new_profile_main)
                                .into(imageProfileUserDest);
                        // Formats the number as 3-3-rest, e.g. "0812345678" becomes
                        // "081-234-5678".
                        textviewTelephone.setText(String.format("%s-%s-%s", event.telephoneNumber.substring(0, 3),
                                event.telephoneNumber.substring(3, 6), event.telephoneNumber.substring(6)));

                        // With a campaign, the charged amount is the discounted price, while the
                        // money row and TransferHelper get the price before discount. For example,
                        // a price before discount of 100, a price of 90 and a fee of 0 show money
                        // 100 and total 90.
                        if (campaign != null) {
                            TransferHelper.getInstance().setTransferMoney(campaign.getPriceBeforeDiscount());
                            amount = campaign.getPrice();
                            fee = campaign.getFee();
                            textviewMoney.setText(String.format(Utils.getNumber((campaign.getPriceBeforeDiscount()))));
                            textviewTotalMoney.setText(Utils.getNumber(amount + fee));
                            // Shows the fee-before-discount text, falling back to "0.00" when it
                            // is empty or the literal string "null".
                            textviewIncludeFee.setText(!TextUtils.isEmpty(campaign.getFeeBeforeStr()) && !campaign.getFeeBeforeStr().equalsIgnoreCase("null") ? campaign.getFeeBeforeStr() : "0.00");
                            // Each campaign row is shown only when Utils builds non-empty text for
                            // it; with no campaign list, both rows are hidden.
                            if(campaign.getCampaignList() !=null){
                                String campaignDiscount = Utils.campaignDiscountText(campaign.getCampaignList());
                                if (!TextUtils.isEmpty(campaignDiscount)){
                                    textviewCampaignDiscount.setText(campaignDiscount);
                                    viewCampaignDiscount.setVisibility(View.VISIBLE);
                                }else {
                                    viewCampaignDiscount.setVisibility(View.GONE);
                                }
                                String campaignCashback = Utils.campaignCashback(campaign.getCampaignList());
                                if (!TextUtils.isEmpty(campaignCashback)){
                                    textviewCampaignCashback.setText(campaignCashback);
                                    viewCampaignCashback.setVisibility(View.VISIBLE);
                                }else {
                                    viewCampaignCashback.setVisibility(View.GONE);
                                }
                            }else{
                                viewCampaignDiscount.setVisibility(View.GONE);
                                viewCampaignCashback.setVisibility(View.GONE);
                            }
                        } else {
                            viewCampaignDiscount.setVisibility(View.GONE);
                            viewCampaignCashback.setVisibility(View.GONE);
                        }

                        // Loads the sender's own avatar from the account data on every wallet
                        // event.
                        Glide.with(getContext())
                                .load(TextUtils.isEmpty(AccountHelper.getInstance().getAccountData().getFileUrl()) ? "" : AccountHelper.getInstance().getAccountData().getFileUrl())
                                .asBitmap()
                                .placeholder(R.drawable.new_profile_main)
                                .into(imageProfile);
                    } else if (o instanceof UpdateTransferMoneyPrompt) {
                        isPromptpay = true;
                        UpdateTransferMoneyPrompt event1 = (UpdateTransferMoneyPrompt) o;
                        note = event1.note;
                        // Amount and fee come from the lookup result as strings parsed with
                        // Double.valueOf, so a non-numeric value throws; a null fee counts as
                        // 0.00.
                        amount = Double.valueOf(event1.sendingLookupRes.getResult().getTranAmount());
                        fee = Double.valueOf(event1.sendingLookupRes.getResult().getFee() != null ? event1.sendingLookupRes.getResult().getFee() : "0.00");
                        sendingLookupRes = event1.sendingLookupRes;
                        sendingLookupReq = event1.sendingLookupReq;
                        textTransferMoneyBetweenAccount.setText("พร้อมเพย์");
                        // Swaps the recipient avatar for the prompt icon and shows the proxy value
                        // where the wallet path shows a phone number.
                        imageProfileUserDest.setVisibility(View.GONE);
                        imgPrompt.setVisibility(View.VISIBLE);
                        textviewName.setText(event1.sendingLookupRes.getResult().getToDisplayName());
                        textviewTelephone.setText(event1.sendingLookupRes.getResult().getToProxyValue());
                        textViewNote.setVisibility(TextUtils.isEmpty(note) ? View.GONE : View.VISIBLE);
                        textNote.setVisibility(TextUtils.isEmpty(note) ? View.GONE : View.VISIBLE);
                        // Campaign rows never apply on this path.
                        viewCampaignDiscount.setVisibility(View.GONE);
                        viewCampaignCashback.setVisibility(View.GONE);
                        textViewNote.setText(note == null ? "-" : note);
                        textviewMoney.setText(Utils.getNumber(amount));
                        textviewTotalMoney.setText(Utils.getNumber(amount + fee));
                        textviewIncludeFee.setText(Utils.getNumber(fee));
                        // Writes the parsed amount back into the response with two decimals and
                        // Locale.US, so the decimal mark is always a dot, e.g. "1500" becomes
                        // "1500.00". This response object is what requestOtp later sends in
                        // TransferEvent.
                        sendingLookupRes.getResult().setTranAmount(String.format(java.util.Locale.US, "%.2f", amount).trim());

                    }

                }));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops listening while paused; onResume subscribes again with a new composite.
        compositeSubscription.unsubscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes again, which has no further effect on an already unsubscribed composite.
        compositeSubscription.unsubscribe();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root consumes touches, so taps on empty space do not reach views behind this
        // page.
        view.setClickable(true);
        return view;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the view is returned unattached and the caller places it.
        return inflater.inflate(R.layout.new_fragment_wallet_transfer_money_detail,container,false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The page controller is the parent fragment when nested, otherwise the hosting Activity.
        // Whichever it is must implement FragmentPageAdapter.OnNextPage, or attach fails with
        // ClassCastException.
        if (getParentFragment() != null) {
            try {
                mController = (FragmentPageAdapter.OnNextPage) getParentFragment();
            } catch (ClassCastException e) {
                throw new ClassCastException(getParentFragment().getClass().getName() +
                        " must implement " + TransferDetailFragmentViewController.class.getName());
            }
        } else {
            try {
                mController = (FragmentPageAdapter.OnNextPage) ((Activity) context);
            } catch (ClassCastException e) {
                throw new ClassCastException(context.getClass().getName() +
                        " must implement " + TransferDetailFragmentViewController.class.getName());
            }
        }

        // requestOtp's callbacks use mActivity to reach the UI thread; it is left unchanged when
        // the context is not an Activity.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onContentViewCreated(View contentView, Bundle savedInstanceState) {
        super.onContentViewCreated(contentView, savedInstanceState);
        // Binding here fills the @BindView fields before onActivityCreated uses btnConfirm.
        ButterKnife.bind(this, contentView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Routes confirm taps through OnSingleClickListener to onClickConfirm.
        btnConfirm.setContent(getString(R.string.text_confirm), new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                onClickConfirm();
            }
        });
    }

    /**
     * Checks amount plus fee against the wallet balance, and a sum equal to the balance passes.
     * For example, with a balance of 1000, a sum of 1000 goes on while 1000.01 shows the balance
     * alert.
     */
    private void onClickConfirm() {
        double sum = amount + fee;

        if (sum > AccountHelper.getInstance().getAccountData().getWallet().getBalanceAmount()) {
            DialogHelper.showAlertDialog(getActivity(), getContext().getResources().getString(R.string.text_dialog_title),
                    getContext().getString(R.string.text_account_balance_not_enouge), null);
        } else {
            // The prompt path always asks for an OTP, whatever the sum, and stores the note and the
            // PromptPay recipient in TransferHelper, which the PIN page saves as a recent recipient.
            if (isPromptpay) {
                TransferHelper.getInstance().setTelephoneNumber(sendingLookupReq.getToProxyValue());
                TransferHelper.getInstance().setNote(note);
                requestOtp();
            } else {
                // TransferHelper gets the price before discount when a campaign exists, otherwise
                // amount. The OTP threshold below still uses sum, which is the discounted amount
                // plus fee.
                TransferHelper.getInstance().setTransferMoney(userDestinationData.getCampaign() != null ? userDestinationData.getCampaign().getPriceBeforeDiscount() : amount);
                TransferHelper.getInstance().setTelephoneNumber(telephone);
                TransferHelper.getInstance().setNote(note);
                // Transfers of 1000 or more need an OTP; smaller ones go straight to the PIN page
                if (sum >= 1000) {
                    requestOtp();
                } else {
                    RxBus.getInstance().send(new TransferConfirmPinFragmentViewController.ClearPinEvent());
                    mController.onNextPage(3);
                }
            }
        }
    }

    /**
     * Shows a loading dialog and asks the OTP service for a code sent to the signed-in account's
     * mobile number. The callbacks hide the dialog and then either advance to page 2 or report the
     * error.
     */
    private void requestOtp() {
        DialogHelper.showLoadingDialog(getActivity());

        Call<OtpResponse> call = ServiceGenerator.createServiceOTPWithSession(OtpService.class)
                .requestOTP(new OtpParam(AccountHelper.getInstance().getAccountData().getMobilePhoneNo()));

        call.enqueue(new Callback<OtpResponse>() {
            @Override
            public void onResponse(Call<OtpResponse> call, Response<OtpResponse> response) {
                OtpResponse model = response.body();
                // Every UI step is skipped when mActivity is null, including hiding the loading
                // dialog.
                if (mActivity != null)
                    mActivity.runOnUiThread(() -> DialogHelper.hideLoadingDialog());
                if (model != null && model.isSuccess()) {
                    if (mActivity != null)
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The reference code is stored both in preferences and in
                                // TransferHelper. The PIN and OTP pages then get their events
                                // before the parent moves to page 2.
                                ApplicationConfigData.prefs().setRefTransfer(model.getResult().getRefCode());
                                TransferHelper.getInstance().setRefCode(model.getResult().getRefCode());
                                RxBus.getInstance().send(new TransferConfirmPinFragmentViewController.ClearPinEvent());
                                RxBus.getInstance().send(new NewConfirmOTPFragmentViewController.ConfirmOTPEvent(60));
                                RxBus.getInstance().send(new TransferConfirmOTPFragmentViewController.TransferEvent(model.getResult().getRefCode(), sendingLookupReq,
                                        sendingLookupRes));
                                mController.onNextPage(2);
                            }
                        });
                } else {
                    // A null body or an unsuccessful result is passed, with the error body and
                    // request, to ServiceUtils.checkSessionExpire; the page does not change.
                    ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<OtpResponse> call, Throwable t) {
                // Network failures hide the dialog and hand the throwable's message to
                // ServiceUtils.handleFailure.
                if (mActivity != null)
                    mActivity.runOnUiThread(() -> {
                        DialogHelper.hideLoadingDialog();
                        ServiceUtils.handleFailure(getActivity(), t.getMessage());
                    });
            }
        });
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

}

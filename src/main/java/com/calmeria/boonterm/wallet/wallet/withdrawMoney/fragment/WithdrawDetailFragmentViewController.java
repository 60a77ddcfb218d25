/*
 * Shows the confirmation page of a withdrawal: the selected bank, the amount, the fee, the total,
 * an optional note and any campaign discount or cashback. Its data arrives as an
 * UpdateWithdrawMoney event on RxBus, subscribed in onStart. The handler stores amount, fee, note
 * and campaign and fills the views. With a campaign, amount and fee are replaced by the campaign's
 * figures. On confirm, the total is checked against the wallet balance and the money and note are
 * stored in WithdrawHelper. A total of 1000 or more requests an OTP and moves to page 3; a smaller
 * total clears the PIN and moves to page 4.
 */
package com.calmeria.boonterm.wallet.wallet.withdrawMoney.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.calmeria.boonterm.wallet.wallet.withdrawMoney.FragmentPageAdapter;
import com.calmeria.boonterm.wallet.wallet.withdrawMoney.manage.WithdrawHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.subscriptions.CompositeSubscription;

/**
 * Needs an UpdateWithdrawMoney event before confirm is pressed, because onClickConfirm reads
 * withdrawData and the host from onAttach.
 */
public class WithdrawDetailFragmentViewController extends BaseFragmentWithToolBar {
    /**
     * The bound views below stay null until ButterKnife.bind runs in onContentViewCreated; the
     * event handler tests textviewMoney alone before writing to all of them.
     */
    @BindView(R.id.image_bank_avatar)
    CircleImageView imageBankAvatar;
    @BindView(R.id.textview_bank_name)
    TextView textviewBankName;
    @BindView(R.id.textview_account_number)
    TextView textviewAccountNumber;
    @BindView(R.id.textview_money)
    TextView textviewMoney;
    @BindView(R.id.textview_total_money)
    TextView textviewTotalMoney;
    @BindView(R.id.btn_confirm)
    ButtonOrange btnConfirm;
    @BindView(R.id.text_include_fee)
    TextView textviewIncludeFee;
    @BindView(R.id.viewIncludeFee)
    View viewIncludeFee;
    @BindView(R.id.textview_note)
    TextView textviewNote;
    @BindView(R.id.text_note)
    LinearLayout textNote;
    @BindView(R.id.textview_campaign_discount)
    TextView textviewCampaignDiscount;
    @BindView(R.id.textview_campaign_cashback)
    TextView textviewCampaignCashback;
    @BindView(R.id.view_campaign_discount)
    LinearLayout viewCampaignDiscount;
    @BindView(R.id.view_campaign_cashback)
    LinearLayout viewCampaignCashback;


    /**
     * Host that switches pages; set in onAttach from the parent fragment or, failing that, the
     * activity.
     */
    private FragmentPageAdapter.OnNextPage mController;
    /**
     * Set from the event, then overwritten by the campaign price and fee when a campaign exists;
     * their sum is what confirm checks against the balance and the 1000 threshold.
     */
    private double amount, fee;
    private String accountNumber;
    private String bankName;
    /**
     * Null until the first UpdateWithdrawMoney event arrives.
     */
    private CheckUserResultModel withdrawData;
    private String note;
    private Campaign campaign;

    private CompositeSubscription compositeSubscription;

    /**
     * Arguments are left empty because all data for this page comes through the RxBus event.
     */
    public static WithdrawDetailFragmentViewController newInstance() {

        WithdrawDetailFragmentViewController fragment = new WithdrawDetailFragmentViewController();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run again after onStop, and nothing unsubscribes at onStop, so the old
        // subscription is dropped here to keep a single handler.
        if (compositeSubscription != null) compositeSubscription.unsubscribe();
        compositeSubscription = new CompositeSubscription();
        // The bus carries every event type, so the handler acts only on UpdateWithdrawMoney.
        compositeSubscription.add(RxBus.getInstance().toObserverable().subscribe(event -> {
            if (event instanceof UpdateWithdrawMoney) {
                UpdateWithdrawMoney data = (UpdateWithdrawMoney) event;
                this.withdrawData = data.userData;
                this.amount = data.money;
                this.fee = withdrawData.getFee();
                this.note = data.note;
                this.campaign = withdrawData.getCampaign();
                // The fields above are stored even when the views are not bound yet, but only this
                // handler writes the views, so they are filled only for events that arrive after
                // binding.
                if (textviewMoney != null) {
                    textviewMoney.setText(String.format(Utils.getNumber(amount)));
                    // Total shown is amount plus fee, e.g. 500 + 10 gives 510, formatted by
                    // Utils.getNumber.
                    textviewTotalMoney.setText(String.format("%s", Utils.getNumber(amount + withdrawData.getFee())));

                    // A zero fee hides the fee row; this choice uses withdrawData's fee even when
                    // a campaign later changes the fee text.
                    viewIncludeFee.setVisibility(withdrawData.getFee() == 0 ? View.GONE : View.VISIBLE);
                    // Two decimals, so a fee of 10 shows as "10.00".
                    textviewIncludeFee.setText(String.format("%.02f", fee));
                    // The note label and its row are hidden together for a null or empty note; the
                    // "-" text is set in that case but is not visible.
                    textviewNote.setVisibility(TextUtils.isEmpty(data.note) ? View.GONE : View.VISIBLE);
                    textNote.setVisibility(TextUtils.isEmpty(data.note) ? View.GONE : View.VISIBLE);
                    textviewNote.setText(!TextUtils.isEmpty(data.note) ?  data.note: "-");

                    // Image comes from the bank selected in WithdrawHelper, not from the event; a
                    // load error or an empty URL both fall back to ic_bank.
                    if (!TextUtils.isEmpty(WithdrawHelper.getInstance().getBankSelect().getImgUrl())) {
                        Glide.with(getContext())
                                .load(WithdrawHelper.getInstance().getBankSelect().getImgUrl())
                                .error(R.drawable.ic_bank)
                                .into(imageBankAvatar);
                    } else {
                        Glide.with(getContext()).load(R.drawable.ic_bank).into(imageBankAvatar);
                    }

                    // With a campaign, the money row shows the price before discount while the
                    // total uses the discounted price plus the campaign fee, e.g. before-discount
                    // 100, price 90, fee 5 shows 100 and a total of 95.
                    if (campaign != null) {
                        this.amount = campaign.getPrice();
                        this.fee = campaign.getFee();
                        // WithdrawHelper keeps the pre-discount price, matching what
                        // onClickConfirm stores again later.
                        WithdrawHelper.getInstance().setMoney(campaign.getPriceBeforeDiscount());
                        textviewMoney.setText(String.format(Utils.getNumber(campaign.getPriceBeforeDiscount())));
                        textviewTotalMoney.setText(Utils.getNumber(amount + fee));

                        // Fee text is the campaign's pre-discount fee string unless it is empty or
                        // the literal word "null", then "0.00".
                        textviewIncludeFee.setText(!TextUtils.isEmpty(campaign.getFeeBeforeStr()) && !campaign.getFeeBeforeStr().equalsIgnoreCase("null") ? campaign.getFeeBeforeStr() : "0.00");

                        // A null campaign list hides both the discount row and the cashback row.
                        if (campaign.getCampaignList() != null) {
                            // find discount in campaign
                            String discountText = Utils.campaignDiscountText(campaign.getCampaignList());
                            // Each campaign row is shown only when its Utils helper returns
                            // non-empty text.
                            if (!TextUtils.isEmpty(discountText)) {
                                textviewCampaignDiscount.setText(discountText);
                                viewCampaignDiscount.setVisibility(View.VISIBLE);

                            } else {
                                viewCampaignDiscount.setVisibility(View.GONE);
                            }

                            // find cashback in campaign
                            String creditText = Utils.campaignCashback(campaign.getCampaignList());
                            if (!TextUtils.isEmpty(creditText)) {
                                textviewCampaignCashback.setText(creditText);
                                viewCampaignCashback.setVisibility(View.VISIBLE);

                            } else {
                                viewCampaignCashback.setVisibility(View.GONE);
                            }

                        } else {
                            viewCampaignDiscount.setVisibility(View.GONE);
                            viewCampaignCashback.setVisibility(View.GONE);
                        }

                    } else {
                        viewCampaignDiscount.setVisibility(View.GONE);
                        viewCampaignCashback.setVisibility(View.GONE);
                    }

                    // Bank name and account number also come from WithdrawHelper's selected bank.
                    textviewBankName.setText(WithdrawHelper.getInstance().getBankSelect().getBankName());
                    textviewAccountNumber.setText(WithdrawHelper.getInstance().getBankSelect().getAccountNumber());

                }
            }
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on onStart having created the subscription.
        compositeSubscription.unsubscribe();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root consumes touches on empty areas, so they do not reach views behind this
        // fragment.
        view.setClickable(true);
        return view;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, so the base class can place it in its toolbar layout.
        View view = inflater.inflate(R.layout.fragment_wallet_withdraw_money_detail, container, false);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A parent fragment is preferred as host; whichever host is used must implement
        // OnNextPage, or attaching fails with a ClassCastException.
        if (getParentFragment() != null) {
            try {
                mController = (FragmentPageAdapter.OnNextPage) getParentFragment();
            } catch (ClassCastException e) {
                throw new ClassCastException(getParentFragment().getClass().getName()
                        + " must implement "
                        + WithdrawDetailFragmentViewController.class.getName());
            }
        } else {
            try {
                mController = (FragmentPageAdapter.OnNextPage) (Activity) context;
            } catch (ClassCastException e) {
                throw new ClassCastException(context.getClass().getName()
                        + " must implement "
                        + WithdrawDetailFragmentViewController.class.getName());
            }
        }

        // Kept so the OTP callbacks can post work with runOnUiThread.
        if (context instanceof Activity) {
            this.mActivity = (Activity) context;
        }
    }

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        // Binding must happen here, before onActivityCreated uses btnConfirm and before the event
        // handler writes the views.
        ButterKnife.bind(this, view);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Taps go through OnSingleClickListener, which is the only route into onClickConfirm.
        btnConfirm.setContent(getString(R.string.text_confirm), new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                onClickConfirm();
            }
        });
    }

    private void onClickConfirm() {
        // E.g. amount 950 plus fee 10 is 960, so a balance of 900 shows the alert and nothing is
        // stored or sent.
        if (amount + fee > AccountHelper.getInstance().getAccountData().getWallet().getBalanceAmount()) {
            DialogHelper.showAlertDialog(getActivity(), getContext().getResources().getString(R.string.text_dialog_title), getContext().getString(R.string.text_account_balance_not_enouge), null);
        } else {
            // With a campaign, the stored money is the pre-discount price; otherwise it is amount,
            // which has no campaign override in that case.
            WithdrawHelper.getInstance().setMoney(withdrawData.getCampaign() != null ? withdrawData.getCampaign().getPriceBeforeDiscount() : amount);
            WithdrawHelper.getInstance().setNote(note);
            // A total of exactly 1000 takes the OTP path, e.g. 995 + 5; a total of 990 + 5 = 995
            // skips the OTP and jumps to the PIN page.
            if (amount + fee >= 1000) {
                this.requestOtp();
            } else {
                // The PIN page is cleared before it is shown.
                RxBus.getInstance().send(new WithdrawConfirmPinFragmentViewController.ClearPinEvent());
                mController.onNextPage(4);
            }
        }
    }

    private void requestOtp() {
        // The loading dialog is hidden in both the response callback and the failure callback, in
        // each case only when mActivity is set.
        DialogHelper.showLoadingDialog(getActivity());
        OtpService otpService = ServiceGenerator.createServiceOTPWithSession(OtpService.class);
        // OTP is sent to the mobile number of the logged-in account.
        Call<OtpResponse> otpResponseCall = otpService.requestOTP(new OtpParam(AccountHelper.getInstance().getAccountData().getMobilePhoneNo()));
        otpResponseCall.enqueue(new Callback<OtpResponse>() {
            @Override
            public void onResponse(Call<OtpResponse> call, Response<OtpResponse> response) {
                // For a non-2xx response Retrofit gives a null body, which falls to the else
                // branch below.
                OtpResponse otpResponse = response.body();
                if (mActivity != null) {
                    mActivity.runOnUiThread(() -> DialogHelper.hideLoadingDialog());
                }

                // Success needs both a parsed body and its success flag.
                if (otpResponse != null && otpResponse.isSuccess()) {
                    if (mActivity != null) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // navigates to page OTP
                                ApplicationConfigData.prefs().setRefTransfer(otpResponse.getResult().getRefCode());
                                WithdrawHelper.getInstance().setRefCode(otpResponse.getResult().getRefCode());

                                RxBus.getInstance().send(new WithdrawConfirmPinFragmentViewController.ClearPinEvent());

                                RxBus.getInstance().send(new NewConfirmOTPFragmentViewController.ConfirmOTPEvent(300));
                                RxBus.getInstance().send(new WithdrawConfirmOTPFragmentViewController.WithdrawRefcodeEvent(otpResponse.getResult().getRefCode()));

                                mController.onNextPage(3);
                            }
                        });
                    }
                } else {
                    // Any other outcome passes the error body and request to the session-expiry
                    // check; the loading dialog was already hidden above.
                    ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<OtpResponse> call, Throwable t) {
                if (mActivity != null) {
                    // A network failure hides the loading dialog and reports the throwable's
                    // message.
                    mActivity.runOnUiThread(() -> {
                        DialogHelper.hideLoadingDialog();
                        ServiceUtils.handleFailure(getActivity(), t.getMessage());
                    });
                }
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

    /**
     * Event object posted on RxBus by other code to feed this page; its fields are package-private
     * and read directly by the handler in onStart.
     */
    public static class UpdateWithdrawMoney {

        double money;
        CheckUserResultModel userData;
        String note;

        public UpdateWithdrawMoney(double money, String note, CheckUserResultModel userData) {
            this.money = money;
            this.note = note;
            this.userData = userData;
        }
    }

}

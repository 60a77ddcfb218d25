/*
 * Shows the confirmation step of a top-up payment, filling amount, fee, total, phone number,
 * detail text and the service logo from the shared TopupHelper singleton and the profile picture
 * from AccountHelper. After those defaults are shown, loadTransactionDetail asks the wallet
 * service for campaign pricing for the chosen service and amount; when a campaign comes back, the
 * amount and fee fields and the shown rows take the campaign values and the discount and cashback
 * rows appear. The confirm button checks amount plus fee against the wallet balance, then stacks a
 * PIN screen, or first requests an OTP and stacks the OTP screen when the total is 1000 or more.
 * Views are bound in onContentViewCreated, and onActivityCreated relies on that having run.
 */
package com.calmeria.boonterm.wallet.topup.fragment;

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
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;
import com.calmeria.boonterm.wallet.custom.ui.OnSingleClickListener;
import com.calmeria.boonterm.wallet.main.ApplicationConfigData;
import com.calmeria.boonterm.wallet.main_new.favorite.FavoriteActivity;
import com.calmeria.boonterm.wallet.model.AccountHelper;
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.otpRequest.OtpService;
import com.calmeria.boonterm.wallet.service.otpRequest.bean.OtpParam;
import com.calmeria.boonterm.wallet.service.otpRequest.bean.OtpResponse;
import com.calmeria.boonterm.wallet.service.wallet.WalletService;
import com.calmeria.boonterm.wallet.service.wallet.bean.QueryCampaignResponseModel;
import com.calmeria.boonterm.wallet.topup.TopupActivity;
import com.calmeria.boonterm.wallet.topup.manager.TopupHelper;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.utility.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopupWithCampaignFragmentViewController extends BaseFragment {

    private String result;

    /**
     * Amount charged on confirm: set from TopupHelper in onActivityCreated and replaced by the
     * campaign's discounted price when a campaign is returned.
     */
    private Double amount;
    /**
     * Fee charged on confirm, set the same way as amount: TopupHelper first, campaign fee if one
     * is returned.
     */
    private Double fee;

    /**
     * These fields are filled by ButterKnife in onContentViewCreated and set back to null by the
     * binding's unbind, so they must not be touched outside that window.
     */
    @BindView(R.id.ic_logo)
    ImageView imageViewLogo;
    @BindView(R.id.btn_confirm)
    ButtonOrange btnConfirm;
    @BindView(R.id.image_profile)
    CircleImageView imageProfile;
    @BindView(R.id.textview_amount)
    TextView textviewAmount;
    @BindView(R.id.textview_fee)
    TextView textviewFee;
    @BindView(R.id.textview_campaign_cashback)
    TextView textviewCampaignCashback;
    @BindView(R.id.textview_campaign_discount)
    TextView textviewCampaignDiscount;
    @BindView(R.id.view_campaign_cashback)
    LinearLayout viewCampaignCashback;
    @BindView(R.id.view_campaign_discount)
    LinearLayout viewCampaignDiscount;
    @BindView(R.id.view_detail)
    LinearLayout viewDetail;
    @BindView(R.id.textview_detail)
    TextView textviewDetail;
    @BindView(R.id.textview_total_money)
    TextView textviewTotalMoney;
    @BindView(R.id.textview_telephone_number)
    TextView textviewTelephoneNumber;

    /**
     * The arguments bundle is left empty because every input is read from the TopupHelper and
     * AccountHelper singletons.
     */
    public static TopupWithCampaignFragmentViewController newInstance() {
        TopupWithCampaignFragmentViewController topupFragmentViewController = new TopupWithCampaignFragmentViewController();
        Bundle args = new Bundle();
        topupFragmentViewController.setArguments(args);
        return topupFragmentViewController;
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public TopupWithCampaignFragmentViewController() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root consumes taps on empty areas, so they do not fall through to views
        // stacked beneath this fragment.
        view.setClickable(true);
        return view;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated layout root is returned unattached.
        return inflater.inflate(R.layout.new_fragment_topup_with_campaign, container, false);
    }

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        // Binding here makes every @BindView field usable from onActivityCreated on.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // ic_user serves as both placeholder and error image, so a profile without a picture, or
        // one whose picture fails to load, shows that icon.
        Glide.with(getContext())
                .load(TextUtils.isEmpty(AccountHelper.getInstance().getAccountData().getFileUrl()) ? "" : AccountHelper.getInstance().getAccountData().getFileUrl()).asBitmap()
                .placeholder(R.drawable.ic_user)
                .error(R.drawable.ic_user)
                .into(imageProfile);

        Glide.with(getContext())
                .load(TopupHelper.getInstance().getService().getFileUrl())
                .placeholder(R.drawable.bewallet_history)
                .error(R.drawable.bewallet_history)
                .into(imageViewLogo);

        // The confirm button's only action is onClickConfirm.
        btnConfirm.setContent(getString(R.string.text_confirm_payment), new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                onClickConfirm();
            }
        });

        // Seeding amount and fee here keeps confirmation working when the campaign query fails or
        // returns no campaign.
        amount = TopupHelper.getInstance().getAmount();
        fee = TopupHelper.getInstance().getFee();

        textviewAmount.setText(Utils.getNumber(TopupHelper.getInstance().getAmount()));
        textviewFee.setText(Utils.getNumber(TopupHelper.getInstance().getFee()));
        // Total shown with two decimals before any campaign is known, e.g. amount 100 and fee 5
        // give 105.00 under a dot-decimal locale; a campaign response overwrites it.
        textviewTotalMoney.setText(String.format("%.2f", TopupHelper.getInstance().getAmount() + TopupHelper.getInstance().getFee()));

        // The phone row is shown only for a non-empty number and hidden otherwise.
        if (!TextUtils.isEmpty(TopupHelper.getInstance().getTelephoneNumber())) {
            textviewTelephoneNumber.setVisibility(View.VISIBLE);
            textviewTelephoneNumber.setText(TopupHelper.getInstance().getTelephoneNumber());
        } else {
            textviewTelephoneNumber.setVisibility(View.GONE);
        }

        // With no detail text, the detail row keeps the visibility the layout gives it.
        if (!TextUtils.isEmpty(TopupHelper.getInstance().getDetail())) {
            viewDetail.setVisibility(View.VISIBLE);
            textviewDetail.setText(TopupHelper.getInstance().getDetail());
        }

        // The campaign query runs last, so the defaults above stay on screen if it yields nothing.
        loadTransactionDetail();
    }

    /**
     * Sends the service id and amount as strings, so an amount of 100.0 goes out as "100.0"; a
     * loading dialog covers the call until either callback hides it.
     */
    private void loadTransactionDetail() {
        DialogHelper.showLoadingDialog(getActivity());
        WalletService startupService = ServiceGenerator.createServiceWithSession(WalletService.class);
        Call<QueryCampaignResponseModel> call = startupService.getWalletWithPriceAndServiceId(String.valueOf(TopupHelper.getInstance().getService().getId()), String.valueOf(TopupHelper.getInstance().getAmount()));
        call.enqueue(new Callback<QueryCampaignResponseModel>() {
            @Override
            public void onResponse(Call<QueryCampaignResponseModel> call, Response<QueryCampaignResponseModel> response) {
                // Each piece of UI work is gated on mActivity, which onAttach sets, and is posted
                // with runOnUiThread.
                if (mActivity != null) {
                    mActivity.runOnUiThread(() -> {
                        DialogHelper.hideLoadingDialog();
                    });
                }
                final QueryCampaignResponseModel model = response.body();
                // Anything other than a body flagged success, including an error response with no
                // body, goes to checkSessionExpire with the error body and request.
                if (model != null && model.isSuccess()) {
                    // Without a campaign in the result, both campaign rows are hidden below and
                    // the TopupHelper values stay in force.
                    if (model.getResult() != null && model.getResult() != null && model.getResult().getCampaign() != null) {
                        if (mActivity != null) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The amount row shows the pre-discount price while the amount
                                    // field takes the discounted one, so the total reflects the
                                    // discount: before 100, price 90, fee 5 shows 100 and a total
                                    // of 95.
                                    textviewAmount.setText(Utils.getNumber(model.getResult().getCampaign().getPriceBeforeDiscount()));
                                    amount = model.getResult().getCampaign().getPrice();
                                    fee = model.getResult().getCampaign().getFee();
                                    textviewTotalMoney.setText(Utils.getNumber(amount + fee));
                                    // Uses the campaign's fee-before text unless it is empty or
                                    // the literal word "null", in which case 0.00 is shown.
                                    textviewFee.setText(!TextUtils.isEmpty(model.getResult().getCampaign().getFeeBeforeStr()) && !model.getResult().getCampaign().getFeeBeforeStr().equalsIgnoreCase("null") ? model.getResult().getCampaign().getFeeBeforeStr() : "0.00");

                                    // Each row appears only when its Utils helper builds non-empty
                                    // text from the campaign list; with no list, both rows are
                                    // hidden.
                                    if (model.getResult().getCampaign().getCampaignList() != null) {
                                        String campaignDiscount = Utils.campaignDiscountText(model.getResult().getCampaign().getCampaignList());
                                        if (!TextUtils.isEmpty(campaignDiscount)) {
                                            textviewCampaignDiscount.setText(campaignDiscount);
                                            viewCampaignDiscount.setVisibility(View.VISIBLE);
                                        } else {
                                            viewCampaignDiscount.setVisibility(View.GONE);
                                        }

                                        String campaignCashback = Utils.campaignCashback(model.getResult().getCampaign().getCampaignList());
                                        if (!TextUtils.isEmpty(campaignCashback)) {
                                            textviewCampaignCashback.setText(campaignCashback);
                                            viewCampaignCashback.setVisibility(View.VISIBLE);
                                        } else {
                                            viewCampaignCashback.setVisibility(View.GONE);
                                        }
                                    } else {
                                        viewCampaignDiscount.setVisibility(View.GONE);
                                        viewCampaignCashback.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    } else {
                        if (mActivity != null) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    viewCampaignDiscount.setVisibility(View.GONE);
                                    viewCampaignCashback.setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                } else {
                    ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<QueryCampaignResponseModel> call, Throwable t) {
                if (mActivity != null) {
                    mActivity.runOnUiThread(() -> {
                        DialogHelper.hideLoadingDialog();
                    });
                }
                // The throwable's message is passed to handleFailure after the dialog is hidden.
                ServiceUtils.handleFailure(getActivity(), t.getMessage());
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mActivity is what every network callback checks and posts to before touching the UI.
        if (context instanceof Activity) {
            this.mActivity = (Activity) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Compares amount plus fee, including campaign values if applied, with the wallet balance;
     * only a strictly larger total shows the balance alert, so paying exactly the balance
     * proceeds. Totals of 1000 or more need an OTP, e.g. 990 plus 10 goes to requestOtp while 950
     * plus 5 goes straight to the PIN screen.
     */
    private void onClickConfirm() {
        if (amount + fee > AccountHelper.getInstance().getAccountData().getWallet().getBalanceAmount()) {
            DialogHelper.showAlertDialog(getActivity(), getContext().getResources().getString(R.string.text_dialog_title), getContext().getString(R.string.text_account_balance_not_enouge), null);
        } else {
            if (amount + fee >= 1000) {
                requestOtp();
            } else {
                // The same title text is posted as both a TopupActivity and a FavoriteActivity
                // event, so whichever of those hosts listens receives it.
                RxBus.getInstance().send(new TopupActivity.TopupEvent(getString(R.string.text_wallet_title_verify_user)));
                RxBus.getInstance().send(new FavoriteActivity.FavoriteEvent(getString(R.string.text_wallet_title_verify_user)));
                // The PIN screen is added on top inside fragment_content and pushed as
                // "verifyPin", so back returns to this screen.
                getChildFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_out_right)
                        .add(R.id.fragment_content, TopupVerifyPinFragmentViewController.newInstance())
                        .addToBackStack("verifyPin")
                        .commit();
            }
        }
    }

    /**
     * Requests an OTP for the account's mobile number; on success the returned reference code is
     * stored and handed to the OTP screen.
     */
    private void requestOtp() {
        DialogHelper.showLoadingDialog(getActivity());
        OtpService otpService = ServiceGenerator.createServiceOTPWithSession(OtpService.class);
        Call<OtpResponse> call = otpService.requestOTP(new OtpParam(AccountHelper.getInstance().getAccountData().getMobilePhoneNo()));
        call.enqueue(new Callback<OtpResponse>() {
            @Override
            public void onResponse(Call<OtpResponse> call, Response<OtpResponse> response) {
                final OtpResponse model = response.body();
                if (mActivity != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogHelper.hideLoadingDialog();
                        }
                    });
                }
                if (model != null && model.isSuccess()) {
                    if (mActivity != null) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The reference code is both saved in preferences and passed to
                                // the OTP screen together with 60.
                                ApplicationConfigData.prefs().setRefTopup(model.getResult().getRefCode());

                                RxBus.getInstance().send(new TopupActivity.TopupEvent(getString(R.string.text_wallet_title_verify_user)));
                                RxBus.getInstance().send(new FavoriteActivity.FavoriteEvent(getString(R.string.text_wallet_title_verify_user)));

                                // commitAllowingStateLoss lets this network callback commit even
                                // after the host's state has been saved, where a plain commit
                                // would throw; such a transaction is not restored if the state is
                                // later recreated.
                                getChildFragmentManager()
                                        .beginTransaction()
                                        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_out_right)
                                        .add(R.id.fragment_content, TopupConfirmOTPFragmentViewController.newInstance(model.getResult().getRefCode(), 60))
                                        .addToBackStack("confirmOtp")
                                        .commitAllowingStateLoss();
                            }
                        });
                    }
                } else {
                    // Unsuccessful or missing bodies are handed to checkSessionExpire, as in the
                    // campaign query.
                    ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<OtpResponse> call, Throwable t) {
                // Both hiding the dialog and reporting the failure happen only while mActivity is
                // set.
                if (mActivity != null) {
                    mActivity.runOnUiThread(() -> {
                        DialogHelper.hideLoadingDialog();
                        ServiceUtils.handleFailure(getActivity(), t.getMessage());
                    });
                }
            }
        });
    }
}

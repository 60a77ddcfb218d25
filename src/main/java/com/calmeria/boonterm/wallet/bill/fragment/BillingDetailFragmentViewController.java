/*
 * Shows the details of a pending bill and carries the payment through the channel the user picks.
 * On activity creation it reads the bill from the BillingHelper singleton and the user from
 * AccountHelper. It fills the shared amount and fee fields from the bill options, then from a
 * campaign if there is one, then from an editable amount input when the form carries an amount
 * key. Three radio rows set SERVICE_TAG, with the wallet preselected. The confirm button checks
 * the amount and calls onClickConfirm, which writes amount and fee back to BillingHelper and then
 * either continues a wallet payment (an OTP screen for totals of 1000 or more, a direct vending or
 * locker transaction, or a PIN screen) or opens the bank or card activity. Network callbacks rely
 * on mActivity, captured in onAttach, to post dialog changes to the UI thread.
 */
package com.calmeria.boonterm.wallet.bill.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;
import com.bumptech.glide.Glide;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.bill.BillingActivity;
import com.calmeria.boonterm.wallet.bill.adapter.BillPaymentAdapter;
import com.calmeria.boonterm.wallet.bill.manager.BillingHelper;
import com.calmeria.boonterm.wallet.bill.wallet.PaymentCreditActivity;
import com.calmeria.boonterm.wallet.custom.dynamicform.InputView;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;
import com.calmeria.boonterm.wallet.custom.ui.FormInputEdittext;
import com.calmeria.boonterm.wallet.custom.ui.OnSingleClickListener;
import com.calmeria.boonterm.wallet.main.ApplicationConfigData;
import com.calmeria.boonterm.wallet.main_new.favorite.FavoriteActivity;
import com.calmeria.boonterm.wallet.main_new.history.NewHistoryDetailActivity;
import com.calmeria.boonterm.wallet.model.AccountHelper;
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.service.ResponseServiceWithAccountData;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.otpRequest.OtpService;
import com.calmeria.boonterm.wallet.service.otpRequest.bean.OtpParam;
import com.calmeria.boonterm.wallet.service.otpRequest.bean.OtpResponse;
import com.calmeria.boonterm.wallet.service.wallet.WalletService;
import com.calmeria.boonterm.wallet.service.wallet.bean.DepositBankAvailableDataResponse;
import com.calmeria.boonterm.wallet.service.wallet.bean.OptionsModel;
import com.calmeria.boonterm.wallet.test.FormInput;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.utility.Utils;
import com.calmeria.boonterm.wallet.wallet.adapter.MenuType;
import com.calmeria.boonterm.wallet.wallet.addMoney.AddMoneyActivity;
import com.calmeria.boonterm.wallet.wallet.addMoney.fragment.adapter.AccountModel;
import com.calmeria.boonterm.wallet.wallet.addMoney.fragment.adapter.BankModel;
import com.calmeria.boonterm.wallet.wallet.addMoney.fragment.adapter.NonBankAdapter;
import com.calmeria.boonterm.wallet.wallet.addMoney.fragment.adapter.NonBankModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import java8.util.function.Consumer;
import java8.util.stream.StreamSupport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BillingDetailFragmentViewController extends BaseFragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    /**
     * The system recreates fragments through a public no-argument constructor, and newInstance
     * builds through it as well.
     */
    public BillingDetailFragmentViewController() {
    }

    /**
     * Attaches an empty argument bundle, so nothing is passed through arguments; every value the
     * screen shows is read later from the BillingHelper and AccountHelper singletons.
     */
    public static BillingDetailFragmentViewController newInstance() {
        BillingDetailFragmentViewController fragment = new BillingDetailFragmentViewController();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These are the values SERVICE_TAG can hold. onClickConfirm compares SERVICE_TAG against them,
     * ignoring case, to choose the payment branch.
     */
    private static final String BEWALLET = "BEWALLET";
    private static final String BANK = "BANK";
    private static final String CREDIT_CARD = "CREDIT_CARD";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root consumes touches, so taps on empty parts of this screen do not fall
        // through to views underneath it.
        rootView.setClickable(true);
        return rootView;

    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.new_fragment_bill_detail, container, false);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onContentViewCreated(View root, Bundle savedInstanceState) {
        super.onContentViewCreated(root, savedInstanceState);
        // Fills every @BindView field from root. onActivityCreated and the click handlers
        // dereference those fields, so the fields can only be used after this call.
        ButterKnife.bind(this, root);
    }

    /**
     * Bill amount without the fee. It is set from the Amount or Price option, the DONATE amount,
     * the campaign price or the editable input, whichever runs last. A value of exactly zero
     * blocks confirmation.
     */
    private double amount;
    /**
     * Fee added to amount for the displayed total, the balance check and the 1000 threshold. It
     * stays 0 when no Fee option or campaign supplies one.
     */
    private double fee;
    /**
     * First form input whose key equals amount ignoring case, or null when the form has none.
     */
    private FormInput inputFormAmount;
    /**
     * True whenever inputFormAmount was found, even when a non-null menu type keeps the editable
     * field hidden. It selects the validating branch in onClickConfirm.
     */
    private boolean isHadAmountInDynamicDetail;
    /**
     * Phone number typed for SMS. It is only assigned in onClickConfirm, and only when the menu
     * type is null.
     */
    private String mobile;
    /**
     * The chosen payment channel. It starts as the wallet and is changed by onCheckedChanged and
     * onClick.
     */
    private String SERVICE_TAG = BEWALLET;

    private BillPaymentAdapter mAccountAdapter;

    @BindView(R.id.ic_logo)
    ImageView imageViewLogo;
    @BindView(R.id.image_profile)
    CircleImageView imageProfile;

    @BindView(R.id.btn_confirm)
    ButtonOrange btnConfirm;

    @BindView(R.id.view_payment)
    LinearLayout viewPayment;
    @BindView(R.id.payment_radio)
    RadioButton paymentRadio;
    /**
     * Holds the channel rows. It is hidden for vending, locker and categories 7 and 8, which
     * leaves the wallet default in place.
     */
    @BindView(R.id.paymentChannelArea)
    LinearLayout paymentChannelArea;
    @BindView(R.id.view_bank)
    LinearLayout viewBank;
    @BindView(R.id.bank_radio)
    RadioButton bankRadio;
    @BindView(R.id.view_credit)
    LinearLayout viewCredit;
    @BindView(R.id.credit_radio)
    RadioButton creditRadio;

    @BindView(R.id.text_balance)
    TextView textBalance;

    @BindView(R.id.view_bill_code)
    LinearLayout viewBillCode;
    @BindView(R.id.textview_bill_code)
    TextView textviewBillCode;

    @BindView(R.id.view_campaign_discount)
    LinearLayout viewCampaignDiscount;
    @BindView(R.id.textview_campaign_discount)
    TextView textviewCampaignDiscount;

    @BindView(R.id.view_campaign_cashback)
    LinearLayout viewCampaignCashback;
    @BindView(R.id.textview_campaign_cashback)
    TextView textviewCampaignCashback;

    /**
     * Read-only amount block. It is swapped with viewInputAmountDynamicDetail when the form
     * carries an editable amount.
     */
    @BindView(R.id.container_pay_balance)
    LinearLayout viewAmountFromService;
    @BindView(R.id.view_input_dynamic_amount)
    FormInputEdittext viewInputAmountDynamicDetail;

    /**
     * Phone entry row. It is made visible only in editable-amount mode, where a 10-character value
     * is required.
     */
    @BindView(R.id.view_mobile_sms)
    LinearLayout viewMobileSMS;
    @BindView(R.id.edittext_inputMobileSms)
    EditText inputMobileSMS;

    @BindView(R.id.textview_pay_balance)
    TextView textviewPayBalance;
    @BindView(R.id.textview_title_pay)
    TextView textviewTitlePay;
    @BindView(R.id.textview_fee)
    TextView textviewFee;
    @BindView(R.id.textview_total_money)
    TextView textviewTotalMoney;

    @BindView(R.id.view_detail)
    LinearLayout viewDetail;
    @BindView(R.id.textview_detail)
    TextView textviewDetail;

    @BindView(R.id.view_dynamic_detail)
    InputView viewDynamicDetail;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both the radios and the rows around them are wired. Either path ends with one radio
        // checked and SERVICE_TAG matching it.
        paymentRadio.setOnCheckedChangeListener(this);
        bankRadio.setOnCheckedChangeListener(this);
        creditRadio.setOnCheckedChangeListener(this);

        viewPayment.setOnClickListener(this);
        viewBank.setOnClickListener(this);
        viewCredit.setOnClickListener(this);

        // Clicking an unchecked RadioButton checks it. That fires onCheckedChanged with true,
        // which clears the other radios and sets SERVICE_TAG to BEWALLET. This makes the wallet
        // the default before any branch below hides the channel area.
        paymentRadio.performClick();

        // The detail row is shown only for non-empty detail text; otherwise it keeps the
        // visibility set in the layout.
        if (!TextUtils.isEmpty(BillingHelper.getInstance().getDetail())) {
            viewDetail.setVisibility(View.VISIBLE);
            textviewDetail.setText(BillingHelper.getInstance().getDetail());
        }

        // Loads the service logo from its file URL and falls back to a drawable when the load
        // fails. Without a service or URL the logo is made INVISIBLE, so its space stays reserved.
        if (BillingHelper.getInstance().getService() != null && BillingHelper.getInstance().getService().getFileUrl() != null) {
            Glide.with(getContext())
                    .load(BillingHelper.getInstance().getService().getFileUrl())
                    .fitCenter()
                    .error(R.drawable.bewallet_history)
                    .into(imageViewLogo);
        } else {
            imageViewLogo.setVisibility(View.INVISIBLE);
        }

        //Vending
        if (BillingHelper.getInstance().isVending()) {
            paymentChannelArea.setVisibility(View.GONE);

            imageViewLogo.setVisibility(View.VISIBLE);

            Glide.with(getActivity())
                    .load(R.drawable.ic_vending_icon)
                    .error(R.drawable.bewallet_history)
                    .into(imageViewLogo);
        } else if (BillingHelper.getInstance().isLocker()) {
            paymentChannelArea.setVisibility(View.GONE);

            imageViewLogo.setVisibility(View.VISIBLE);

            Glide.with(getActivity())
                    .load(R.drawable.bewallet_history)
                    .error(R.drawable.bewallet_history)
                    .into(imageViewLogo);

        } else if (BillingHelper.getInstance().getCategory().equalsIgnoreCase("7") || BillingHelper.getInstance().getCategory().equalsIgnoreCase("8")) {
            paymentChannelArea.setVisibility(View.GONE);
        } else {
            if (BillingHelper.getInstance().getService() == null ||
                    BillingHelper.getInstance().getService().getPaymentCreditCard() == null ||
                    BillingHelper.getInstance().getService().getPaymentCreditCard().equalsIgnoreCase("I")) {
                viewCredit.setVisibility(View.GONE);
            }
        }

        // A null or empty profile URL is replaced before loading, and ic_user is shown whenever
        // the load fails.
        Glide.with(getContext())
                .load(TextUtils.isEmpty(AccountHelper.getInstance().getAccountData().getFileUrl()) ? "" : AccountHelper.getInstance().getAccountData().getFileUrl())
                .asBitmap()
                .error(R.drawable.ic_user)
                .into(imageProfile);

        btnConfirm.setContent(getString(R.string.text_confirm_payment), new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // amount is compared with exactly 0. A bill whose options, campaign and input
                // never set it therefore gets the enter-amount alert instead of reaching
                // onClickConfirm.
                if (amount == 0) {
                    DialogHelper.showAlertDialog(getActivity()
                            , getContext().getResources().getString(R.string.text_dialog_title)
                            , getString(R.string.text_alert_enter_bill_money)
                            , null);
                } else {
                    onClickConfirm();
                }
            }
        });

        //fill output from service
        StreamSupport.stream(BillingHelper.getInstance().getBillOptions()).forEach(new Consumer<OptionsModel>() {
            @Override
            public void accept(OptionsModel optionsModel) {
                // For DONATE, the amount comes from BillingHelper on every option whatever its
                // key, and only the Fee key is read. Amount, Price and SessionID options are
                // passed over in this mode.
                if (BillingHelper.getInstance().getMenuType() == MenuType.DONATE) {
                    textviewPayBalance.setText(Utils.getNumber(BillingHelper.getInstance().getAmount()));
                    amount = BillingHelper.getInstance().getAmount();

                    if (optionsModel.getKey().equalsIgnoreCase("Fee")) {
                        // A literal null string counts as zero, so a Fee of null gives fee 0 and a
                        // fee text of 0.00. The same value is parsed separately for the fee, the
                        // fee text and the total.
                        fee = Double.valueOf(optionsModel.getValue().equalsIgnoreCase("null") ? "0" : optionsModel.getValue());
                        textviewFee.setText(String.format("%.02f"
                                , Double.valueOf(optionsModel.getValue().equalsIgnoreCase("null") ? "0" : optionsModel.getValue())));
                        textviewTotalMoney.setText(Utils.getNumber(amount +
                                Double.valueOf(optionsModel.getValue().equalsIgnoreCase("null") ? "0" : optionsModel.getValue())));
                    }
                } else if (optionsModel.getKey().equalsIgnoreCase("Amount")) {
                    // Commas are stripped before the value is formatted for the pay-balance text.
                    textviewPayBalance.setText(Utils.getNumber(Double.valueOf(optionsModel.getValue().replace(",", ""))));
                    amount = Double.valueOf(optionsModel.getValue());
                } else if (!optionsModel.getKey().equalsIgnoreCase("Amount") && optionsModel.getKey().equalsIgnoreCase("Price")) {
                    // A Price option fills amount and the pay-balance text the same way an Amount
                    // option does.
                    textviewPayBalance.setText(Utils.getNumber(Double.valueOf(optionsModel.getValue().replace(",", ""))));
                    amount = Double.valueOf(optionsModel.getValue());
                } else if (optionsModel.getKey().equalsIgnoreCase("Fee")) {
                    fee = Double.valueOf(optionsModel.getValue().equalsIgnoreCase("null") ? "0" : optionsModel.getValue());
                    textviewFee.setText(String.format("%.02f"
                            , Double.valueOf(optionsModel.getValue().equalsIgnoreCase("null") ? "0" : optionsModel.getValue())));
                    textviewTotalMoney.setText(Utils.getNumber(amount +
                            Double.valueOf(optionsModel.getValue().equalsIgnoreCase("null") ? "0" : optionsModel.getValue())));
                } else if (optionsModel.getKey().equalsIgnoreCase("SessionID")) {
                    // The SessionID value is shown as the bill code only when it does not contain
                    // sessionid in any letter case.
                    if (!optionsModel.getValue().toLowerCase().contains("sessionid")) {
                        textviewBillCode.setVisibility(View.VISIBLE);
                        textviewBillCode.setText(optionsModel.getValue());
                    }
                }
            }
        });

        //fill cashback & discount
        if (BillingHelper.getInstance().getCampaign() != null &&
                BillingHelper.getInstance().getCampaign().getCampaignList() != null) {

            // A campaign overrides what the options set. A non-zero price before discount is
            // written back as BillingHelper's amount, while the local amount becomes the
            // discounted price and fee becomes the campaign fee. With price before discount 500,
            // price 450 and fee 10, the screen shows 500 to pay and 460 total, and amount is 450.
            if (BillingHelper.getInstance().getCampaign().getPriceBeforeDiscount() != 0.00) {
                BillingHelper.getInstance().setAmount(BillingHelper.getInstance().getCampaign().getPriceBeforeDiscount());
            }

            // Each campaign row appears only when its helper returns non-empty text, and is hidden
            // otherwise.
            String discountText = Utils.campaignDiscountText(BillingHelper.getInstance().getCampaign().getCampaignList());
            if (!TextUtils.isEmpty(discountText)) {
                textviewCampaignDiscount.setText(discountText);
                viewCampaignDiscount.setVisibility(View.VISIBLE);
            } else {
                viewCampaignDiscount.setVisibility(View.GONE);
            }

            String cashbackText = Utils.campaignCashback(BillingHelper.getInstance().getCampaign().getCampaignList());
            if (!TextUtils.isEmpty(cashbackText)) {
                textviewCampaignCashback.setText(cashbackText);
                viewCampaignCashback.setVisibility(View.VISIBLE);
            } else {
                viewCampaignCashback.setVisibility(View.GONE);
            }

            fee = BillingHelper.getInstance().getCampaign().getFee();
            amount = BillingHelper.getInstance().getCampaign().getPrice();
            // The fee text uses the campaign's fee-before string, falling back to 0.00 when that
            // string is empty or the literal null. The fee field itself keeps the campaign fee.
            textviewFee.setText(String.format(getString(R.string.text_include_fee),
                    !TextUtils.isEmpty(BillingHelper.getInstance().getCampaign().getFeeBeforeStr()) && !BillingHelper.getInstance().getCampaign().getFeeBeforeStr().equalsIgnoreCase("null") ? BillingHelper.getInstance().getCampaign().getFeeBeforeStr() : "0.00"));
            textviewPayBalance.setText(Utils.getNumber(BillingHelper.getInstance().getCampaign().getPriceBeforeDiscount()));
            textviewTotalMoney.setText(Utils.getNumber(BillingHelper.getInstance().getCampaign().getPrice() +
                    BillingHelper.getInstance().getCampaign().getFee()));
        } else {
            // Without a campaign only the cashback row is hidden; the discount row keeps its
            // layout visibility.
            viewCampaignCashback.setVisibility(View.GONE);
        }


        // The read-only amount is the default. The block below switches to the editable input when
        // the form allows it.
        viewAmountFromService.setVisibility(View.VISIBLE);
        viewInputAmountDynamicDetail.setVisibility(View.GONE);
        //end fill cashback & discount

        if (BillingHelper.getInstance().getFormInput() != null && BillingHelper.getInstance().getFormInput().size() > 0) {

            //check amount
            inputFormAmount = Stream.of(BillingHelper.getInstance().getFormInput()).filter(new Predicate<FormInput>() {
                @Override
                public boolean test(FormInput formInput) {
                    return formInput.getKey().equalsIgnoreCase("amount");
                }
            }).findFirst().orElse(null);

            isHadAmountInDynamicDetail = inputFormAmount != null;

            // Editable mode needs both an amount input and a null menu type. It hides the
            // read-only amount and the bill code, and shows the input, the phone row and
            // mpaylogo_view.
            if (isHadAmountInDynamicDetail && BillingHelper.getInstance().getMenuType() == null) {
                viewAmountFromService.setVisibility(View.GONE);
                viewBillCode.setVisibility(View.GONE);
                viewInputAmountDynamicDetail.setVisibility(View.VISIBLE);

                viewInputAmountDynamicDetail.setInputData(inputFormAmount);
                viewMobileSMS.setVisibility(View.VISIBLE);
                mpaylogo_view.setVisibility(View.VISIBLE);
                // Recomputes amount and total on each edit. Commas are removed and an empty field
                // counts as zero, so 1,200 with fee 15 gives amount 1200 and a total of 1215.
                viewInputAmountDynamicDetail.setValueChangeController(new FormInputEdittext.ValueChange() {
                    @Override
                    public void onChange(String value) {
                        double valueDouble = Double.valueOf(!TextUtils.isEmpty(value) ? value.replace(",", "") : "0");
                        amount = valueDouble;
                        textviewTotalMoney.setText(Utils.getNumber(amount + fee));
                    }
                });

                // Seeds amount and total from the input's preset value before the user types. An
                // empty value gives amount 0 and a total equal to the fee.
                amount = Double.valueOf(!TextUtils.isEmpty(inputFormAmount.getValue()) ? inputFormAmount.getValue().replace(",", "") : "0");
                textviewTotalMoney.setText(Utils.getNumber(amount + fee));

                // The full form list, amount entry included, goes to viewDynamicDetail, which
                // onClickConfirm later validates through checkValidate.
                viewDynamicDetail.setListInput(BillingHelper.getInstance().getFormInput());
                viewDynamicDetail.setVisibility(View.VISIBLE);
            }
        }

        //auto hide keyboard
        inputMobileSMS.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (inputMobileSMS.getText().length() == 10) {
                    Utils.hideKeyboard(getActivity());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The balance label fills a literal format string with the wallet's preformatted balance
        // text.
        textBalance.setText(String.format("ยอดเงินคงเหลือ %s บาท", AccountHelper.getInstance().getAccountData().getWallet().getBalanceAmountStr()));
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
     * Validates and routes the payment according to SERVICE_TAG. Amount and fee are recorded in
     * BillingHelper first, before any branch runs.
     */
    private void onClickConfirm() {

        // With a campaign, the stored amount is the price before discount rather than the local
        // discounted amount. The branch with an amount input overwrites it again after validation.
        BillingHelper.getInstance().setAmount(BillingHelper.getInstance().getCampaign() != null ?
                BillingHelper.getInstance().getCampaign().getPriceBeforeDiscount() : amount);
        BillingHelper.getInstance().setFee(fee);

        //Pay by Bewallet
        if (SERVICE_TAG.equalsIgnoreCase(BEWALLET)) {
            //Pay when have amount on billing
            if (isHadAmountInDynamicDetail) {
                // Only with a null menu type are the amount re-read from the input and the phone
                // read from its field. Otherwise the amount from onActivityCreated is kept.
                if (BillingHelper.getInstance().getMenuType() == null) {
                    amount = viewInputAmountDynamicDetail.getValueDouble();
                    mobile = inputMobileSMS.getText().toString().trim();
                }

                //Validate can pay
                if (amount + fee > AccountHelper.getInstance().getAccountData().getWallet().getBalanceAmount()) {
                    // Checks run in order, and the first failure shows its alert and stops. The
                    // order is: balance; then, for a null menu type, the amount input, the dynamic
                    // form, an empty phone, and a phone not 10 characters long. With amount 900,
                    // fee 10 and balance 905, the total of 910 exceeds 905 and the balance alert
                    // appears.
                    DialogHelper.showAlertDialog(getActivity()
                            , getContext().getResources().getString(R.string.text_dialog_title)
                            , getContext().getString(R.string.text_account_balance_not_enouge)
                            , null);
                } else if (BillingHelper.getInstance().getMenuType() == null && !viewInputAmountDynamicDetail.validattion()) {
                    DialogHelper.showAlertDialog(getActivity()
                            , getContext().getResources().getString(R.string.text_dialog_title)
                            , "กรอกข้อมูลผิดพลาด"
                            , null);
                } else if (BillingHelper.getInstance().getMenuType() == null && !viewDynamicDetail.checkValidate()) {
                    DialogHelper.showAlertDialog(getActivity()
                            , getContext().getResources().getString(R.string.text_dialog_title)
                            , "กรอกข้อมูลผิดพลาด"
                            , null);
                } else if (BillingHelper.getInstance().getMenuType() == null && mobile.isEmpty()) {
                    DialogHelper.showAlertDialog(getActivity()
                            , getContext().getResources().getString(R.string.text_dialog_title)
                            , getContext().getString(R.string.text_alert_enter_telephone_number)
                            , null);
                } else if (BillingHelper.getInstance().getMenuType() == null && inputMobileSMS.length() != 10) {
                    DialogHelper.showAlertDialog(getActivity()
                            , getContext().getResources().getString(R.string.text_dialog_title)
                            , "หมายเลขโทรศัพท์ไม่ถูกต้อง"
                            , null);
                } else {

                    // Reached only after every check passes. The validated amount replaces the
                    // value stored at the top, and mobile is stored even when it was never
                    // assigned.
                    BillingHelper.getInstance().setAmount(amount);
                    BillingHelper.getInstance().setMobileSms(mobile);

                    //Pay Amount >= 1,000
                    if (amount + fee >= 1000) {

                        // Totals of 1000 or more go through an OTP: 990 plus a fee of 10 reaches
                        // 1000 and takes this path, while 989 plus 10 does not. Form inputs are
                        // copied for ordinary bills; vending and locker skip the copy.
                        if (!BillingHelper.getInstance().isVending() && !BillingHelper.getInstance().isLocker())
                            saveInputWithAmount();

                        requestOtp();
                    } else {
                        //Vending
                        if (BillingHelper.getInstance().isVending()) {
                            // Below the threshold, a vending payment is sent directly with
                            // BillingHelper's transaction model while a loading dialog covers the
                            // screen.
                            DialogHelper.showLoadingDialog(getActivity());
                            ServiceGenerator.createServiceWithSession(WalletService.class)
                                    .transactionVending(BillingHelper.getInstance().getTransactionModel())
                                    .enqueue(new Callback<ResponseServiceWithAccountData>() {
                                        @Override
                                        public void onResponse(Call<ResponseServiceWithAccountData> call, Response<ResponseServiceWithAccountData> response) {

                                            // The dialog is closed through runOnUiThread on
                                            // mActivity, which is set in onAttach. When mActivity
                                            // is null the dialog is left open.
                                            if (mActivity != null) {
                                                mActivity.runOnUiThread(() -> {
                                                    DialogHelper.hideLoadingDialog();
                                                });
                                            }

                                            final ResponseServiceWithAccountData responseV1 = response.body();
                                            if (responseV1 != null && responseV1.isSuccess()) {
                                                // Merges the returned account data into
                                                // AccountHelper, so later screens read the updated
                                                // account.
                                                AccountHelper.getInstance().mergeUserData(responseV1.getResult());

                                                Intent intent;

                                                // On success the history detail screen opens with
                                                // slip set to true, and the hosting activity is then
                                                // finished.
                                                intent = new Intent(getActivity(), NewHistoryDetailActivity.class);
                                                intent.putExtra("slip", true);

                                                startActivity(intent);
                                                mActivity.finish();
                                            } else {
                                                // A missing body or an unsuccessful result is passed
                                                // to the session-expiry check together with the
                                                // error body and the request.
                                                ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<ResponseServiceWithAccountData> call, Throwable t) {

                                            // A network failure closes the dialog and hands the
                                            // message to handleFailure, both on the UI thread.
                                            if (mActivity != null) {
                                                mActivity.runOnUiThread(() -> {
                                                    DialogHelper.hideLoadingDialog();
                                                    ServiceUtils.handleFailure(getActivity(), t.getMessage());
                                                });
                                            }
                                        }
                                    });
                        } else if (BillingHelper.getInstance().isLocker()) {
                            // The locker path mirrors the vending call. It uses transactionLocker
                            // with the same transaction model and the same success and failure
                            // handling.
                            DialogHelper.showLoadingDialog(getActivity());
                            ServiceGenerator.createServiceWithSession(WalletService.class)
                                    .transactionLocker(BillingHelper.getInstance().getTransactionModel())
                                    .enqueue(new Callback<ResponseServiceWithAccountData>() {
                                        @Override
                                        public void onResponse(Call<ResponseServiceWithAccountData> call, Response<ResponseServiceWithAccountData> response) {

                                            if (mActivity != null) {
                                                mActivity.runOnUiThread(() -> {
                                                    DialogHelper.hideLoadingDialog();
                                                });
                                            }

                                            final ResponseServiceWithAccountData responseV1 = response.body();
                                            if (responseV1 != null && responseV1.isSuccess()) {
                                                AccountHelper.getInstance().mergeUserData(responseV1.getResult());

                                                Intent intent;

                                                intent = new Intent(getActivity(), NewHistoryDetailActivity.class);
                                                intent.putExtra("slip", true);

                                                startActivity(intent);
                                                mActivity.finish();
                                            } else {
                                                ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<ResponseServiceWithAccountData> call, Throwable t) {

                                            if (mActivity != null) {
                                                mActivity.runOnUiThread(() -> {
                                                    DialogHelper.hideLoadingDialog();
                                                    ServiceUtils.handleFailure(getActivity(), t.getMessage());
                                                });
                                            }
                                        }
                                    });
                        } else {
                            // Ordinary bills under the threshold skip the OTP. The form inputs are
                            // copied, the verify-user title is sent over RxBus as a BillingEvent
                            // and as a FavoriteEvent, and the PIN fragment is added on top.
                            saveInputWithAmount();

                            RxBus.getInstance().send(new BillingActivity.BillingEvent(getString(R.string.text_wallet_title_verify_user)));
                            RxBus.getInstance().send(new FavoriteActivity.FavoriteEvent(getString(R.string.text_wallet_title_verify_user)));

                            // The PIN fragment is added into fragment_content rather than
                            // replacing this one. Its back stack entry, verifyPin, lets back
                            // remove it and return to this screen.
                            getChildFragmentManager()
                                    .beginTransaction()
                                    .setCustomAnimations(R.anim.slide_in_right
                                            , R.anim.slide_in_left
                                            , R.anim.slide_out_left
                                            , R.anim.slide_out_right)
                                    .add(R.id.fragment_content, BillingVerifyPinFragmentViewController.newInstance())
                                    .addToBackStack("verifyPin")
                                    .commit();
                        }
                    }
                }
            } else {
                //Pay fixed amount
                //Validate can pay
                if (amount + fee > AccountHelper.getInstance().getAccountData().getWallet().getBalanceAmount()) {
                    // On the fixed-amount path only the balance is checked, against the amount set
                    // in onActivityCreated; no input, form or phone validation applies.
                    DialogHelper.showAlertDialog(getActivity()
                            , getContext().getResources().getString(R.string.text_dialog_title)
                            , getContext().getString(R.string.text_account_balance_not_enouge)
                            , null);
                } else if (amount + fee >= 1000) {

                    // Uses the same 1000 threshold as the editable branch, and likewise skips the
                    // input copy for vending and locker.
                    if (!BillingHelper.getInstance().isVending() && !BillingHelper.getInstance().isLocker())
                        saveInputWithAmount();

                    requestOtp();
                } else {
                    //Vending
                    if (BillingHelper.getInstance().isVending()) {
                        // Vending, locker and ordinary bills below the threshold follow the same
                        // three routes as in the editable branch.
                        DialogHelper.showLoadingDialog(getActivity());
                        ServiceGenerator.createServiceWithSession(WalletService.class)
                                .transactionVending(BillingHelper.getInstance().getTransactionModel())
                                .enqueue(new Callback<ResponseServiceWithAccountData>() {
                                    @Override
                                    public void onResponse(Call<ResponseServiceWithAccountData> call, Response<ResponseServiceWithAccountData> response) {

                                        if (mActivity != null) {
                                            mActivity.runOnUiThread(() -> {
                                                DialogHelper.hideLoadingDialog();
                                            });
                                        }

                                        final ResponseServiceWithAccountData responseV1 = response.body();
                                        if (responseV1 != null && responseV1.isSuccess()) {
                                            AccountHelper.getInstance().mergeUserData(responseV1.getResult());

                                            Intent intent;

                                            intent = new Intent(getActivity(), NewHistoryDetailActivity.class);
                                            intent.putExtra("slip", true);

                                            startActivity(intent);
                                            mActivity.finish();
                                        } else {
                                            ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ResponseServiceWithAccountData> call, Throwable t) {

                                        if (mActivity != null) {
                                            mActivity.runOnUiThread(() -> {
                                                DialogHelper.hideLoadingDialog();
                                                ServiceUtils.handleFailure(getActivity(), t.getMessage());
                                            });
                                        }
                                    }
                                });
                    } else if (BillingHelper.getInstance().isLocker()) {
                        DialogHelper.showLoadingDialog(getActivity());
                        ServiceGenerator.createServiceWithSession(WalletService.class)
                                .transactionLocker(BillingHelper.getInstance().getTransactionModel())
                                .enqueue(new Callback<ResponseServiceWithAccountData>() {
                                    @Override
                                    public void onResponse(Call<ResponseServiceWithAccountData> call, Response<ResponseServiceWithAccountData> response) {

                                        if (mActivity != null) {
                                            mActivity.runOnUiThread(() -> {
                                                DialogHelper.hideLoadingDialog();
                                            });
                                        }

                                        final ResponseServiceWithAccountData responseV1 = response.body();
                                        if (responseV1 != null && responseV1.isSuccess()) {
                                            AccountHelper.getInstance().mergeUserData(responseV1.getResult());

                                            Intent intent;

                                            intent = new Intent(getActivity(), NewHistoryDetailActivity.class);
                                            intent.putExtra("slip", true);

                                            startActivity(intent);
                                            mActivity.finish();
                                        } else {
                                            ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ResponseServiceWithAccountData> call, Throwable t) {

                                        if (mActivity != null) {
                                            mActivity.runOnUiThread(() -> {
                                                DialogHelper.hideLoadingDialog();
                                                ServiceUtils.handleFailure(getActivity(), t.getMessage());
                                            });
                                        }
                                    }
                                });
                    } else {
                        saveInputWithAmount();

                        RxBus.getInstance().send(new BillingActivity.BillingEvent(getString(R.string.text_wallet_title_verify_user)));
                        RxBus.getInstance().send(new FavoriteActivity.FavoriteEvent(getString(R.string.text_wallet_title_verify_user)));

                        getChildFragmentManager()
                                .beginTransaction()
                                .setCustomAnimations(R.anim.slide_in_right
                                        , R.anim.slide_in_left
                                        , R.anim.slide_out_left
                                        , R.anim.slide_out_right)
                                .add(R.id.fragment_content, BillingVerifyPinFragmentViewController.newInstance())
                                .addToBackStack("verifyPin")
                                .commit();
                    }
                }
            }

        } else if (SERVICE_TAG.equalsIgnoreCase(BANK)) {
            // The bank channel skips the balance check and the threshold. It copies the form
            // inputs and opens AddMoneyActivity with billing set to true.
            saveInputWithAmount();

            Intent intent = new Intent(getContext(), AddMoneyActivity.class);
            intent.putExtra("billing", true);
            startActivity(intent);
        } else if (SERVICE_TAG.equalsIgnoreCase(CREDIT_CARD)) {
            saveInputWithAmount();
            // The card channel copies the form inputs and starts PaymentCreditActivity for a
            // result with request code 200 and a literal title.
            Intent intent = new Intent(getContext(), PaymentCreditActivity.class);
            intent.putExtra("title", "บัตรเครดิต/เดบิต");
            startActivityForResult(intent, 200);
        }
    }

    /**
     * Rebuilds BillingHelper's input parameters from the form, leaving out the amount entry. With
     * inputs ref1, amount and ref2, the parameters become ref1 then ref2. A null or empty form
     * does nothing, so earlier parameters are not cleared in that case.
     */
    private void saveInputWithAmount() {
        if (BillingHelper.getInstance().getFormInput() != null && BillingHelper.getInstance().getFormInput().size() > 0) {

            // Clearing first keeps repeated confirms from adding the same inputs twice.
            BillingHelper.getInstance().clearInputParam();

            // Collection.stream needs API 24 (N). Older devices take the index loop, which applies
            // the same filter in the same order.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                BillingHelper.getInstance().getFormInput().stream().filter(new java.util.function.Predicate<FormInput>() {
                    @Override
                    public boolean test(FormInput formInput) {
                        return !formInput.getKey().equalsIgnoreCase("amount");
                    }
                }).forEach(new java.util.function.Consumer<FormInput>() {
                    @Override
                    public void accept(FormInput formInput) {
                        BillingHelper.getInstance().addInputParam(formInput);
                    }
                });
            } else {
                for (int i = 0; i < BillingHelper.getInstance().getFormInput().size(); i++) {
                    if (!BillingHelper.getInstance().getFormInput().get(i).getKey().equalsIgnoreCase("amount")) {
                        BillingHelper.getInstance().addInputParam(BillingHelper.getInstance().getFormInput().get(i));
                    }
                }
            }
        }
    }

    /**
     * Keeps the host activity in mActivity for the network callbacks, which post to its UI thread
     * and finish it after a vending or locker payment.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    /**
     * Requests an OTP for the account's phone number. On success it stores the reference code in
     * preferences, sends the same two RxBus events as the PIN path, and adds the OTP confirmation
     * fragment with that code and 60.
     */
    private void requestOtp() {
        DialogHelper.showLoadingDialog(getActivity());
        ServiceGenerator.createServiceOTPWithSession(OtpService.class)
                .requestOTP(new OtpParam(AccountHelper.getInstance().getAccountData().getMobilePhoneNo()))
                .enqueue(new Callback<OtpResponse>() {
                    @Override
                    public void onResponse(Call<OtpResponse> call, Response<OtpResponse> response) {
                        final OtpResponse model = response.body();

                        if (mActivity != null) {
                            mActivity.runOnUiThread(() -> {
                                DialogHelper.hideLoadingDialog();
                            });
                        }

                        if (model != null && model.isSuccess()) {
                            if (mActivity != null) {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The preferences and the OTP fragment both take the
                                        // reference code from this one response, so they hold the
                                        // same code.
                                        ApplicationConfigData.prefs().setRefBilling(model.getResult().getRefCode());

                                        RxBus.getInstance().send(new BillingActivity.BillingEvent(getString(R.string.text_wallet_title_verify_user)));
                                        RxBus.getInstance().send(new FavoriteActivity.FavoriteEvent(getString(R.string.text_wallet_title_verify_user)));

                                        // commitAllowingStateLoss does not throw if the response
                                        // arrives after the fragment's state was saved, unlike the
                                        // plain commit used on the PIN path.
                                        getChildFragmentManager()
                                                .beginTransaction()
                                                .setCustomAnimations(R.anim.slide_in_right
                                                        , R.anim.slide_in_left
                                                        , R.anim.slide_out_left
                                                        , R.anim.slide_out_right)
                                                .add(R.id.fragment_content, BillingConfirmOTPFragmentViewController.newInstance(model.getResult().getRefCode(), 60))
                                                .addToBackStack("confirmOtp")
                                                .commitAllowingStateLoss();
                                    }
                                });
                            }
                        } else {
                            // An unsuccessful or empty response closes the dialog and goes to the
                            // session-expiry check.
                            DialogHelper.hideLoadingDialog();
                            ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                        }
                    }

                    @Override
                    public void onFailure(Call<OtpResponse> call, Throwable t) {

                        // Failure handling is posted to the UI thread, and is skipped entirely
                        // when mActivity is null.
                        if (mActivity != null) {
                            mActivity.runOnUiThread(() -> {
                                DialogHelper.hideLoadingDialog();
                                ServiceUtils.handleFailure(getActivity(), t.getMessage());

                            });
                        }
                    }
                });
    }

    //Service
    private DepositBankAvailableDataResponse responseData;
    private ArrayList<DepositBankAvailableDataResponse.ResultModel.BankModel> listBankRaw;
    private ArrayList<DepositBankAvailableDataResponse.ResultModel.BankModel> nonListBankRaw;
    private ArrayList<DepositBankAvailableDataResponse.ResultModel.BankModel.AccountListModel> listAccountRaw;
    private ArrayList<BankModel> listData;
    private ArrayList<AccountModel> mListData;
    private ArrayList<NonBankModel> nonlistData;
    private NonBankAdapter nonBankAdapter;
    //End Service

    @BindView(R.id.mpaylogo)
    ImageView mpaylogo_view;

    private void callService() {
        DialogHelper.showLoadingDialog(getActivity());
        ServiceGenerator.createServiceWithSession(WalletService.class)
                .getDepositBankAvailable()
                .enqueue(new Callback<DepositBankAvailableDataResponse>() {
                    @Override
                    public void onResponse(Call<DepositBankAvailableDataResponse> call, Response<DepositBankAvailableDataResponse> response) {
                        final DepositBankAvailableDataResponse dataResponse = response.body();
                        if (dataResponse != null && dataResponse.isSuccess()) {
                            DialogHelper.hideLoadingDialog();
                            if (dataResponse.getResult() != null && dataResponse.getResult().getBank().size() > 0) {
                                responseData = dataResponse;
                                listBankRaw = (ArrayList<DepositBankAvailableDataResponse.ResultModel.BankModel>) responseData.getResult().getBank();
                                nonListBankRaw = (ArrayList<DepositBankAvailableDataResponse.ResultModel.BankModel>) responseData.getResult().getNonBank();
                                accountList();
                            } else {
                                responseData = null;
                            }
                        } else if (dataResponse != null && dataResponse.getResultCode().equals("2014")) {
                            DialogHelper.hideLoadingDialog();
                            ServiceUtils.isExprie(getActivity(), "ไม่พบเซสชั่นในระบบ กรุณาล็อคอินใหม่");
                        } else {
                            DialogHelper.hideLoadingDialog();
                            ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                        }
                    }

                    @Override
                    public void onFailure(Call<DepositBankAvailableDataResponse> call, Throwable t) {

                        DialogHelper.hideLoadingDialog();
                        ServiceUtils.handleFailure(getActivity(), t.getMessage());
                    }
                });
    }

    private String result;

    private void accountList() {
        mListData = new ArrayList<>();

        for (int n = 0; n < listBankRaw.size(); n++) {

            DepositBankAvailableDataResponse.ResultModel.BankModel bankModel = listBankRaw.get(n);

            listAccountRaw = (ArrayList<DepositBankAvailableDataResponse.ResultModel.BankModel.AccountListModel>) bankModel.getAccountList();

            if (listAccountRaw != null && listAccountRaw.size() > 0) {
                for (DepositBankAvailableDataResponse.ResultModel.BankModel.AccountListModel accountModel : listAccountRaw) {

                    mListData.add(new AccountModel(listBankRaw.get(n).getName()
                            , accountModel.getCustomerName()
                            , accountModel.getCustomerAccount()
                            , bankModel.getPathFile(), ""));
                }
            }
        }
    }

    /**
     * Reacts only when a radio becomes checked, and the checked radio decides SERVICE_TAG.
     * Unchecking the other two fires this listener again with false, which is ignored, so the
     * calls do not loop.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.credit_radio:
                if (b) {
                    creditRadio.performClick();
                    bankRadio.setChecked(false);
                    paymentRadio.setChecked(false);

                    SERVICE_TAG = CREDIT_CARD;
                }
                break;
            case R.id.bank_radio:
                if (b) {
                    bankRadio.performClick();
                    paymentRadio.setChecked(false);
                    creditRadio.setChecked(false);

                    SERVICE_TAG = BANK;
                }
                break;
            case R.id.payment_radio:
                if (b) {
                    paymentRadio.performClick();
                    bankRadio.setChecked(false);
                    creditRadio.setChecked(false);

                    SERVICE_TAG = BEWALLET;
                }
                break;
        }
    }

    /**
     * Tapping a row clicks its radio, which checks it if it was unchecked and so also runs
     * onCheckedChanged. The row handler then clears the other radios and sets SERVICE_TAG
     * directly, so the outcome matches tapping the radio itself.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_credit:
                creditRadio.performClick();
                bankRadio.setChecked(false);
                paymentRadio.setChecked(false);

                SERVICE_TAG = CREDIT_CARD;
                break;
            case R.id.view_bank:
                bankRadio.performClick();
                paymentRadio.setChecked(false);
                creditRadio.setChecked(false);

                SERVICE_TAG = BANK;
                break;
            case R.id.view_payment:
                paymentRadio.performClick();
                bankRadio.setChecked(false);
                creditRadio.setChecked(false);

                SERVICE_TAG = BEWALLET;
                break;
        }
    }
}

/*
 * Shows a summary of a pending deposit before the user confirms it, filling the screen from the
 * amount, note and account number held in the DepositHelper singleton and from the user's profile
 * in AccountHelper. The hosting activity must implement DepositController: onAttach casts it and
 * keeps the activity, and the title is set through it when the activity is created and reset when
 * the view is destroyed. Views are bound in onContentViewCreated and filled in onActivityCreated.
 * When billing is active, a different block with the payer's name and phone replaces the top-up
 * block. Confirming requests an OTP for the user's mobile number; on success it stores the
 * reference code in DepositHelper and swaps in DepositOTPFragment.
 */
package com.calmeria.boonterm.wallet.wallet.addMoney.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.bill.manager.BillingHelper;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;
import com.calmeria.boonterm.wallet.custom.ui.OnSingleClickListener;
import com.calmeria.boonterm.wallet.model.AccountHelper;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.otpRequest.OtpService;
import com.calmeria.boonterm.wallet.service.otpRequest.bean.OtpParam;
import com.calmeria.boonterm.wallet.service.otpRequest.bean.OtpResponse;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.utility.Utils;
import com.calmeria.boonterm.wallet.wallet.addMoney.fragment.manage.DepositHelper;
import com.calmeria.boonterm.wallet.wallet.withdrawMoney.fragment.WithdrawConfirmPinFragmentViewController;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DepositDetailFragment extends BaseFragment {
    @BindView(R.id.image_bank)
    CircleImageView imageBank;
    @BindView(R.id.image_profile)
    CircleImageView imageProfile;
    @BindView(R.id.textview_from_bank)
    TextView textviewFromBank;
    @BindView(R.id.textview_from_account_number)
    TextView textviewFromAccountNumber;
    @BindView(R.id.textview_money)
    TextView textviewMoney;
    @BindView(R.id.textview_campaign_discount)
    TextView textviewCampaignDiscount;
    @BindView(R.id.textview_include_fee)
    TextView textviewIncludeFee;
    @BindView(R.id.textview_campaign_cashback)
    TextView textviewCampaignCashback;
    @BindView(R.id.textview_total_money)
    TextView textviewTotalMoney;
    /**
     * Set in onAttach from the hosting activity and used only to change the screen title.
     */
    private DepositController mController;
    @BindView(R.id.textview_note)
    TextView textviewNote;
    @BindView(R.id.text_transfer_money_between_account)
    TextView textTitle;
    @BindView(R.id.text_note)
    LinearLayout textNote;
    @BindView(R.id.view_topup)
    LinearLayout viewTopup;
    @BindView(R.id.view_topup2)
    LinearLayout viewTopup2;
    @BindView(R.id.btn_confirm)
    ButtonOrange btnConfirm;
    @BindView(R.id.textview_total_money2)
    TextView textviewTotalMoney2;
    @BindView(R.id.textview_from_account_number2)
    TextView textview_from_account_number2;
    @BindView(R.id.textview_account_name)
    TextView textview_account_name;
    @BindView(R.id.textview_name)
    TextView textview_name;
    @BindView(R.id.textview_phone)
    TextView textview_phone;
    /**
     * Copied from DepositHelper in onActivityCreated; fee is always set to zero there.
     */
    private double amount;
    private double fee;
    /**
     * Read from the fragment arguments in onCreate and shown as both the title and the source
     * bank.
     */
    private String bankName;
    private String bankLogoUrl;
    private String note;


    /**
     * Puts the bank name and logo URL into the arguments rather than fields, so they are still
     * there when the framework re-creates the fragment; onCreate reads them back.
     */
    public static DepositDetailFragment newInstance(String bankName, String bankLogoUrl) {
        DepositDetailFragment fragment = new DepositDetailFragment();

        Bundle args = new Bundle();
        args.putString("bankName", bankName);
        args.putString("bankLogoUrl", bankLogoUrl);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Empty constructor lets the framework re-create the fragment, which then gets its data from
     * the arguments set by newInstance.
     */
    public DepositDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null if the fragment was built without newInstance, and then this line
        // throws.
        bankName = getArguments().getString("bankName");
        bankLogoUrl = getArguments().getString("bankLogoUrl");



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root consumes touches, so taps do not reach whatever lies underneath in the
        // same container.
        v.setClickable(true);
        return v;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState) {
        // attachToRoot is false, so the view is returned unattached and the caller places it.
        View view = inflater.inflate(R.layout.fragment_wallet_deposit_detail, container, false);
        return view;
    }

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        // Binds the @BindView fields to this content view; onActivityCreated reads them and needs
        // them bound by then.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Default title, which the billing branch below replaces.
        mController.serTextTitle(getString(R.string.text_wallet_add_money_title));
        btnConfirm.setListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                onClickConfirm();
            }
        });
        // All setup runs in one try block. Any exception, such as missing account data or a short
        // account number, is logged and disables the confirm button, so the user cannot go on from
        // a half-filled summary.
        try {
            // In billing mode, viewTopup is hidden and viewTopup2 shows the payer's account name,
            // full name and phone, under a fixed title.
            if(BillingHelper.getInstance().isBilling())
            {
                mController.serTextTitle("ตัดจากบัญชี");
                viewTopup.setVisibility(View.GONE);
                viewTopup2.setVisibility(View.VISIBLE);
                textview_from_account_number2.setVisibility(View.VISIBLE);
                textview_account_name.setVisibility(View.VISIBLE);
                textview_name.setVisibility(View.VISIBLE);
                textview_phone.setVisibility(View.VISIBLE);
                // The amount to pay comes from DepositHelper's money, formatted by
                // Utils.getNumber.
                textviewTotalMoney2.setText(String.format("ยอดชำระ : %s ฿", Utils.getNumber(DepositHelper.getInstance().getMoney())));
                textview_account_name.setText(DepositHelper.getInstance().getAccountNume());
                textview_name.setText(AccountHelper.getInstance().getAccountData().getFullName());
                textview_phone.setText(AccountHelper.getInstance().getAccountData().getMobilePhoneNo());

            }


        textTitle.setText(bankName);
        // A null profile URL is turned into an empty string before loading; ic_user is shown if
        // the load fails.
        Glide.with(getContext()).load(TextUtils.isEmpty(AccountHelper.getInstance().getAccountData().getFileUrl()) ? "" : AccountHelper.getInstance().getAccountData().getFileUrl()).asBitmap().error(R.drawable.ic_user).into(imageProfile);


        // The bank logo is loaded only when a URL was given; otherwise imageBank keeps whatever
        // the layout gives it.
        if (!TextUtils.isEmpty(bankLogoUrl)) {
            Glide.with(getContext()).load(bankLogoUrl).error(R.drawable.ic_bank).into(imageBank);
        }

        amount = DepositHelper.getInstance().getMoney();
        fee = 0;
        note = DepositHelper.getInstance().getNote();

        // From
        textviewFromBank.setText(bankName);
        // Campaign cashback and discount rows are cleared and hidden on every setup.
        textviewCampaignCashback.setText("");
        textviewCampaignCashback.setVisibility(View.GONE);
        textviewCampaignDiscount.setText("");
        textviewCampaignDiscount.setVisibility(View.GONE);
        // mask all but the last four digits of the account number
        int first4 = DepositHelper.getInstance().getAccountNumber().length() - 4;
        String last4 = DepositHelper.getInstance().getAccountNumber().substring(first4);
        String maskX = DepositHelper.getInstance().getAccountNumber().substring(0, first4);
        String xx = "";
        // Builds one X for each masked character.
        for (int i = 0; i < maskX.length(); i++) {
            xx += "X";
        }
        textview_from_account_number2.setText(xx+last4);

        textviewFromAccountNumber.setText(xx+last4);
        // The fee shows as 0, and the total equals the amount, matching fee = 0 above.
        textviewIncludeFee.setText("0");
        textviewMoney.setText(Utils.getNumber(DepositHelper.getInstance().getMoney()));
        textviewTotalMoney.setText(Utils.getNumber(DepositHelper.getInstance().getMoney()));
        // The note row shows only for a non-empty note. A null note still sets "-" in the hidden
        // text view.
        textNote.setVisibility(!TextUtils.isEmpty(note) ? View.VISIBLE : View.GONE);
        textviewNote.setText(note == null ? "-" : note);
        }catch (Exception e){
            Log.e("DepositDetailFragment", "Deposit summary setup failed", e);
            btnConfirm.setEnabled(false);
        }
















    }

    /**
     * Confirming goes straight to the OTP request.
     */
    private void onClickConfirm() {
        requestOtp();
    }

    /**
     * request OTP to server
     */
    private void requestOtp() {
        // The loading dialog opens before the call is queued; both callbacks close it on the UI
        // thread when mActivity is set.
        DialogHelper.showLoadingDialog(getActivity());
        // The OTP goes to the mobile number on the logged-in account.
        Call<OtpResponse> call = ServiceGenerator.createServiceOTPWithSession(OtpService.class).requestOTP(new OtpParam(AccountHelper.getInstance().getAccountData().getMobilePhoneNo()));
        call.enqueue(new Callback<OtpResponse>() {
            @Override
            public void onResponse(Call<OtpResponse> call, Response<OtpResponse> response) {
                OtpResponse model = response.body();
                // Each UI step is guarded, because mActivity may not be set when the callback
                // arrives.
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
                                // The reference code is stored in DepositHelper and also passed to
                                // the OTP screen as its argument.
                                DepositHelper.getInstance().setRefCode(model.getResult().getRefCode());
                                goToOtpScreen(model.getResult().getRefCode());
                            }
                        });
                    }
                } else {
                    // An empty body or a failed result hands the error body and the request to the
                    // session-expiry check.
                    ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<OtpResponse> call, Throwable t) {
                if (mActivity != null) {
                    mActivity.runOnUiThread(() -> {
                        DialogHelper.hideLoadingDialog();
                        // A network-level failure passes only the throwable's message to the
                        // shared failure handler.
                        ServiceUtils.handleFailure(getActivity(), t.getMessage());
                    });
                }
            }
        });
    }

    private void goToOtpScreen(String refCode) {
        // commitAllowingStateLoss lets the swap happen even if the activity saved its state while
        // the request was running. The back-stack entry lets Back return to this summary.
        getFragmentManager().beginTransaction().replace(R.id.content, DepositOTPFragment.newInstance(refCode)).addToBackStack("depositOTP").commitAllowingStateLoss();
    }

    /**
     * Clears the stored OTP and reference codes in DepositHelper, then shows DepositPinFragment on
     * the back stack.
     */
    private void goToPinScreen() {
        DepositHelper.getInstance().setOtpCode("");
        DepositHelper.getInstance().setRefCode("");
        getFragmentManager().beginTransaction().replace(R.id.content, DepositPinFragment.newInstance()).addToBackStack("depositPin").commitAllowingStateLoss();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Restores the add-money title, undoing the billing title set in onActivityCreated.
        mController.serTextTitle(getString(R.string.text_wallet_add_money_title));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The context is cast to DepositController; if it does not implement it, the cast
            // fails and a ClassCastException is thrown again with its own message.
            mController = (DepositController) (Activity) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(getParentFragment().getClass().getName() + " must implement " + WithdrawConfirmPinFragmentViewController.class.getName());
        }
        // mActivity is kept for posting callback work to the UI thread.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }
}

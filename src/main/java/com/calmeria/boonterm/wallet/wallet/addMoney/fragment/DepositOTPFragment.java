/*
 * Runs the OTP step of the deposit flow inside a child NewConfirmOTPFragmentViewController and
 * handles that child's next and renew callbacks. A 60-second expiry timestamp in the
 * ApplicationConfigData preferences drives the countdown. onCreate clears it, and
 * onActivityCreated either starts a new window or resumes the seconds left. A successful renew
 * restarts the window and broadcasts a 60-second ConfirmOTPEvent on RxBus. An entered OTP is
 * checked with the server; on success the reference and code go into both DepositHelper and
 * BillingHelper, and DepositPinFragment replaces this fragment on the back stack.
 */
package com.calmeria.boonterm.wallet.wallet.addMoney.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.bill.manager.BillingHelper;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.login_new.NewConfirmOTPFragmentViewController;
import com.calmeria.boonterm.wallet.main.ApplicationConfigData;
import com.calmeria.boonterm.wallet.model.AccountHelper;
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.service.Manage;
import com.calmeria.boonterm.wallet.service.ResponseServiceNormal;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.otpRequest.OtpService;
import com.calmeria.boonterm.wallet.service.otpRequest.bean.OtpParam;
import com.calmeria.boonterm.wallet.service.otpRequest.bean.OtpResponse;
import com.calmeria.boonterm.wallet.service.otpRequest.bean.ValidOtpParam;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.wallet.addMoney.fragment.manage.DepositHelper;
import com.calmeria.boonterm.wallet.wallet.withdrawMoney.fragment.WithdrawConfirmPinFragmentViewController;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DepositOTPFragment extends BaseFragment implements NewConfirmOTPFragmentViewController.ConfirmOTPListener {
    private DepositController mController;
    /**
     * Seconds handed to the child's countdown. It stays 60 unless a stored expiry gives fewer.
     */
    private int timeCount = 60;
    private NewConfirmOTPFragmentViewController fragment;
    /**
     * The current OTP reference. It starts from the argument and is replaced after each successful
     * renew.
     */
    private String refCode;

    public static DepositOTPFragment newInstance(String refCode) {
        DepositOTPFragment fragment = new DepositOTPFragment();
        Bundle bundle = new Bundle();
        bundle.putString("refCode", refCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refCode = getArguments().getString("refCode");
        // Clearing the stored expiry means a new instance always opens a fresh 60-second window.
        // Only a view re-created for the same instance, such as one returning from the back stack,
        // finds a stored expiry.
        ApplicationConfigData.prefs().setOtpTimeRequest(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.setClickable(true);
        return view;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallet_deposit_otp, container, false);
    }

    @Override
    public void onContentViewCreated(View contentView, Bundle savedInstanceState) {
        super.onContentViewCreated(contentView, savedInstanceState);
        ButterKnife.bind(this, contentView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A non-zero value is an expiry instant in milliseconds, written earlier for this same
        // instance.
        if (ApplicationConfigData.prefs().getOtpTimeRequest() != 0) {
            DateTime dateTime = new DateTime();
            DateTime timeRequest = new DateTime(ApplicationConfigData.prefs().getOtpTimeRequest());
            // Compares instants in millis. Example: expiry 10:01:00 and now 10:00:45 give 15 s left.
            timeCount = (int) ((timeRequest.getMillis() - dateTime.getMillis()) / 1000);
            // An expired window is clamped to 1 second, so the child still gets a positive count
            // and its timer ends almost at once.
            if (timeCount < 0) {
                timeCount = 1;
            }

        } else {
            // Stores the expiry as now plus 60 seconds in milliseconds. timeCount keeps its
            // default of 60.
            ApplicationConfigData.prefs().setOtpTimeRequest(DateTime.now().plusSeconds(60).getMillis());
        }
        mController.serTextTitle(getString(R.string.text_wallet_add_money_verify_title));
        fragment = NewConfirmOTPFragmentViewController.newInstance(refCode, AccountHelper.getInstance().getAccountData().getMobilePhoneNo(), timeCount);
        // Routes the child's next and renew actions to onClickNext and onClickRenew.
        fragment.setController(this);
        // Uses the child fragment manager so the OTP screen lives inside this fragment's
        // layout_content.
        getChildFragmentManager().beginTransaction().replace(R.id.layout_content, fragment).commit();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Puts the add-money title back when this step's view goes away.
        mController.serTextTitle(getString(R.string.text_wallet_add_money_title));
    }

    @Override
    public void onClickNext(String otp) {
        // Uses the refCode field, which a successful renew may have replaced since the fragment
        // was created.
        validOtp(refCode, otp);
    }

    @Override
    public void onClickRenew() {
        requestOtp();
    }

    private void requestOtp() {
        DialogHelper.showLoadingDialog(getActivity());
        OtpService otpService = ServiceGenerator.createServiceOTPWithSession(OtpService.class);
        // Requests a fresh OTP for the account's mobile number, through the session-based OTP
        // service.
        Call<OtpResponse> call = otpService.requestOTP(new OtpParam(AccountHelper.getInstance().getAccountData().getMobilePhoneNo()));
        call.enqueue(new Callback<OtpResponse>() {
            @Override
            public void onResponse(Call<OtpResponse> call, Response<OtpResponse> response) {
                // Retrofit returns a null body for non-2xx responses, so those go to the else
                // branch.
                OtpResponse otpResponse = response.body();
                if (mActivity != null) {
                    mActivity.runOnUiThread(() -> DialogHelper.hideLoadingDialog());
                }
                if (otpResponse != null && otpResponse.isSuccess()) {
                    // The new reference replaces the field, so the next validOtp uses it. It is
                    // also stored in DepositHelper.
                    refCode = otpResponse.getResult().getRefCode();
                    DepositHelper.getInstance().setRefCode(refCode);
                    // Restarts the 60-second window in preferences, and tells the countdown over
                    // RxBus to start again from the same 60 seconds.
                    ApplicationConfigData.prefs().setOtpTimeRequest(DateTime.now().plusSeconds(60).getMillis());
                    RxBus.getInstance().send(new NewConfirmOTPFragmentViewController.ConfirmOTPEvent(60));
                    if (mActivity != null) {
                        // Updates the child's displayed reference on the UI thread.
                        mActivity.runOnUiThread(() -> fragment.updateRefCode(refCode));
                    }
                } else {
                    // Both a null body and an unsuccessful body end here, along with the error
                    // body and the original request.
                    ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<OtpResponse> call, Throwable t) {
                if (mActivity != null) {
                    mActivity.runOnUiThread(() -> {
                        DialogHelper.hideLoadingDialog();
                        // Hides the loader and reports the transport failure message on the UI
                        // thread.
                        ServiceUtils.handleFailure(getActivity(), t.getMessage());
                    });
                }
            }
        });
    }

    private void validOtp(String ref, String otp) {
        DialogHelper.showLoadingDialog(getActivity());
        // Validation uses the stored authorization key, unlike the session-based service used for
        // requesting an OTP.
        OtpService otpService = ServiceGenerator.createService(OtpService.class, Manage.getInstance().getAuthorizationKey());
        Call<ResponseServiceNormal> call = otpService.validOTPBySession(new ValidOtpParam(AccountHelper.getInstance().getAccountData().getMobilePhoneNo(), ref, otp));
        call.enqueue(new Callback<ResponseServiceNormal>() {
            @Override
            public void onResponse(Call<ResponseServiceNormal> call, Response<ResponseServiceNormal> response) {
                ResponseServiceNormal responseServiceNormal = response.body();
                if (mActivity != null) {
                    mActivity.runOnUiThread(() -> DialogHelper.hideLoadingDialog());
                }
                if (responseServiceNormal != null && responseServiceNormal.isSuccess()) {
                    // The verified reference and code are written to both DepositHelper and
                    // BillingHelper before moving on.
                    DepositHelper.getInstance().setRefCode(ref);
                    DepositHelper.getInstance().setOtpCode(otp);
                    BillingHelper.getInstance().setRefCode(ref);
                    BillingHelper.getInstance().setOtpCode(otp);
                    goToPinVerify();
                } else {
                    ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<ResponseServiceNormal> call, Throwable t) {
                if (mActivity != null) {
                    mActivity.runOnUiThread(() -> {
                        DialogHelper.hideLoadingDialog();
                        ServiceUtils.handleFailure(getActivity(), t.getMessage());
                    });
                }
            }
        });
    }

    private void goToPinVerify() {
        // Replaces the content with the PIN step under back stack entry "depositPin".
        // commitAllowingStateLoss is needed because this runs from a network callback, possibly
        // after the host's state was saved.
        getFragmentManager().beginTransaction().replace(R.id.content, DepositPinFragment.newInstance()).addToBackStack("depositPin").commitAllowingStateLoss();

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement DepositController, otherwise this cast throws.
            mController = (DepositController) (Activity) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(getParentFragment().getClass().getName() + " must implement " + WithdrawConfirmPinFragmentViewController.class.getName());
        }

        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }
}

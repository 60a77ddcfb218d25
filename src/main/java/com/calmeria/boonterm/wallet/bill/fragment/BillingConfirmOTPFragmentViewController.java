/*
 * Hosts the OTP step of bill payment by embedding a NewConfirmOTPFragmentViewController child and
 * handling its callbacks. onClickNext sends refCode, the account's mobile number and the typed OTP
 * to validOTPBySession. On success it clears the saved billing reference, stores ref and OTP in
 * BillingHelper, posts title events on RxBus and pushes BillingVerifyPinFragmentViewController.
 * onClickRenew requests a new OTP, stores its reference in refCode and preferences, posts
 * ConfirmOTPEvent and hands the code to the child. Every network callback hides the loading dialog
 * on the UI thread through mActivity and sends errors to ServiceUtils.
 */
package com.calmeria.boonterm.wallet.bill.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.bill.BillingActivity;
import com.calmeria.boonterm.wallet.bill.manager.BillingHelper;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.login_new.NewConfirmOTPFragmentViewController;
import com.calmeria.boonterm.wallet.main.ApplicationConfigData;
import com.calmeria.boonterm.wallet.main_new.favorite.FavoriteActivity;
import com.calmeria.boonterm.wallet.model.AccountHelper;
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.service.ResponseServiceNormal;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.otpRequest.OtpService;
import com.calmeria.boonterm.wallet.service.otpRequest.bean.OtpParam;
import com.calmeria.boonterm.wallet.service.otpRequest.bean.OtpResponse;
import com.calmeria.boonterm.wallet.service.otpRequest.bean.ValidOtpParam;
import com.calmeria.boonterm.wallet.utility.DialogHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BillingConfirmOTPFragmentViewController extends BaseFragment implements NewConfirmOTPFragmentViewController.ConfirmOTPListener {
    /**
     * Child OTP-entry fragment, found in content_fragment or created in onActivityCreated;
     * requestOtp calls updateRefCode on it.
     */
    private NewConfirmOTPFragmentViewController fragment;
    /**
     * Reference of the current OTP: taken from the arguments, replaced by each successful
     * requestOtp, and sent with the typed code in validOtp.
     */
    private String refCode;
    /**
     * Seconds value taken from the arguments and passed on to the child fragment when it is
     * created.
     */
    private int second;

    public BillingConfirmOTPFragmentViewController() {

    }

    /**
     * Packs refCode and second into the arguments Bundle so onCreate can read them again after the
     * fragment is recreated.
     */
    public static BillingConfirmOTPFragmentViewController newInstance(String refCode, int second) {
        BillingConfirmOTPFragmentViewController fragment = new BillingConfirmOTPFragmentViewController();
        Bundle args = new Bundle();
        args.putString("refCode", refCode);
        args.putInt("second", second);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the arguments that newInstance sets; the no-argument constructor alone does not
        // set them.
        refCode = getArguments().getString("refCode");
        second = getArguments().getInt("second");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root consumes touches here so they do not reach views beneath this fragment.
        view.setClickable(true);
        return view;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bill_confirm_otp,container,false);
    }

    @Override
    public void onContentViewCreated(View contentView, Bundle savedInstanceState) {
        super.onContentViewCreated(contentView, savedInstanceState);
        ButterKnife.bind(this,contentView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Looks the child up first, so a child restored by the child FragmentManager after
        // recreation is reused instead of added twice.
        fragment = (NewConfirmOTPFragmentViewController) getChildFragmentManager().findFragmentById(R.id.content_fragment);
        if (fragment == null) {
            // The child gets the reference code, the logged-in account's mobile number and the
            // seconds value.
            fragment = NewConfirmOTPFragmentViewController.newInstance(refCode, AccountHelper.getInstance().getAccountData().getMobilePhoneNo(),second);
            getChildFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left,R.anim.slide_out_left,R.anim.slide_out_right)
                    .add(R.id.content_fragment,fragment)
                    .commit();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mActivity is kept for the network callbacks, which check it before posting work to the
        // UI thread.
        if (context instanceof Activity){
            mActivity = (Activity) context;

        }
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
     * Checks the typed OTP against ref for the account's mobile number, showing a loading dialog
     * while the call runs.
     */
    private void validOtp(final String ref, final String otp){
        DialogHelper.showLoadingDialog(getActivity());
        ValidOtpParam request = new ValidOtpParam(AccountHelper.getInstance().getAccountData().getMobilePhoneNo(),ref,otp);
        OtpService service = ServiceGenerator.createService(OtpService.class);
        Call<ResponseServiceNormal> call = service.validOTPBySession(request);
        call.enqueue(new Callback<ResponseServiceNormal>() {
            @Override
            public void onResponse(Call<ResponseServiceNormal> call, Response<ResponseServiceNormal> response) {
                final ResponseServiceNormal otpResponse = response.body();
                if(mActivity != null){
                    // The dialog is hidden before the success check, so it closes both on success
                    // and on a server error.
                    mActivity.runOnUiThread(() -> DialogHelper.hideLoadingDialog());
                }
                // A null body, as Retrofit gives for a non-2xx response, or isSuccess false goes
                // to the session-expiry check with the error body.
                if (otpResponse != null && otpResponse.isSuccess()) {
                    if(mActivity != null){
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Clears the billing reference that requestOtp saved, now that the
                                // OTP has been accepted.
                                ApplicationConfigData.prefs().setRefBilling("");
                                BillingHelper.getInstance().setRefCode(ref);
                                BillingHelper.getInstance().setOtpCode(otp);
                                // Posts the same verify-user title both as a BillingEvent and as a
                                // FavoriteEvent on RxBus.
                                RxBus.getInstance().send(new BillingActivity.BillingEvent(getString(R.string.text_wallet_title_verify_user)));
                                RxBus.getInstance().send(new FavoriteActivity.FavoriteEvent(getString(R.string.text_wallet_title_verify_user)));
                                // Adds the PIN step into fragment_content on the back stack so
                                // back returns to OTP entry; commitAllowingStateLoss lets the
                                // commit go through even if state was saved while the request was
                                // running.
                                getChildFragmentManager()
                                        .beginTransaction()
                                        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left,R.anim.slide_out_left,R.anim.slide_out_right)
                                        .add(R.id.fragment_content, BillingVerifyPinFragmentViewController.newInstance())
                                        .addToBackStack("verifyPin")
                                        .commitAllowingStateLoss();

                            }
                        });
                    }
                } else {
                    ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<ResponseServiceNormal> call, Throwable t) {
                if(mActivity != null){
                    mActivity.runOnUiThread(() -> {
                        DialogHelper.hideLoadingDialog();
                        // Hides the dialog and passes the throwable's message to the shared
                        // failure handler.
                        ServiceUtils.handleFailure(getActivity(), t.getMessage());
                    });
                }
            }
        });
    }

    /**
     * Asks the server to send a fresh OTP to the account's mobile number, using the session-aware
     * service factory.
     */
    private void requestOtp(){
        DialogHelper.showLoadingDialog(getActivity());
        OtpService service = ServiceGenerator.createServiceOTPWithSession(OtpService.class);
        Call<OtpResponse> call = service.requestOTP(new OtpParam(AccountHelper.getInstance().getAccountData().getMobilePhoneNo()));
        call.enqueue(new Callback<OtpResponse>() {
            @Override
            public void onResponse(Call<OtpResponse> call, Response<OtpResponse> response) {
                final OtpResponse otpResponse = response.body();
                if(mActivity != null){
                    mActivity.runOnUiThread(() -> DialogHelper.hideLoadingDialog());
                }
                if (otpResponse != null && otpResponse.isSuccess()) {
                    // refCode is replaced before any UI post, so the next onClickNext validates
                    // against the new reference.
                    refCode = otpResponse.getResult().getRefCode();
                    // Posts a ConfirmOTPEvent built with 300 on RxBus.
                    RxBus.getInstance().send(new NewConfirmOTPFragmentViewController.ConfirmOTPEvent(300));
                    // Persists the same reference in preferences; validOtp clears it on success.
                    ApplicationConfigData.prefs().setRefBilling(otpResponse.getResult().getRefCode());
                    if(mActivity != null){
                        // Refreshes the child's shown reference on the UI thread.
                        mActivity.runOnUiThread(() -> fragment.updateRefCode(refCode));
                    }
                } else {
                    ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<OtpResponse> call, Throwable t) {
                if(mActivity != null){
                    mActivity.runOnUiThread(() -> {
                        DialogHelper.hideLoadingDialog();
                        ServiceUtils.handleFailure(getActivity(), t.getMessage());
                    });
                }
            }
        });
    }

    @Override
    public void onClickNext(String code) {
        // Pairs the current refCode, from the arguments or the latest renewal, with the code the
        // user entered.
        validOtp(refCode,code);
    }

    @Override
    public void onClickRenew() {
        // Renewal fetches a new OTP and reference; the typed code is not sent.
        requestOtp();
    }
}

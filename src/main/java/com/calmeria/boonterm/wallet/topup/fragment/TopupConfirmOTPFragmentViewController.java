/*
 * Drives the OTP confirmation step of a top-up through a child
 * NewConfirmOTPFragmentViewController, which shows the code entry and calls back through
 * onClickNext and onClickRenew. A submitted code is checked on the server together with the
 * account's mobile number and the current reference code. When the check succeeds, the reference
 * and the code are stored in TopupHelper and a PIN-verification fragment is added on top. Asking
 * for a new code replaces refCode, saves it to preferences and pushes it into the child. Both
 * network paths show a loading dialog before the call and hide it from the callbacks, touching the
 * UI only while mActivity is set.
 */
package com.calmeria.boonterm.wallet.topup.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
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
import com.calmeria.boonterm.wallet.topup.TopupActivity;
import com.calmeria.boonterm.wallet.topup.manager.TopupHelper;
import com.calmeria.boonterm.wallet.utility.DialogHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Child transactions target R.id.content_fragment and R.id.fragment_content, so both ids must
 * exist in this fragment's view.
 */
public class TopupConfirmOTPFragmentViewController extends BaseFragment implements NewConfirmOTPFragmentViewController.ConfirmOTPListener {

    /**
     * Reference code of the current OTP: it comes from the arguments, is replaced by each
     * successful renew and is sent with each validation.
     */
    private String refCode;
    /**
     * Read from the arguments and passed unchanged to the child fragment when the child is first
     * created.
     */
    private int second;

    /**
     * Child entry fragment, either restored by the child fragment manager or created in
     * onActivityCreated; requestOtp uses it to show a new reference code.
     */
    private NewConfirmOTPFragmentViewController fragment;

    /**
     * Both values go into the arguments Bundle so they survive recreation; onCreate reads them
     * back under the same keys.
     */
    public static TopupConfirmOTPFragmentViewController newInstance(String refCode,int second) {
        TopupConfirmOTPFragmentViewController f = new TopupConfirmOTPFragmentViewController();
        Bundle args = new Bundle();
        args.putString("refCode", refCode);
        args.putInt("second",second);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.refCode = getArguments().getString("refCode");
        this.second = getArguments().getInt("second");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root consumes touches, so taps do not fall through to views underneath when
        // this fragment is added over another one.
        view.setClickable(true);
        return view;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_topup_confirm_otp, container, false);
    }

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        super.onContentViewCreated(view,savedInstanceState);
        ButterKnife.bind(this,view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // After recreation the child fragment manager has already restored the child, so looking
        // it up first avoids adding a second copy.
        fragment = (NewConfirmOTPFragmentViewController) getChildFragmentManager().findFragmentById(R.id.content_fragment);
        if (fragment == null) {
            fragment = NewConfirmOTPFragmentViewController.newInstance(refCode, AccountHelper.getInstance().getAccountData().getMobilePhoneNo(),second);
            getChildFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_out_right)
                    .add(R.id.content_fragment, fragment)
                    .commit();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host activity so the network callbacks can post work to its UI thread; they
        // skip that work while it is null.
        if (context instanceof Activity){
            this.mActivity =(Activity) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClickNext(String pin) {
        // Passes the field, so a code entered after a renew is validated against the newest
        // reference.
        validOtp(refCode, pin);
    }

    @Override
    public void onClickRenew() {
        requestOtp();
    }

    /**
     * The refCode parameter shadows the field; the lambda captures the passed value, and that
     * value is what TopupHelper stores.
     */
    private void validOtp(final String refCode, final String otp){
        DialogHelper.showLoadingDialog(getActivity());
        ServiceGenerator.createServiceWithSession(OtpService.class).validOTPBySession(
                new ValidOtpParam(AccountHelper
                        .getInstance().getAccountData().getMobilePhoneNo(), refCode, otp)
        ).enqueue(new Callback<ResponseServiceNormal>() {
            @Override
            public void onResponse(Call<ResponseServiceNormal> call, Response<ResponseServiceNormal> response) {
                ResponseServiceNormal body = response.body();
                // A missing body, as with a non-2xx response, and a body reporting failure both go
                // to the else branch.
                if (body != null && body.isSuccess()){
                    if (mActivity != null){
                        mActivity.runOnUiThread(() -> {
                            TopupHelper.getInstance().setRefCode(refCode);
                            TopupHelper.getInstance().setOtpCode(otp);
                            // A successful validation clears the top-up reference that requestOtp
                            // saved.
                            ApplicationConfigData.prefs().setRefTopup("");
                            RxBus.getInstance().send( new TopupActivity.TopupEvent(getString(R.string.text_wallet_title_verify_user)));
                            RxBus.getInstance().send( new FavoriteActivity.FavoriteEvent(getString(R.string.text_wallet_title_verify_user)));
                            DialogHelper.hideLoadingDialog();
                            // The PIN step gets a back-stack entry, so Back returns to this OTP
                            // screen; commitAllowingStateLoss avoids the exception a plain commit
                            // throws if the response arrives after state was saved.
                            getChildFragmentManager()
                                    .beginTransaction()
                                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_out_right)
                                    .add(R.id.fragment_content, TopupVerifyPinFragmentViewController.newInstance())
                                    .addToBackStack("verifyPin")
                                    .commitAllowingStateLoss();
                        });
                    }
                }else {
                    if (mActivity != null){
                        mActivity.runOnUiThread(() -> { DialogHelper.hideLoadingDialog();});
                    }
                    // The error body and the original request go to the shared session check.
                    ServiceUtils.checkSessionExpire(getActivity(),response.errorBody(), call.request());
                }
            }
            @Override
            public void onFailure(Call<ResponseServiceNormal> call, Throwable t) {
                if (mActivity != null){
                    mActivity.runOnUiThread(() -> {
                        DialogHelper.hideLoadingDialog();
                        ServiceUtils.handleFailure(getActivity(),t.getMessage());
                    });
                }
            }
        });
    }


    private void requestOtp(){
        DialogHelper.showLoadingDialog(getActivity());
        ServiceGenerator.createServiceOTPWithSession(OtpService.class).requestOTP(
                new OtpParam(AccountHelper.getInstance().getAccountData().getMobilePhoneNo())
        ).enqueue(new Callback<OtpResponse>() {
            @Override
            public void onResponse(Call<OtpResponse> call, Response<OtpResponse> response) {
                OtpResponse body = response.body();
                // The dialog is hidden for every response, before success is checked.
                if (mActivity != null){
                    mActivity.runOnUiThread(() -> {
                        DialogHelper.hideLoadingDialog();});
                }
                if (body != null && body.isSuccess()){
                    // Updating the field makes later onClickNext calls validate against the new
                    // reference.
                    refCode = body.getResult().getRefCode();
                    RxBus.getInstance().send( new NewConfirmOTPFragmentViewController.ConfirmOTPEvent(60));
                    ApplicationConfigData.prefs().setRefTopup(body.getResult().getRefCode());
                    if (mActivity != null){
                        mActivity.runOnUiThread(() -> {
                            // Pushes the new reference into the child so its display matches the
                            // field.
                            fragment.updateRefCode(refCode);

                        });
                    }
                }else {
                    // The dialog was already hidden above, so only the session check remains.
                    ServiceUtils.checkSessionExpire(getActivity(),response.errorBody(), call.request());
                }
            }
            @Override
            public void onFailure(Call<OtpResponse> call, Throwable t) {
                if (mActivity != null){
                    mActivity.runOnUiThread(() -> {
                        DialogHelper.hideLoadingDialog();
                        ServiceUtils.handleFailure(getActivity(),t.getMessage());
                    });
                }
            }
        });
    }
    
}

/*
 * Hosts the OTP confirmation step of login. It reads the reference code, phone, countdown seconds
 * and password from its arguments, embeds a NewConfirmOTPFragmentViewController child built from
 * the first three, and acts as that child's ConfirmOTPListener. When the child submits a code,
 * validOtp checks it with the session OTP service and, on success, stores the phone, clears both
 * fingerprint flags, saves the password and switches to NewMainActivity. When the child asks for a
 * renewal, requestOtp fetches a new reference code, posts a 60-second ConfirmOTPEvent on RxBus for
 * the child's countdown, and pushes the new code into the child's label.
 */
package com.calmeria.boonterm.wallet.login_new;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.UtilPreference.SharedPreferencesUtil;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.main.ApplicationConfigData;
import com.calmeria.boonterm.wallet.main_new.NewMainActivity;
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

public class LoginConfirmOTPFragmentViewController extends BaseFragment implements NewConfirmOTPFragmentViewController.ConfirmOTPListener {
    @BindView(R.id.btn_back)
    ImageView btnBack;

    /**
     * Current OTP reference code; it starts from the arguments and is replaced by each successful
     * requestOtp, so onClickNext validates against the latest one.
     */
    private String refCode;
    private NewConfirmOTPFragmentViewController fragment;
    private String  phone;
    private String password;
    /**
     * Countdown length handed to the child; 0 means the child starts no timer on first display.
     */
    private int second;

    /**
     * Packs the four values into the argument bundle so they survive fragment recreation; onCreate
     * reads them back under the same keys.
     */
    public static LoginConfirmOTPFragmentViewController newInstance(String refCode, String phone, int second, String password) {
        LoginConfirmOTPFragmentViewController fragment = new LoginConfirmOTPFragmentViewController();
        Bundle args = new Bundle();
        args.putString("refCode", refCode);
        args.putString("phone", phone);
        args.putString("password", password);
        args.putInt("second", second);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, which holds when the fragment comes from
        // newInstance.
        refCode = getArguments().getString("refCode");
        phone= getArguments().getString("phone");
        password= getArguments().getString("password");
        second= getArguments().getInt("second");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root consumes touches, so taps do not fall through to views beneath this
        // fragment.
        view.setClickable(true);
        return view;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.new_fragment_login_otp, container, false);
    }

    @Override
    public void onContentViewCreated(View contentView, Bundle savedInstanceState) {
        super.onContentViewCreated(contentView, savedInstanceState);
        ButterKnife.bind(this, contentView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // After recreation the child fragment manager restores the existing child, so a new one is
        // only added when none is found; adding unconditionally would stack a second copy.
        fragment = (NewConfirmOTPFragmentViewController) getChildFragmentManager().findFragmentById(R.id.content_fragment);
        if (fragment == null) {
            fragment = NewConfirmOTPFragmentViewController.newInstance(refCode, phone, second);
            // The four animations are, in order, enter, exit, pop-enter and pop-exit.
            getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_out_right)
                    .add(R.id.content_fragment, fragment).commit();
        }
    }

        @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // mActivity is inherited from BaseFragment; the network callbacks below only touch the
            // UI through it and skip that work when it is null.
            mActivity = (Activity) context;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClickNext(String otp) {
        // Called by the child with a trimmed six-character code; the stored refCode is sent, not
        // one taken from the child.
        validOtp(refCode, otp);
    }

    @OnClick(R.id.btn_back)
    public void onClickBack() {
        getActivity().onBackPressed();
    }

    @Override
    public void onClickRenew() {
        // The child has already restarted its own countdown before calling this.
        requestOtp();
    }

    private void validOtp(String refCode, String otp) {
        DialogHelper.showLoadingDialog(getActivity());

        // The mobile number sent comes from the AccountHelper account data, not the phone
        // argument; the loading dialog shown above is hidden on every path where mActivity is
        // non-null.
        ServiceGenerator.createServiceWithSession(OtpService.class)
                .validOTPBySession(new ValidOtpParam(AccountHelper.getInstance().getAccountData().getMobilePhoneNo(), refCode, otp))
                .enqueue(new Callback<ResponseServiceNormal>() {
                    @Override
                    public void onResponse(Call<ResponseServiceNormal> call, Response<ResponseServiceNormal> response) {
                        ResponseServiceNormal data = response.body();

                        if (data != null && data.isSuccess()) {
                            if (mActivity != null) {
                                mActivity.runOnUiThread(() -> {
                                    DialogHelper.hideLoadingDialog();

                                    // Saves the phone, resets both fingerprint flags to false and
                                    // saves the password, then starts NewMainActivity and finishes
                                    // the host activity so back does not return to login.
                                    ApplicationConfigData.prefs().setTelephone(phone);
                                    SharedPreferencesUtil.addBoolean(getContext(),"CHECKFINGERPRINT",false);
                                    SharedPreferencesUtil.addBoolean(getContext(),"ONFINGERPRINT",false);
                                    SharedPreferencesUtil.addValue(getContext(),"PASSWORD", password);

                                    startActivity(new Intent(mActivity, NewMainActivity.class));
                                    mActivity.finish();
                                });
                            }
                        } else {
                            if (mActivity != null) {
                                mActivity.runOnUiThread(() -> DialogHelper.hideLoadingDialog());
                            }
                            // A null body and an unsuccessful flag both land here; ServiceUtils
                            // inspects the error body for an expired session.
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

    private void requestOtp() {
        DialogHelper.showLoadingDialog(getActivity());

        ServiceGenerator.createServiceOTPWithSession(OtpService.class)
                .requestOTP(new OtpParam(AccountHelper.getInstance().getAccountData().getMobilePhoneNo()))
                .enqueue(new Callback<OtpResponse>() {
                    @Override
                    public void onResponse(Call<OtpResponse> call, Response<OtpResponse> response) {
                        OtpResponse data = response.body();
                        if(mActivity != null) {
                            // The dialog is hidden before the result is inspected, unlike
                            // validOtp, which hides it inside each branch.
                            mActivity.runOnUiThread(() -> DialogHelper.hideLoadingDialog());
                        }

                        if (data != null && data.isSuccess()) {
                            // Kept so the next onClickNext validates against the new code.
                            refCode = data.getResult().getRefCode();
                            // The child's RxBus subscriber restarts its timer with this value: 60
                            // gives a 60000 ms CountDownTimer ticking once per second, and the
                            // typed code is cleared.
                            RxBus.getInstance().send(new NewConfirmOTPFragmentViewController.ConfirmOTPEvent(60));
                            ApplicationConfigData.prefs().setRefTopup(data.getResult().getRefCode());
                            if(mActivity != null) {
                                // fragment was set in onActivityCreated, so this updates the
                                // embedded child's reference label.
                                mActivity.runOnUiThread(() -> fragment.updateRefCode(refCode));
                            }
                        } else {
                            ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                        }

                    }

                    @Override
                    public void onFailure(Call<OtpResponse> call, Throwable t) {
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

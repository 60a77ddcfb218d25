/*
 * Hosts the OTP entry child page and talks to the OTP services for it. While started, it listens
 * on the RxBus for RegisterSecondEvent, which fills refCode and phone and pushes them into the
 * child; both stay null until that event arrives, and every later request uses them. The child
 * calls back onClickNext with the typed code, which is checked against phone and refCode, and
 * onClickRenew, which asks for a fresh OTP and replaces refCode everywhere. Retrofit callbacks
 * close the loading dialog and then either advance the register flow or report the error.
 */
package com.calmeria.boonterm.wallet.login_new.register_new;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.login_new.NewConfirmOTPFragmentViewController;
import com.calmeria.boonterm.wallet.main.RegisterDataUtil;
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.service.Manage;
import com.calmeria.boonterm.wallet.service.ResponseServiceNormal;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.otpRequest.OtpService;
import com.calmeria.boonterm.wallet.service.otpRequest.bean.OtpResponse;
import com.calmeria.boonterm.wallet.service.otpRequest.bean.ValidOtpParam;
import com.calmeria.boonterm.wallet.service.register.RegisterService;
import com.calmeria.boonterm.wallet.service.register.bean.OtpParam;
import com.calmeria.boonterm.wallet.utility.DialogHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.subscriptions.CompositeSubscription;

/**
 * Second registration step: checks the OTP sent to the phone from the first step. The ref code
 * and phone arrive through RegisterSecondEvent; a valid OTP is kept in the register data, which
 * sends it again with the registration.
 */
public class NewRegisterSecondFragmentViewController extends BaseFragment implements NewConfirmOTPFragmentViewController.ConfirmOTPListener {

    /**
     * Recreated on each onStart and unsubscribed in onStop, so bus events reach this page only
     * while it is started.
     */
    private CompositeSubscription compositeSubscription;
    private NewConfirmOTPFragmentViewController fragment;

    private String refCode;
    private String phone;

    public static NewRegisterSecondFragmentViewController newInstance() {
        NewRegisterSecondFragmentViewController fragment = new NewRegisterSecondFragmentViewController();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.setClickable(true);
        return view;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.new_fragment_register_second, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A fresh CompositeSubscription is needed because the one unsubscribed in onStop cancels
        // anything added to it afterwards.
        compositeSubscription = new CompositeSubscription();
        compositeSubscription.add(RxBus.getInstance().toObserverable()
                .subscribe(event -> {
                    if (event instanceof RegisterSecondEvent) {
                        RegisterSecondEvent registerSecondEvent = (RegisterSecondEvent) event;
                        refCode = registerSecondEvent.getRefCode();
                        phone = registerSecondEvent.getPhone();
                        // The child was set in onActivityCreated, which runs before onStart, so it
                        // is present when the event is handled.
                        fragment.updateRefCode(refCode);
                        fragment.updatePhone(phone);
                    }
                }));
    }

    @Override
    public void onStop() {
        super.onStop();
        compositeSubscription.unsubscribe();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The countdown starts on the ConfirmOTPEvent that the first step sends after the OTP
        // request.
        fragment = (NewConfirmOTPFragmentViewController) getChildFragmentManager().findFragmentById(R.id.content);
        if (fragment == null) {
            fragment = NewConfirmOTPFragmentViewController.newInstance();
            getChildFragmentManager().beginTransaction().add(R.id.content, fragment).commit();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // mActivity is declared outside this class; the callbacks below check it for null
            // before touching the UI.
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onClickNext(String otp) {
        DialogHelper.showLoadingDialog(getActivity());
        // The check pairs the typed code with the refCode and phone taken from the last
        // RegisterSecondEvent or renew, and sends the auth key from Manage.
        ServiceGenerator.createService(OtpService.class, Manage.getInstance().getAuthorizationKey())
                .validOTPByPhone(new ValidOtpParam(phone, refCode, otp))
                .enqueue(new Callback<ResponseServiceNormal>() {
                    @Override
                    public void onResponse(Call<ResponseServiceNormal> call, Response<ResponseServiceNormal> response) {
                        // body() is null for non-2xx responses, which then go to the session check
                        // with the error body.
                        ResponseServiceNormal json = response.body();
                        if (mActivity != null) {
                            mActivity.runOnUiThread(() -> DialogHelper.hideLoadingDialog());
                        }
                        if (json != null && json.isSuccess()) {
                            // Only a successful check stores the code and sends RegisterNextEvent;
                            // any other outcome leaves the register data unchanged and the page in
                            // place.
                            RegisterDataUtil.getInstance().getRegisterData().setOtpCode(otp);
                            RxBus.getInstance().send(new NewRegisterFragmentViewController.RegisterNextEvent());
                        } else {
                            ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseServiceNormal> call, Throwable t) {
                        if (mActivity != null) {
                            mActivity.runOnUiThread(() -> {
                                DialogHelper.hideLoadingDialog();
                                // Both steps run inside one runOnUiThread, so the dialog is gone
                                // before the failure message is shown.
                                ServiceUtils.handleFailure(getActivity(), t.getMessage());
                            });
                        }
                    }
                });
    }

    @Override
    public void onClickRenew() {
        DialogHelper.showLoadingDialog(getActivity());
        // Renew builds its service with createServiceOTP, not the builder used for validation, and
        // uses the same auth key.
        RegisterService service = ServiceGenerator.createServiceOTP(RegisterService.class, Manage.getInstance().getAuthorizationKey());
        service.requestOTP(new OtpParam(phone)).enqueue(new Callback<OtpResponse>() {
            @Override
            public void onResponse(Call<OtpResponse> call, Response<OtpResponse> response) {
                // A failed renew leaves the old refCode in place, so validation keeps pairing
                // codes with it.
                OtpResponse res = response.body();
                if (mActivity != null) {
                    mActivity.runOnUiThread(() -> DialogHelper.hideLoadingDialog());
                }
                if (res != null && res.isSuccess()) {
                    // The registration sends this ref with the OTP, so the new one replaces it.
                    refCode = res.getResult().getRefCode();
                    RegisterDataUtil.getInstance().getRegisterData().setRefCode(refCode);
                    if (mActivity != null) {
                        // The child's ref display is updated on the UI thread; refCode is read
                        // when the runnable runs, after it was assigned above.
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

    /**
     * Bus payload for this page that carries the ref code and phone of the OTP request; both are
     * fixed once it is built.
     */
    public static class RegisterSecondEvent {
        private String refCode;
        private String phone;

        public RegisterSecondEvent(String refCode, String phone) {
            this.refCode = refCode;
            this.phone = phone;
        }

        public String getRefCode() {
            return refCode;
        }

        public String getPhone() {
            return phone;
        }
    }
}

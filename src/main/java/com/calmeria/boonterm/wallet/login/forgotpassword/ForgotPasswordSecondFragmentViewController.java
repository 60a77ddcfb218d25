/*
 * Handles the OTP step of the forgot-password flow through a NewConfirmOTPFragmentViewController
 * child. onClickNext validates the entered code against the mobile number and ref in
 * ForgotInformation. On success it stores the OTP there and posts the clear and next events that
 * move the parent pager on. onClickRenew asks ForgotService.checkData for a new ref and stores it.
 * It then posts ConfirmOTPEvent, plus a ForgotPasswordSecondEvent that this fragment's own RxBus
 * subscription passes to the child's updateRefCode. The subscription lives from onStart until the
 * next onStart or onDestroy, and it relies on the child set in onActivityCreated.
 */
package com.calmeria.boonterm.wallet.login.forgotpassword;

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
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.service.Manage;
import com.calmeria.boonterm.wallet.service.ResponseServiceNormal;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.forgot.ForgotService;
import com.calmeria.boonterm.wallet.service.otpRequest.OtpService;
import com.calmeria.boonterm.wallet.service.otpRequest.bean.OtpResponse;
import com.calmeria.boonterm.wallet.service.otpRequest.bean.ValidOtpParam;
import com.calmeria.boonterm.wallet.utility.DialogHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.subscriptions.CompositeSubscription;

public class ForgotPasswordSecondFragmentViewController extends BaseFragment implements NewConfirmOTPFragmentViewController.ConfirmOTPListener {
    /**
     * Not unsubscribed in onStop, so after the first start it keeps receiving events while the
     * fragment is stopped.
     */
    private CompositeSubscription compositeSubscription;
    /**
     * Child OTP screen in R.id.content, set in onActivityCreated before onStart first subscribes.
     */
    private NewConfirmOTPFragmentViewController fragment;

    public static ForgotPasswordSecondFragmentViewController newInstance() {
        ForgotPasswordSecondFragmentViewController fragment = new ForgotPasswordSecondFragmentViewController();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root keeps touches from reaching views behind this page.
        view.setClickable(true);
        return view;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_forgot_second, container, false);
    }

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Drops the previous subscription on restart; since onStop leaves it active, skipping this
        // would leave two live subscriptions handling each event.
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
        }
        compositeSubscription = new CompositeSubscription();
        compositeSubscription.add(RxBus.getInstance().toObserverable()
                .subscribe(event -> {
                    if (event instanceof ForgotPasswordSecondEvent) {
                        ForgotPasswordSecondEvent forgotPasswordSecondEvent = (ForgotPasswordSecondEvent) event;
                        // The event comes from onClickRenew below; this hands the new ref to the
                        // child.
                        fragment.updateRefCode(forgotPasswordSecondEvent.getRefCode());
                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeSubscription.unsubscribe();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Reuses a child the fragment manager already holds, such as after restore, instead of
        // adding a duplicate.
        fragment = (NewConfirmOTPFragmentViewController) getChildFragmentManager().findFragmentById(R.id.content);
        if (fragment == null) {
            // Built from the ref and mobile number stored in ForgotInformation at creation time;
            // 60 is the same value onClickRenew later sends in ConfirmOTPEvent.
            fragment = NewConfirmOTPFragmentViewController.newInstance(ForgotInformation.prefs().getRef(), ForgotInformation.prefs().getMobileNumber(), 60);
            getChildFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_out_right)
                    .add(R.id.content, fragment)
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
        if (context instanceof Activity) {
            // Stored for the callbacks, which skip their UI work when it is null.
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClickNext(String keyOTP) {
        DialogHelper.showLoadingDialog(getActivity());
        // Pairs the typed OTP with the mobile number and the current ref from ForgotInformation,
        // so a ref changed by a renewal is picked up here.
        Call<ResponseServiceNormal> call = ServiceGenerator.createService(OtpService.class, Manage.getInstance().getAuthorizationKey())
                .validOTPByPhone(
                        new ValidOtpParam(ForgotInformation.prefs().getMobileNumber(), ForgotInformation.prefs().getRef(), keyOTP));
        call.enqueue(new Callback<ResponseServiceNormal>() {
            @Override
            public void onResponse(Call<ResponseServiceNormal> call, Response<ResponseServiceNormal> response) {
                ResponseServiceNormal json = response.body();
                if (mActivity != null) {
                    // Only hiding the dialog is posted to the UI thread; the success and error
                    // handling below runs directly in the callback.
                    mActivity.runOnUiThread(() ->
                            DialogHelper.hideLoadingDialog()
                    );
                }
                // A null body, as Retrofit gives for non-2xx responses, goes to the session check
                // together with the error body.
                if (json != null && json.isSuccess()) {
                    // The accepted OTP is saved so the later save-password request can send it
                    // along with the ref.
                    ForgotInformation.prefs().setOtp(keyOTP);
                    // The clear event is posted before the next event, so it goes out before the
                    // pager moves to the following page.
                    RxBus.getInstance().send(new ForgotPasswordThirdFragmentViewController.ForgotPasswordClearEvent());
                    RxBus.getInstance().send(new ForgotPasswordFragmentViewController.ForgotPasswordNextEvent());
                } else {
                    ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<ResponseServiceNormal> call, Throwable t) {
                // A failed call with no response hides the dialog and reports only the exception
                // message, provided an activity is attached.
                if (mActivity != null) {
                    mActivity.runOnUiThread(() -> {
                        DialogHelper.hideLoadingDialog();
                        ServiceUtils.handleFailure(getActivity(), t.getMessage());
                    });
                }
            }
        });
    }

    @Override
    public void onClickRenew() {
        // Renews using the mobile number and identification number stored in ForgotInformation.
        Call<OtpResponse> call = ServiceGenerator.createService(ForgotService.class, Manage.getInstance().getAuthorizationKey())
                .checkData(ForgotInformation.prefs().getMobileNumber(), ForgotInformation.prefs().getIdentificationNumber());
        call.enqueue(new Callback<OtpResponse>() {
            @Override
            public void onResponse(Call<OtpResponse> call, Response<OtpResponse> response) {

                if (mActivity != null) {
                    mActivity.runOnUiThread(() -> DialogHelper.hideLoadingDialog());
                }
                OtpResponse otpResponse = response.body();
                if (otpResponse != null && otpResponse.isSuccess()) {

                    // The new ref is written to both stores; ForgotInformation's copy is the one
                    // that onClickNext and the password save read.
                    ApplicationConfigData.prefs().setRefForgotPassword(otpResponse.getResult().getRefCode());
                    ForgotInformation.prefs().setRef(otpResponse.getResult().getRefCode());
                    // Posts ConfirmOTPEvent with 60 for the child, then ForgotPasswordSecondEvent,
                    // which this fragment's own subscription turns into updateRefCode on the
                    // child.
                    RxBus.getInstance().send(new NewConfirmOTPFragmentViewController.ConfirmOTPEvent(60));
                    RxBus.getInstance().send(new ForgotPasswordSecondEvent(otpResponse.getResult().getRefCode()));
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
     * Carries a renewed ref code from onClickRenew to the subscription set up in onStart.
     */
    public static class ForgotPasswordSecondEvent {
        private String refCode;

        public ForgotPasswordSecondEvent(String refCode) {
            this.refCode = refCode;
        }

        public String getRefCode() {
            return refCode;
        }
    }
}

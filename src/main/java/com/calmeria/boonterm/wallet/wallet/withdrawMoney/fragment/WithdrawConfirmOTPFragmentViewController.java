/*
 * Runs the OTP step of the withdraw flow. It embeds a NewConfirmOTPFragmentViewController child,
 * which calls back through ConfirmOTPListener when the user submits a code or asks for a new one.
 * A renew requests a fresh OTP, stores the returned ref code in the refCode field, WithdrawHelper
 * and preferences, and pushes it to the child; a WithdrawRefcodeEvent on RxBus does the same while
 * the page is started. Submitting validates phone number, ref code and OTP; on success it saves
 * ref and OTP in WithdrawHelper, posts ClearPinEvent for the PIN page and asks the host to move to
 * page 4.
 */
package com.calmeria.boonterm.wallet.wallet.withdrawMoney.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragmentWithToolBar;
import com.calmeria.boonterm.wallet.login.ConfirmOTPFragmentViewController;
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
import com.calmeria.boonterm.wallet.wallet.withdrawMoney.FragmentPageAdapter;
import com.calmeria.boonterm.wallet.wallet.withdrawMoney.manage.WithdrawHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.subscriptions.CompositeSubscription;

public class WithdrawConfirmOTPFragmentViewController extends BaseFragmentWithToolBar implements NewConfirmOTPFragmentViewController.ConfirmOTPListener {

    /**
     * RxBus subscription for WithdrawRefcodeEvent, recreated on each onStart.
     */
    private CompositeSubscription compositeSubscription;
    /**
     * Host that switches pages; set in onAttach and used only after a successful validation.
     */
    private FragmentPageAdapter.OnNextPage mController;
    /**
     * Embedded OTP entry child, found or created in onActivityCreated, so it is null until then.
     */
    private NewConfirmOTPFragmentViewController fragment;
    private String refCode;

    public static WithdrawConfirmOTPFragmentViewController newInstance() {

        WithdrawConfirmOTPFragmentViewController fragment = new WithdrawConfirmOTPFragmentViewController();

        Bundle bundle = new Bundle();
        // The argument Bundle is empty; nothing in this class reads it back.
        fragment.setArguments(bundle);

        return fragment;
    }

    public WithdrawConfirmOTPFragmentViewController() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // A clickable root consumes touches on empty areas, so they do not reach views behind this
        // page.
        view.setClickable(true);

        return view;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallet_withdraw_confirm_otp, container, false);
    }

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A parent fragment takes priority over the activity as host, and a host that is not
        // OnNextPage fails attach with a ClassCastException.
        if (getParentFragment() != null) {
            try {
                mController = (FragmentPageAdapter.OnNextPage) getParentFragment();
            } catch (ClassCastException e) {
                throw new ClassCastException(getParentFragment().getClass().getName()
                        + " must implement " + WithdrawConfirmOTPFragmentViewController.class.getName());
            }
        } else {
            try {
                // The cast to Activity also throws ClassCastException when the context is not an
                // Activity, and the same catch rewraps it.
                mController = (FragmentPageAdapter.OnNextPage) (Activity) context;
            } catch (ClassCastException e) {
                throw new ClassCastException(context.getClass().getName()
                        + " must implement " + WithdrawConfirmOTPFragmentViewController.class.getName());
            }
        }
        if (context instanceof Activity) {
            // mActivity is the inherited field the network callbacks check before switching to the
            // UI thread.
            this.mActivity = (Activity) context;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The child shows the ref code held in WithdrawHelper at creation time. The refCode field
        // starts from the same code; a WithdrawRefcodeEvent or a successful renew replaces it.
        refCode = WithdrawHelper.getInstance().getRefCode();
        // Reuses a child restored by the child FragmentManager after recreation, so a new one is
        // only added when none exists and no duplicate is stacked.
        fragment = (NewConfirmOTPFragmentViewController) getChildFragmentManager().findFragmentById(R.id.content_fragment);
        if (fragment == null) {
            fragment = NewConfirmOTPFragmentViewController.newInstance(WithdrawHelper.getInstance().getRefCode(),
                    AccountHelper.getInstance().getAccountData().getMobilePhoneNo(), 60);
            getChildFragmentManager().beginTransaction().
                    add(R.id.content_fragment, fragment).commit();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // A fresh CompositeSubscription is created on every start. The previous one is released
        // first; the last one is released in onDestroyView.
        if (compositeSubscription != null) compositeSubscription.unsubscribe();
        compositeSubscription = new CompositeSubscription();
        // The fragment field is already set here because onActivityCreated runs before onStart.
        compositeSubscription.add(RxBus.getInstance().toObserverable().subscribe(o -> {
            if (o instanceof WithdrawRefcodeEvent) {

                WithdrawRefcodeEvent event = (WithdrawRefcodeEvent) o;
                refCode = event.refCode;
                fragment.updateRefCode(event.refCode);
            }
        }));
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // Stops event delivery once the view and its child are gone, so updateRefCode is not
        // called on them afterwards.
        compositeSubscription.unsubscribe();
        super.onDestroyView();
    }

    @Override
    public void onClickNext(String otp) {
        // This validates against the last ref code received through an event or a renew, or else
        // the one the child was created with.
        validOtp(refCode, otp);
    }

    @Override
    public void onClickRenew() {

        requestOtp();
    }

    /**
     * Asks the OTP service to send a new code to the account's phone number. The loading dialog
     * shown here is hidden in both callbacks when mActivity is set.
     */
    private void requestOtp() {
        DialogHelper.showLoadingDialog(getActivity());
        ServiceGenerator.createServiceOTPWithSession(OtpService.class).requestOTP(
                new OtpParam(AccountHelper.getInstance().getAccountData().getMobilePhoneNo())
        ).enqueue(new Callback<OtpResponse>() {
            @Override
            public void onResponse(Call<OtpResponse> call, Response<OtpResponse> response) {
                // Retrofit gives a null body for non-2xx responses, so the null check sends HTTP
                // errors to the else branch as well.
                final OtpResponse otpResponse = response.body();

                if (mActivity != null) {
                    mActivity.runOnUiThread(() -> {

                        DialogHelper.hideLoadingDialog();
                    });
                }

                if (otpResponse != null && otpResponse.isSuccess()) {
                    // The new ref code goes into the field and WithdrawHelper together, so the
                    // next validation and the helper agree.
                    refCode = otpResponse.getResult().getRefCode();
                    WithdrawHelper.getInstance().setRefCode(refCode);

                    ApplicationConfigData.prefs().setRefTransfer(otpResponse.getResult().getRefCode());

                    // Nothing in this class listens for ConfirmOTPEvent; it is for other RxBus
                    // subscribers.
                    RxBus.getInstance().send(new ConfirmOTPFragmentViewController.ConfirmOTPEvent(300));

                    if (mActivity != null) {
                        // The lambda reads the refCode field when it runs, so an event that lands
                        // in between decides what the child shows.
                        mActivity.runOnUiThread(() -> fragment.updateRefCode(refCode));
                    }

                } else {
                    // On any rejected renew, refCode keeps its previous value and later
                    // validations use the old code.
                    ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<OtpResponse> call, Throwable e) {
                if (mActivity != null) {
                    mActivity.runOnUiThread(() -> {

                        DialogHelper.hideLoadingDialog();
                        ServiceUtils.handleFailure(getActivity(), e.getMessage());
                    });
                }
            }
        });
    }

    /**
     * Validates the OTP with the authorization key from Manage; ref is the value captured when the
     * user submitted, not read again from the field.
     */
    private void validOtp(String ref, final String otp) {

        DialogHelper.showLoadingDialog(getActivity());
        ServiceGenerator.createService(OtpService.class, Manage.getInstance().getAuthorizationKey()).
                validOTPBySession(new ValidOtpParam(AccountHelper.getInstance().getAccountData().getMobilePhoneNo(),
                        ref, otp)).enqueue(new Callback<ResponseServiceNormal>() {
            @Override
            public void onResponse(Call<ResponseServiceNormal> call, Response<ResponseServiceNormal> response) {

                final ResponseServiceNormal responserResponseServiceNormal = response.body();
                if (mActivity != null) {
                    mActivity.runOnUiThread(() -> {
                        DialogHelper.hideLoadingDialog();
                    });
                }

                if (responserResponseServiceNormal != null && responserResponseServiceNormal.isSuccess()) {

                    // Clears the stored top-up reference once the OTP is accepted.
                    ApplicationConfigData.prefs().setRefTopup("");

                    // Saves the ref actually validated, even if the field changed while the
                    // request was in flight.
                    WithdrawHelper.getInstance().setRefCode(ref);
                    WithdrawHelper.getInstance().setOtpCode(otp);

                    // The PIN page keeps its subscription until onDestroy, so this reset reaches
                    // it even while it is stopped.
                    RxBus.getInstance().send(new WithdrawConfirmPinFragmentViewController.ClearPinEvent());

                    // Page switching happens only after a successful validation; failures leave
                    // the user on this page.
                    mController.onNextPage(4);

                } else {

                    // On failure WithdrawHelper keeps whatever ref and OTP it held before.
                    ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<ResponseServiceNormal> call, Throwable e) {

                if (mActivity != null) {
                    mActivity.runOnUiThread(() -> {
                        DialogHelper.hideLoadingDialog();
                        ServiceUtils.handleFailure(getActivity(), e.getMessage());
                    });
                }

            }
        });
    }

    /**
     * Carries a replacement ref code; its package-private field is read directly by the subscriber
     * in onStart.
     */
    public static class WithdrawRefcodeEvent {

        String refCode;

        public WithdrawRefcodeEvent(String refCode) {
            this.refCode = refCode;
        }

    }
}

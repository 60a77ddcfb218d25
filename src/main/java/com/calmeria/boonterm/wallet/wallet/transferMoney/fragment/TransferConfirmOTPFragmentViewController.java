/*
 * Runs the one-time-password step of a paged money-transfer flow and hosts a child OTP-entry
 * fragment in `R.id.content_fragment`. The reference code and lookup data arrive as a
 * `TransferEvent` on the RxBus. When the user submits a code, it is checked against the service
 * with the account's mobile number. On success the reference and code are stored in
 * `TransferHelper`, the lookup data is forwarded to the PIN step in a `ClearPinEvent`, and the
 * pager moves to page 3. "Renew" requests a fresh OTP and pushes the new reference back into the
 * child fragment. The lifecycle order matters: `onAttach` resolves the controller,
 * `onActivityCreated` creates the child, and `onStart` subscribes.
 */
package com.calmeria.boonterm.wallet.wallet.transferMoney.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragmentWithToolBar;
import com.calmeria.boonterm.wallet.login_new.NewConfirmOTPFragmentViewController;
import com.calmeria.boonterm.wallet.main.ApplicationConfigData;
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
import com.calmeria.boonterm.wallet.wallet.transferMoney.FragmentPageAdapter;
import com.calmeria.boonterm.wallet.wallet.transferMoney.manage.TransferHelper;
import com.calmeria.boonterm.wallet.wallet.transferMoney.model.SendingLookupReq;
import com.calmeria.boonterm.wallet.wallet.transferMoney.model.SendingLookupRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.subscriptions.CompositeSubscription;

public class TransferConfirmOTPFragmentViewController extends BaseFragmentWithToolBar implements NewConfirmOTPFragmentViewController.ConfirmOTPListener {
    /**
     * Navigation target resolved in `onAttach`, from the parent fragment when nested, otherwise
     * from the activity. It is only used to advance to page 3 after a successful validation.
     */
    private FragmentPageAdapter.OnNextPage mController;
    /**
     * Child OTP-entry fragment, set in `onActivityCreated`. Both the event subscriber and the
     * renew callback call `updateRefCode` on it.
     */
    private NewConfirmOTPFragmentViewController fragment;
    /**
     * Reference sent with every validation. It stays null until a `TransferEvent` arrives or a
     * renew succeeds, and each renew overwrites it.
     */
    private String refCode;
    /**
     * The lookup request/response pair is never read here. It is only relayed to the PIN step.
     * Both are null when the event came from the one-argument `TransferEvent` constructor.
     */
    private SendingLookupReq sendingLookupReq;
    private SendingLookupRes sendingLookupRes;

    /**
     * Holds the RxBus subscription so it can be cancelled on the next `onStart` or in `onDestroy`.
     */
    private CompositeSubscription compositeSubscription;

    public static TransferConfirmOTPFragmentViewController newInstance() {
        TransferConfirmOTPFragmentViewController fragment = new TransferConfirmOTPFragmentViewController();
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
        View layout = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root consumes touches, so taps do not fall through to views stacked
        // underneath this page.
        layout.setClickable(true);
        return layout;
    }


    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_wallet_transfer_confirm_otp
                , container, false);

        return layout;
    }

    @Override
    public void onContentViewCreated(View contentView, Bundle savedInstanceState) {
        super.onContentViewCreated(contentView, savedInstanceState);
        ButterKnife.bind(this, contentView);
    }

    @Override
    public void onStart() {
        super.onStart();
        // `onStop` does not unsubscribe, so the subscription from an earlier start is still live.
        // Dropping it here keeps each event from being handled twice.
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
        }
        compositeSubscription = new CompositeSubscription();
        compositeSubscription.add(RxBus.getInstance().toObserverable()
                .subscribe(value -> {
                    // The bus carries arbitrary objects, and only `TransferEvent` is acted on. All
                    // three fields are overwritten together, so an event without lookup data
                    // clears any earlier pair.
                    if (value instanceof TransferEvent) {
                        refCode = ((TransferEvent) value).refCode;
                        sendingLookupReq = ((TransferEvent) value).sendingLookupReq;
                        sendingLookupRes = ((TransferEvent) value).sendingLookupRes;
                        // Relies on the child fragment set in `onActivityCreated`, which runs
                        // before `onStart`.
                        fragment.updateRefCode(((TransferEvent) value).refCode);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeSubscription.unsubscribe();
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // A nested fragment takes its controller from the parent fragment, otherwise from the host
        // activity. A host that cannot be cast fails immediately with a `ClassCastException`.
        if (getParentFragment() != null) {
            try {
                mController = (FragmentPageAdapter.OnNextPage) getParentFragment();
            } catch (ClassCastException e) {
                throw new ClassCastException(getParentFragment().getClass().getName()
                        + " must implement "
                        + TransferConfirmOTPFragmentViewController.class.getName());
            }
        } else {
            try {
                mController = (FragmentPageAdapter.OnNextPage) (Activity) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.getClass().getName()
                        + " must implement "
                        + TransferConfirmOTPFragmentViewController.class.getName());
            }
        }

        // `mActivity` is not declared here, so it comes from the base class. The network callbacks
        // use it to post dialog work to the UI thread and skip that work when it is null.
        if (activity instanceof Activity) {
            mActivity = (Activity) activity;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Looking up the existing child first means that after recreation the restored fragment is
        // reused instead of a second one being added. The value 60 here matches the one sent in
        // `ConfirmOTPEvent` after a renew.
        fragment = (NewConfirmOTPFragmentViewController) getChildFragmentManager()
                .findFragmentById(R.id.content_fragment);
        if (fragment == null) {
            fragment = NewConfirmOTPFragmentViewController
                    .newInstance(TransferHelper.getInstance().getRefCode()
                            , AccountHelper.getInstance().getAccountData().getMobilePhoneNo()
                            , 60);
            getChildFragmentManager().beginTransaction()
                    .add(R.id.content_fragment, fragment).commit();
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


    @Override
    public void onClickNext(String otpCode) {


        // Validates against the `refCode` field, not the one stored in `TransferHelper`.
        validOtp(refCode, otpCode);
    }

    @Override
    public void onClickRenew() {
        requestOtp();
    }


    /**
     * Shows a loading dialog and sends the mobile number, reference and code through a
     * session-backed `OtpService`. The result is handled asynchronously in the callback.
     */
    private void validOtp(String ref, String code) {
        DialogHelper.showLoadingDialog(getActivity());
        OtpService service;
        service = ServiceGenerator.createServiceWithSession(OtpService.class);

        ValidOtpParam validOtpParam = new ValidOtpParam(AccountHelper.getInstance().getAccountData().getMobilePhoneNo(), ref, code);
        Call<ResponseServiceNormal> responseCall = service.validOTPBySession(validOtpParam);

        responseCall.enqueue(new Callback<ResponseServiceNormal>() {
            @Override
            public void onResponse(Call<ResponseServiceNormal> call, Response<ResponseServiceNormal> response) {
                ResponseServiceNormal body = response.body();
                if (mActivity != null)
                    mActivity.runOnUiThread(() -> DialogHelper.hideLoadingDialog());
                // A null body or `isSuccess()` false both take the else branch, which hands the
                // error body to the session-expiry check.
                if (body != null && body.isSuccess()) {
                    // Clears the stored top-up reference and records the reference and code in
                    // `TransferHelper` for the later transfer call.
                    ApplicationConfigData.prefs().setRefTopup("");
                    TransferHelper.getInstance().setRefCode(ref);

                    TransferHelper.getInstance().setOtpCode(code);
                    // The `ClearPinEvent` is sent before navigating, so the PIN page can receive
                    // the lookup data and reset its entry. With a null lookup response, the PIN
                    // step later takes the plain-transfer path instead of PromptPay.
                    RxBus.getInstance().send(new TransferConfirmPinFragmentViewController.ClearPinEvent(sendingLookupReq, sendingLookupRes));
                    mController.onNextPage(3);
                } else {
                    ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<ResponseServiceNormal> call, Throwable t) {
                if (mActivity != null)
                    mActivity.runOnUiThread(() -> {
                        DialogHelper.hideLoadingDialog();
                        ServiceUtils.handleFailure(getActivity(), t.getMessage());
                    });

            }
        });
    }


    /**
     * Requests a new OTP for the account's mobile number through a service built by
     * `createServiceOTPWithSession`, not the generator used for validation.
     */
    private void requestOtp() {

        DialogHelper.showLoadingDialog(getActivity());
        OtpService service = ServiceGenerator.createServiceOTPWithSession(OtpService.class);
        OtpParam param = new OtpParam(AccountHelper.getInstance().getAccountData().getMobilePhoneNo());
        Call<OtpResponse> call = service.requestOTP(param);
        call.enqueue(new Callback<OtpResponse>() {

            @Override
            public void onResponse(Call<OtpResponse> call, Response<OtpResponse> response) {
                OtpResponse body = response.body();
                if (mActivity != null)
                    mActivity.runOnUiThread(() -> DialogHelper.hideLoadingDialog());
                if (body != null && body.isSuccess()) {
                    // The new reference is written to the field, to `TransferHelper` and to the
                    // `refTransfer` preference, so the next validation and later steps use the
                    // same value.
                    refCode = body.getResult().getRefCode();
                    TransferHelper.getInstance().setRefCode(refCode);
                    ApplicationConfigData.prefs().setRefTransfer(body.getResult().getRefCode());
                    // Broadcasts `ConfirmOTPEvent` with the same 60 used at creation, then shows
                    // the new reference in the child on the UI thread.
                    RxBus.getInstance().send(new NewConfirmOTPFragmentViewController.ConfirmOTPEvent(60));
                    if (mActivity != null)
                        mActivity.runOnUiThread(() -> fragment.updateRefCode(refCode));
                } else {
                    ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<OtpResponse> call, Throwable t) {
                if (mActivity != null)
                    mActivity.runOnUiThread(() -> {
                        DialogHelper.hideLoadingDialog();
                        ServiceUtils.handleFailure(getActivity(), t.getMessage());
                    });
            }
        });
    }

    /**
     * Message that hands this step its reference and, optionally, lookup data. Its package-private
     * fields are read directly by the subscriber in `onStart`.
     */
    public static class TransferEvent {

        String refCode;
        SendingLookupReq sendingLookupReq;
        SendingLookupRes sendingLookupRes;

        public TransferEvent(String refCode, SendingLookupReq sendingLookupReq, SendingLookupRes sendingLookupRes) {
            this.refCode = refCode;
            this.sendingLookupReq = sendingLookupReq;
            this.sendingLookupRes = sendingLookupRes;
        }

        /**
         * Leaves both lookup fields null. On the PIN page, `onClickNext` then calls `submitData`
         * rather than `submitDataPromptPay`.
         */
        public TransferEvent(String refCode) {
            this.refCode = refCode;
        }
    }


}

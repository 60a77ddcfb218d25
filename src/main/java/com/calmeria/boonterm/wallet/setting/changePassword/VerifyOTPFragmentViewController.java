/*
 * Runs the OTP step of changing the PIN. Once the activity exists, it reuses or adds a child
 * confirm-OTP fragment in R.id.content_fragment, seeded with the stored ref code, the account's
 * phone number and the seconds argument. It listens to that child: Next stores the typed code in
 * the ChangePinHelper singleton and submits the change, and Renew asks for a fresh OTP. Requests
 * go through Retrofit, and their UI work is posted through mActivity.runOnUiThread. On success it
 * saves the new password, clears the stored ref code and adds a result fragment above the OTP
 * screen.
 */
package com.calmeria.boonterm.wallet.setting.changePassword;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.UtilPreference.SharedPreferencesUtil;
import com.calmeria.boonterm.wallet.base.MyApplication;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.login_new.NewConfirmOTPFragmentViewController;
import com.calmeria.boonterm.wallet.main.ApplicationConfigData;
import com.calmeria.boonterm.wallet.main_new.profile.info.InfoActivity;
import com.calmeria.boonterm.wallet.model.AccountHelper;
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.service.ResponseServiceNormal;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.forgot.ForgotService;
import com.calmeria.boonterm.wallet.service.forgot.bean.NewPasswordData;
import com.calmeria.boonterm.wallet.service.otpRequest.OtpService;
import com.calmeria.boonterm.wallet.service.otpRequest.bean.OtpParam;
import com.calmeria.boonterm.wallet.service.otpRequest.bean.OtpResponse;
import com.calmeria.boonterm.wallet.setting.changePassword.manage.ChangePinHelper;
import com.calmeria.boonterm.wallet.utility.DialogHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyOTPFragmentViewController extends BaseFragment implements NewConfirmOTPFragmentViewController.ConfirmOTPListener {

    /**
     * Seconds value read back from the arguments and passed unchanged to the confirm-OTP child
     * when it is created.
     */
    private int second;
    /**
     * Set in onActivityCreated, either found by tag or newly added; requestOtp's success branch
     * calls updateRefCode on it, so that path needs onActivityCreated to have run first.
     */
    private NewConfirmOTPFragmentViewController fragment;

    /**
     * Keeps the value in the arguments Bundle under "second" so it survives fragment re-creation;
     * onCreate reads the same key.
     */
    public static VerifyOTPFragmentViewController newInstance(int second) {
        VerifyOTPFragmentViewController fragmentController = new VerifyOTPFragmentViewController();
        Bundle bundle = new Bundle();
        bundle.putInt("second",second);
        fragmentController.setArguments(bundle);
        return fragmentController;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is only populated when the fragment is built through newInstance, so
        // creating it with the bare constructor fails here.
        second = getArguments().getInt("second");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root consumes touches, so taps on empty areas of this screen do not reach
        // views stacked beneath it.
        view.setClickable(true);
        return view;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_pin, container, false);
    }

    @Override
    public void onContentViewCreated(View contentView, Bundle savedInstanceState) {
        super.onContentViewCreated(contentView, savedInstanceState);
        ButterKnife.bind(this, contentView);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Found by tag: ResultFragmentViewController may sit above it in this container.
        fragment = (NewConfirmOTPFragmentViewController) getChildFragmentManager().findFragmentByTag("confirmOtp");
        // After re-creation the child FragmentManager restores the tagged child, so it is added
        // only when none exists; adding it again would stack a second copy.
        if (fragment == null) {
            // The ref code comes from preferences, so a code saved by an earlier requestOtp is
            // shown again when the child is rebuilt.
            fragment = NewConfirmOTPFragmentViewController.newInstance(
                    ApplicationConfigData.prefs().getRefChangePin(),
                    AccountHelper.getInstance().getAccountData().getMobilePhoneNo(),
                    second
            );
            getChildFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_out_right)
                    .add(R.id.content_fragment, fragment, "confirmOtp")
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
        // mActivity is the only route the network callbacks use to reach the UI thread; while it
        // is null they skip all UI work, including hiding the loading dialog.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClickNext(String param) {
        // Stored before the request because requestChangePassword reads the OTP back from the
        // helper rather than taking it as a parameter.
        ChangePinHelper.getInstance().setOtpCode(param);
        requestChangePassword();
    }

    @Override
    public void onClickRenew() {
        requestOtp();
    }


    //request api
    public void requestChangePassword() {
        // Hidden again only inside the callbacks, and only when mActivity is non-null.
        DialogHelper.showLoadingDialog(getActivity());

        final ForgotService requestService = ServiceGenerator.createServiceWithSession(ForgotService.class);

        // Body fields come from shared state: the new password set earlier in the flow, the OTP
        // from onClickNext and the ref code that requestOtp stores in the helper.
        NewPasswordData newPasswordData = new NewPasswordData();
        newPasswordData.setMobilePhoneNo(AccountHelper.getInstance().getAccountData().getMobilePhoneNo());
        newPasswordData.setPassword(ChangePinHelper.getInstance().getNewPassword());
        newPasswordData.setOtp(ChangePinHelper.getInstance().getOtpCode());
        newPasswordData.setRefKey(ChangePinHelper.getInstance().getRefCode());

        Call<ResponseServiceNormal> call = requestService.saveChangePassword(newPasswordData);
        call.enqueue(new Callback<ResponseServiceNormal>() {
            @Override
            public void onResponse(Call<ResponseServiceNormal> call, Response<ResponseServiceNormal> response) {

                if (mActivity != null) {
                    mActivity.runOnUiThread(() -> DialogHelper.hideLoadingDialog());
                }

                ResponseServiceNormal changePasswordResult = response.body();
                // Retrofit gives a null body for non-2xx responses, so both HTTP errors and a body
                // with isSuccess false hand the error body and original request to
                // checkSessionExpire.
                if (changePasswordResult == null || !changePasswordResult.isSuccess()) {
                    ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                } else {
                    MyApplication.getApplication().trackingEventWithDimension(
                            MyApplication.getApplication().getString(R.string.tracking_category_user),
                            "change_pin",
                            "change_pin"
                    );
                    if (mActivity != null) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Saved under the "PASSWORD" key, on the UI thread, only after the
                                // server has accepted the change.
                                SharedPreferencesUtil.addValue(getContext(), "PASSWORD", ChangePinHelper.getInstance().getNewPassword());

                                // Posts the event on the shared RxBus so subscribers to
                                // InfoActivity.ShowBtnBackEvent receive true.
                                RxBus.getInstance().send(new InfoActivity.ShowBtnBackEvent(true));
                                // Clearing the ref means a later change-PIN flow seeds its
                                // confirm-OTP child with an empty ref instead of this one.
                                ApplicationConfigData.prefs().setRefChangePin("");
                                // The result screen is added on top of the OTP child in the same
                                // container and recorded as "result" on the back stack, so Back
                                // pops it. commitAllowingStateLoss avoids an exception if the
                                // response arrives after state has been saved.
                                getChildFragmentManager().beginTransaction()
                                        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_out_right)
                                        .add(R.id.content_fragment, ResultFragmentViewController.newInstance())
                                        .addToBackStack("result")
                                        .commitAllowingStateLoss();
                            }
                        });
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseServiceNormal> call, Throwable t) {
                if (mActivity != null) {
                    // The dialog is hidden and the throwable's message is passed to handleFailure
                    // together, both on the UI thread.
                    mActivity.runOnUiThread(() -> {
                        DialogHelper.hideLoadingDialog();
                        ServiceUtils.handleFailure(getActivity(), t.getMessage());
                    });
                }

            }
        });
    }

    /**
     * Requests a new OTP for the account's phone number, using the OTP service builder with the
     * session.
     */
    private void requestOtp() {
        DialogHelper.showLoadingDialog(getActivity());
        OtpService requestService = ServiceGenerator.createServiceOTPWithSession(OtpService.class);
        Call<OtpResponse> call = null;
        call = requestService.requestOTP(new OtpParam(AccountHelper.getInstance().getAccountData().getMobilePhoneNo()));
        call.enqueue(new Callback<OtpResponse>() {
            @Override
            public void onResponse(Call<OtpResponse> call, Response<OtpResponse> response) {

                OtpResponse otpResponse = response.body();

                if (mActivity != null) {
                    mActivity.runOnUiThread(() -> DialogHelper.hideLoadingDialog());
                }

                if (otpResponse == null || !otpResponse.isSuccess()) {
                    ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                } else {
                    // Stored in two places: the helper, which requestChangePassword reads, and
                    // preferences, which onActivityCreated reads when it rebuilds the child.
                    ChangePinHelper.getInstance().setRefCode(otpResponse.getResult().getRefCode());
                    ApplicationConfigData.prefs().setRefChangePin(otpResponse.getResult().getRefCode());
                    if (mActivity != null) {
                        mActivity.runOnUiThread(() -> {
                            // Shows the new ref code in the child, then posts a ConfirmOTPEvent
                            // carrying 300 on the RxBus.
                            fragment.updateRefCode(otpResponse.getResult().getRefCode());
                            RxBus.getInstance().send(new NewConfirmOTPFragmentViewController.ConfirmOTPEvent(
                                    300
                            ));
                        });
                    }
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

/*
 * Runs the confirmation step of a PIN change. A VerifyFragmentViewController child asks for the
 * new PIN again, and onClickNext compares its encrypted form with the new PIN stored in
 * ChangePinHelper. A match requests an OTP for the account's mobile number, saves the returned
 * reference code in ChangePinHelper and in the app preferences, and adds
 * VerifyOTPFragmentViewController into the same container. A mismatch clears the digits and shows
 * an alert. The flow depends on the new PIN already being stored in ChangePinHelper in
 * Utils.encryptPin form.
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
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.custom.fragment.VerifyFragmentViewController;
import com.calmeria.boonterm.wallet.main.ApplicationConfigData;
import com.calmeria.boonterm.wallet.model.AccountHelper;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.otpRequest.OtpService;
import com.calmeria.boonterm.wallet.service.otpRequest.bean.OtpParam;
import com.calmeria.boonterm.wallet.service.otpRequest.bean.OtpResponse;
import com.calmeria.boonterm.wallet.setting.changePassword.manage.ChangePinHelper;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.utility.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfirmPasswordFragmentViewController extends BaseFragment implements VerifyFragmentViewController.VerifyListener {

    /**
     * The confirm-PIN child; a mismatch calls resetValue on it, so it must be set in
     * onActivityCreated before onClickNext runs.
     */
    private VerifyFragmentViewController fragment;

    public static ConfirmPasswordFragmentViewController newInstance() {
        ConfirmPasswordFragmentViewController fragmentFirst = new ConfirmPasswordFragmentViewController();
        Bundle args = new Bundle();
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root keeps touches from reaching fragments stacked below it in the same
        // container.
        v.setClickable(true);
        return v;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_pin, container, false);
    }

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Found by tag: VerifyOTPFragmentViewController may sit above it in this container.
        fragment = (VerifyFragmentViewController) getChildFragmentManager().findFragmentByTag("verifyConfirmPin");
        // With nothing to restore, the confirm screen is added with no back stack entry under the
        // tag verifyConfirmPin.
        if (fragment == null) {
            fragment = VerifyFragmentViewController.newInstance(getString(R.string.text_change_pin_input_new_pin),
                    getString(R.string.text_regis_pin_detail));
            getChildFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_out_right)
                    .add(R.id.content_fragment, fragment, "verifyConfirmPin").commit();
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
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClickNext(String valueFull) {
        // The re-entered PIN is encrypted the same way as the stored new PIN, so the two strings
        // can be compared directly; the comparison ignores letter case.
        String compare = Utils.encryptPin(valueFull);
        if (compare.equalsIgnoreCase(ChangePinHelper.getInstance().getNewPassword())) {
            requestOtp();
        } else {
            // On a mismatch no request is sent; the digits are cleared so the user re-enters the
            // PIN from scratch.
            fragment.resetValue();
            DialogHelper.showAlertDialog(getActivity(), getContext().getResources().getString(R.string.text_dialog_title), getContext().getResources().getString(R.string.text_alert_pin_not_match), null);
        }
    }

    private void requestOtp() {
        DialogHelper.showLoadingDialog(getActivity());
        OtpService otpService = ServiceGenerator.createServiceOTPWithSession(OtpService.class);
        otpService.requestOTP(new OtpParam(AccountHelper.getInstance().getAccountData().getMobilePhoneNo())).enqueue(new Callback<OtpResponse>() {
            @Override
            public void onResponse(Call<OtpResponse> call, Response<OtpResponse> response) {
                OtpResponse result = response.body();

                if (mActivity != null) {
                    mActivity.runOnUiThread(() -> DialogHelper.hideLoadingDialog());
                }

                // Success needs a non-null body with isSuccess true. The reference code is kept
                // both in memory and in preferences, and ChangePinFragmentViewController clears
                // the preference copy when its view is destroyed.
                if (result != null && result.isSuccess()) {
                    ChangePinHelper.getInstance().setRefCode(result.getResult().getRefCode());
                    ApplicationConfigData.prefs().setRefChangePin(result.getResult().getRefCode());
                    if (mActivity != null) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Adds the OTP screen above this one with the back stack entry
                                // verifyOtp, so Back returns here; the commit that allows state
                                // loss tolerates a response arriving after state was saved.
                                getChildFragmentManager().beginTransaction()
                                        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_out_right)
                                        .add(R.id.content_fragment, VerifyOTPFragmentViewController.newInstance(60)).addToBackStack("verifyOtp").commitAllowingStateLoss();
                            }
                        });
                    }
                } else {
                    // Any other response goes to ServiceUtils.checkSessionExpire with the error
                    // body and the request; the entered digits are not cleared here.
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

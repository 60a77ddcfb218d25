/*
 * Runs the first step of changing the PIN. It hosts a VerifyFragmentViewController child that
 * collects the old PIN and, through the VerifyListener callback onClickNext, sends the PIN
 * encrypted to the server for checking. On success it records the encrypted old PIN in
 * ChangePinHelper and adds NewPasswordFragmentViewController into the same content container. On
 * failure it clears the child's digits and shows an error. ChangePinHelper is state shared across
 * the flow, and this fragment resets it at both ends of its lifetime.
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
import com.calmeria.boonterm.wallet.service.ResponseServiceNormal;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.forgot.ForgotService;
import com.calmeria.boonterm.wallet.service.forgot.bean.VerifyPasswordParam;
import com.calmeria.boonterm.wallet.service.otpRequest.bean.CheckUniqueUserResponse;
import com.calmeria.boonterm.wallet.setting.changePassword.manage.ChangePinHelper;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.utility.Utils;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

public class ChangePinFragmentViewController extends BaseFragment implements VerifyFragmentViewController.VerifyListener {

    /**
     * The old-PIN entry child; it is kept so that a failed check can clear its digits with
     * resetValue.
     */
    private VerifyFragmentViewController fragment;

    /**
     * Arguments are an empty Bundle; this class reads nothing from them.
     */
    public static ChangePinFragmentViewController newInstance() {
        ChangePinFragmentViewController fragmentFirst = new ChangePinFragmentViewController();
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
        // A clickable root consumes touches, so they do not fall through to views of fragments
        // underneath it in the same container.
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
        // Clears every ChangePinHelper value before the flow starts, so an old PIN, new PIN, OTP
        // or reference code from an earlier attempt is not reused.
        ChangePinHelper.getInstance().setRefCode("");
        ChangePinHelper.getInstance().setOtpCode("");
        ChangePinHelper.getInstance().setNewPassword("");
        ChangePinHelper.getInstance().setOldPassword("");
        // After recreation the child manager has already restored the old-PIN screen, so it is
        // looked up by tag instead of a second copy being added.
        if (savedInstanceState != null) {
            fragment = (VerifyFragmentViewController) getChildFragmentManager().findFragmentByTag("verifyOldPin");
        }
        // On first creation, or when nothing was restored, the old-PIN screen is added with no
        // back stack entry, so Back does not pop it.
        if (fragment == null) {
            fragment = VerifyFragmentViewController.newInstance(getString(R.string.text_change_pin_confirm_old_pin),
                    getString(R.string.text_regis_pin_detail));
            getChildFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_out_right)
                    .add(R.id.content_fragment, fragment, "verifyOldPin").commit();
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
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaving the screen wipes the stored reference code in preferences along with the helper
        // fields, which mirrors the reset in onActivityCreated.
        ApplicationConfigData.prefs().setRefChangePin("");
        ChangePinHelper.getInstance().setRefCode("");
        ChangePinHelper.getInstance().setOtpCode("");
        ChangePinHelper.getInstance().setNewPassword("");
        ChangePinHelper.getInstance().setOldPassword("");
    }

    @Override
    public void onClickNext(String valueFull) {
        verifyPldPassword(valueFull);
    }

    private void verifyPldPassword(String full) {
        // Both callbacks hide this loading dialog, provided mActivity is set, before they act on
        // the result.
        DialogHelper.showLoadingDialog(getActivity());
        ForgotService fService = ServiceGenerator.createServiceWithSession(ForgotService.class);
        // The PIN is encrypted with Utils.encryptPin before it is sent, and the same encrypted
        // form is what gets stored in ChangePinHelper on success.
        String oldPassword = Utils.encryptPin(full);
        // The check is tied to the logged-in account's mobile number; enqueue runs the call
        // asynchronously and reports back through this callback.
        fService.verifyOldPassword(new VerifyPasswordParam(oldPassword, AccountHelper.getInstance().getAccountData().getMobilePhoneNo())).enqueue(new Callback<ResponseServiceNormal>() {
            @Override
            public void onResponse(Call<ResponseServiceNormal> call, Response<ResponseServiceNormal> response) {

                // UI work is posted with runOnUiThread and is skipped when the fragment holds no
                // activity reference.
                if (mActivity != null) {
                    mActivity.runOnUiThread(() -> DialogHelper.hideLoadingDialog());
                }

                ResponseServiceNormal result = response.body();
                // A null body counts as failure, as does a body whose isSuccess is false; both go
                // to the error-body branch.
                if (result != null && result.isSuccess()) {
                    // The encrypted old PIN is kept in ChangePinHelper until the next reset.
                    ChangePinHelper.getInstance().setOldPassword(Utils.encryptPin(full));
                    if (mActivity != null) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Adds the new-PIN screen over the old-PIN one with the back stack
                                // entry newPin, so Back returns to old-PIN entry.
                                // commitAllowingStateLoss avoids the exception that a plain commit
                                // throws when the response arrives after the activity has saved
                                // its state.
                                getChildFragmentManager().beginTransaction()
                                        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_out_right)
                                        .add(R.id.content_fragment, NewPasswordFragmentViewController.newInstance()).addToBackStack("newPin").commitAllowingStateLoss();
                            }
                        });
                    }
                } else {
                    // The error body is parsed with the app's Retrofit converter as
                    // CheckUniqueUserResponse so that its error description can be shown.
                    Converter<ResponseBody, CheckUniqueUserResponse> responseConverter = ServiceGenerator
                            .getRetrofit().responseBodyConverter(CheckUniqueUserResponse.class, new Annotation[0]);
                    try {
                        ResponseBody errorBody = response.errorBody();
                        // With no error body there is nothing to parse, so the response message is
                        // thrown to reach the catch below.
                        if (errorBody == null) {
                            throw new IOException(response.message());
                        }
                        CheckUniqueUserResponse errRes = responseConverter.convert(errorBody);
                        if (mActivity != null) {
                            mActivity.runOnUiThread(() -> {
                                // The entered digits are cleared first so the user can try again
                                // once the alert is dismissed.
                                if (fragment != null) {
                                    fragment.resetValue();
                                }

                                DialogHelper.showAlertDialog(getActivity(), getString(R.string.text_dialog_title), errRes.getErrorDescription(), null);
                            });
                        }

                    } catch (IOException e) {
                        // If the error body is missing or cannot be decoded, the entered digits are
                        // cleared and the message goes to ServiceUtils.handleFailure.
                        e.printStackTrace();
                        if (mActivity != null) {
                            mActivity.runOnUiThread(() -> {
                                if (fragment != null) {
                                    fragment.resetValue();
                                }
                                ServiceUtils.handleFailure(getActivity(), e.getMessage());
                            });
                        }
                    }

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

}

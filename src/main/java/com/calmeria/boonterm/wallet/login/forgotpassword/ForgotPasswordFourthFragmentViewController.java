/*
 * Confirms a new PIN in the forgot-password flow. A VerifyFragmentViewController child collects a
 * second entry, and onClickNext compares it with the PIN that arrived earlier through RxBus as
 * ForgetPasswordNewPinEvent. On a match, it sends the SHA-256 hex digest of the PIN to
 * ForgotService.saveNewPassword, together with the mobile number, OTP and ref stored in
 * ForgotInformation. Once the user confirms the result dialog, it posts ForgotPasswordNextEvent
 * for the parent pager. On a mismatch it alerts, posts ForgotPasswordClearEvent and goes back. The
 * RxBus subscription exists only between onStart and onStop, and it relies on the child fragment
 * set in onActivityCreated.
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
import com.calmeria.boonterm.wallet.base.MyApplication;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.custom.fragment.VerifyFragmentViewController;
import com.calmeria.boonterm.wallet.main.ApplicationConfigData;
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.service.Manage;
import com.calmeria.boonterm.wallet.service.ResponseServiceNormal;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.forgot.ForgotService;
import com.calmeria.boonterm.wallet.service.forgot.bean.NewPasswordData;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.google.common.hash.Hashing;

import java.nio.charset.Charset;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.subscriptions.CompositeSubscription;

public class ForgotPasswordFourthFragmentViewController extends BaseFragment implements VerifyFragmentViewController.VerifyListener {
    /**
     * Recreated in each onStart and unsubscribed in onStop, so pin events are received only while
     * the fragment is started.
     */
    private CompositeSubscription compositeSubscription;
    /**
     * Holds the PIN from the most recent ForgetPasswordNewPinEvent. It stays null until one
     * arrives, and until then every confirmation counts as a mismatch.
     */
    private String newPin;
    /**
     * Child verify screen hosted in R.id.content. It is assigned in onActivityCreated and reset
     * whenever a new PIN arrives.
     */
    private VerifyFragmentViewController fragment;

    public static ForgotPasswordFourthFragmentViewController newInstance() {
        ForgotPasswordFourthFragmentViewController fragment = new ForgotPasswordFourthFragmentViewController();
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
        // A clickable root consumes touches, so taps do not fall through to views behind this
        // page.
        view.setClickable(true);
        return view;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_forgot_third, container, false);
    }

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }


    @Override
    public void onStart() {
        super.onStart();

        // A new composite is needed on every start because onStop unsubscribed the previous one,
        // and an unsubscribed CompositeSubscription immediately unsubscribes anything added to it
        // later.
        compositeSubscription = new CompositeSubscription();
        compositeSubscription.add(
                RxBus.getInstance().toObserverable()
                        .subscribe(event -> {
                            if (event instanceof ForgetPasswordNewPinEvent) {
                                newPin = ((ForgetPasswordNewPinEvent) event).getPin();
                                // Clears the verify input so the confirmation is typed against the
                                // new PIN. This needs fragment to be set already, which
                                // onActivityCreated does before onStart runs.
                                fragment.resetValue();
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
        // Reuses a child already in the container, such as one restored by the child fragment
        // manager, so a second verify screen is not added on top.
        fragment = (VerifyFragmentViewController) getChildFragmentManager().findFragmentById(R.id.content);
        if (fragment == null) {
            fragment = VerifyFragmentViewController.newInstance(getContext().getResources().getString(R.string.text_setup_pin_confirm),
                    getContext().getResources().getString(R.string.text_regis_pin_detail));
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
            // Kept for the network callbacks, which skip their UI work when it is null and
            // otherwise post it through runOnUiThread.
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Carries the first-entry PIN to this page; only its pin value is read.
     */
    public static class ForgetPasswordNewPinEvent {
        private String pin;

        public ForgetPasswordNewPinEvent(String pin) {
            this.pin = pin;
        }

        public String getPin() {
            return pin;
        }
    }


    @Override
    public void onClickNext(String confirmPin) {
        // equalsIgnoreCase returns false for a null argument, so a confirmation made before any
        // pin event arrives takes the mismatch branch.
        if (confirmPin.equalsIgnoreCase(newPin)) {
            DialogHelper.showLoadingDialog(getActivity());
            ForgotService service = ServiceGenerator.createService(ForgotService.class, Manage.getInstance().getAuthorizationKey());
            NewPasswordData newPasswordData = new NewPasswordData();
            newPasswordData.setMobilePhoneNo(ForgotInformation.prefs().getMobileNumber());
            // Only the digest is sent: Guava SHA-256 over the platform default charset, rendered
            // by toString as 64 lowercase hex characters whatever the PIN length.
            newPasswordData.setPassword(Hashing.sha256()
                    .hashString(confirmPin, Charset.defaultCharset())
                    .toString());
           // The OTP and ref come from ForgotInformation. The OTP step stores the accepted code
           // there, and its renew path stores the latest ref there.
           newPasswordData.setOtp(ForgotInformation.prefs().getOtp());
            newPasswordData.setRefKey(ForgotInformation.prefs().getRef());
            service.saveNewPassword(newPasswordData).enqueue(new Callback<ResponseServiceNormal>() {
                @Override
                public void onResponse(Call<ResponseServiceNormal> call, Response<ResponseServiceNormal> response) {
                    // When no activity has been attached, nothing runs, not even hiding the
                    // loading dialog.
                    if (mActivity != null) {
                        mActivity.runOnUiThread(() -> {
                            DialogHelper.hideLoadingDialog();
                            ResponseServiceNormal responseBody = response.body();
                            // A null body, which Retrofit gives for non-2xx responses, falls to
                            // the else branch along with responses whose isSuccess is false.
                            if (responseBody != null && responseBody.isSuccess()) {
                                MyApplication.getApplication().trackingEventWithDimension(getString(R.string.tracking_category_user), "forget_password", "forget_password");
                                // Clears the stored forgot-password ref once the new password has
                                // been accepted.
                                ApplicationConfigData.prefs().setRefForgotPassword("");
                                // Only OK on this dialog advances the flow; the cancel callback
                                // does nothing.
                                DialogHelper.showAlertDialogSessionExpire(getActivity(), getString(R.string.text_dialog_title), "เปลี่ยนแปลงพาสเวิดเรียบร้อย", new DialogHelper.AlertDialogCallback() {
                                    @Override
                                    public void onClickOK() {
                                        // The parent pager handles this event. Below index 3 it
                                        // moves forward one page, and at index 3 it posts the
                                        // login clear-stack events.
                                        RxBus.getInstance().send(new ForgotPasswordFragmentViewController.ForgotPasswordNextEvent());
                                    }

                                    @Override
                                    public void onClickCancel() {
                                        //not used.
                                    }
                                });
                            } else {
                                // The error body and the original request go to
                                // ServiceUtils.checkSessionExpire; the loading dialog has already
                                // been hidden above.
                                ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                            }
                        });
                    }
                }

                @Override
                public void onFailure(Call<ResponseServiceNormal> call, Throwable t) {
                    if (mActivity != null) {
                        mActivity.runOnUiThread(() -> {
                            DialogHelper.hideLoadingDialog();
                            // A failed call with no response reports only the exception message.
                            ServiceUtils.handleFailure(getActivity(), t.getMessage());
                        });
                    }
                }
            });
        } else {
            DialogHelper.showAlertDialog(getActivity(), getContext().getResources().getString(R.string.text_dialog_title),
                    getContext().getResources().getString(R.string.text_alert_pin_not_match), null);

            // After the alert, posts ForgotPasswordClearEvent and then asks the activity to handle
            // a back press.
            RxBus.getInstance().send(new ForgotPasswordThirdFragmentViewController.ForgotPasswordClearEvent());
            getActivity().onBackPressed();

        }
    }
}

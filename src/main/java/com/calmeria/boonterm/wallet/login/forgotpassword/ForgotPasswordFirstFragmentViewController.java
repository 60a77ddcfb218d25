/*
 * Runs the first step of the forgot-password flow. The user enters a phone number and a 13-digit
 * identification number, which are checked locally and then sent to ForgotService.checkData. On a
 * successful reply, the entered values and the returned reference code are saved in
 * ForgotInformation.prefs() and ApplicationConfigData, and three RxBus events, nested types of
 * other controllers, are sent. Views are bound by ButterKnife in onContentViewCreated, so the text
 * fields and btnNext can be used only from onActivityCreated on. The call button goes through the
 * permissions dispatcher, which calls openCallContact only once CALL_PHONE is held.
 */
package com.calmeria.boonterm.wallet.login.forgotpassword;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;
import com.calmeria.boonterm.wallet.custom.ui.OnSingleClickListener;
import com.calmeria.boonterm.wallet.login_new.NewConfirmOTPFragmentViewController;
import com.calmeria.boonterm.wallet.main.ApplicationConfigData;
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.service.Manage;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.forgot.ForgotService;
import com.calmeria.boonterm.wallet.service.otpRequest.bean.OtpResponse;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.utility.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import permissions.dispatcher.PermissionRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordFirstFragmentViewController extends BaseFragment {

    @BindView(R.id.edittext_telephone)
    EditText edittextTelephone;
    @BindView(R.id.edittext_identification_number)
    EditText edittextIdentificationNumber;
    @BindView(R.id.btn_contact_by_telephone)
    TextView btnContactByTelephone;
    @BindView(R.id.btn_next)
    ButtonOrange btnNext;

    /**
     * Builds the fragment with an empty argument bundle, so getArguments() is non-null but holds
     * nothing.
     */
    public static ForgotPasswordFirstFragmentViewController newInstance() {
        ForgotPasswordFirstFragmentViewController fragment = new ForgotPasswordFirstFragmentViewController();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root consumes touches on its empty areas, so they do not fall through to
        // views behind this fragment.
        view.setClickable(true);
        return view;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forgot_first, container, false);
    }

    @Override
    public void onContentViewCreated(View contentView, Bundle savedInstanceState) {
        super.onContentViewCreated(contentView, savedInstanceState);

        // Binding happens here, after the content view is inflated; every @BindView field is null
        // before this call.
        ButterKnife.bind(this, contentView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        btnNext.setContent(getContext().getString(R.string.text_regis_next), new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (checkChange()) {
                    onClickNext();
                } else {
                    onClickNext();
                }
            }
        });
        edittextIdentificationNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Hides the keyboard as soon as the trimmed text is exactly 13 characters, the
                // length checkID requires. Text that grows past 13 does not trigger it.
                if (charSequence.toString().trim().length() == 13) {
                    Utils.hideKeyboard(ForgotPasswordFirstFragmentViewController.this);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        edittextTelephone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Hides the keyboard in the same way once the phone field holds exactly 10 trimmed
                // characters.
                if (charSequence.toString().trim().length() == 10) {
                    Utils.hideKeyboard(ForgotPasswordFirstFragmentViewController.this);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mActivity keeps the host activity so the Retrofit callbacks can post dialog work to its
        // UI thread. It is set only when the context is an Activity.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Returns true when either trimmed field differs, ignoring case, from its stored value. For
     * example, no stored ID and an empty ID field compare as "" against "", which counts as
     * unchanged.
     */
    public boolean checkChange() {

        // The TextUtils check turns a missing value into "". Without it, equalsIgnoreCase(null)
        // returns false, and an empty field would always count as a change.
        String phone = TextUtils.isEmpty(ForgotInformation.prefs().getMobileNumber()) ? "" : ForgotInformation.prefs().getMobileNumber();
        if (!edittextTelephone.getText().toString().trim().equalsIgnoreCase(phone)) {
            return true;
        }
        String id = TextUtils.isEmpty(ForgotInformation.prefs().getIdentificationNumber()) ? "" : ForgotInformation.prefs().getIdentificationNumber();
        if (!edittextIdentificationNumber.getText().toString().trim().equalsIgnoreCase(id)) {
            return true;
        }

        return false;
    }

    /**
     * Does nothing more when checkValid fails, because it has already shown an alert. Otherwise it
     * shows a loading dialog and sends the trimmed phone and ID asynchronously, authorised with
     * Manage's key.
     */
    public void onClickNext() {
        if (checkValid()) {
            DialogHelper.showLoadingDialog(getActivity());
            final ForgotService service = ServiceGenerator.createService(ForgotService.class, Manage.getInstance().getAuthorizationKey());
            Call<OtpResponse> call = service.checkData(edittextTelephone.getText().toString().trim(),
                    edittextIdentificationNumber.getText().toString().trim());
            call.enqueue(new Callback<OtpResponse>() {
                @Override
                public void onResponse(Call<OtpResponse> call, Response<OtpResponse> response) {
                    if (mActivity != null)
                        mActivity.runOnUiThread(() -> {
                            DialogHelper.hideLoadingDialog();
                        });
                    OtpResponse otpResponse = response.body();
                    // A null body, such as from an HTTP error, or isSuccess() returning false
                    // leads to the else branch.
                    if (otpResponse != null && otpResponse.isSuccess()) {
                        // Values are saved before the events are sent, and
                        // SharedPreferences.apply() updates in-memory values at once. So a
                        // receiver that reads ForgotInformation.prefs() on an event sees the new
                        // phone, ID and ref. The ref code is stored both here and in
                        // ForgotInformation.
                        ApplicationConfigData.prefs().setRefForgotPassword(otpResponse.getResult().getRefCode());
                        ForgotInformation.prefs().setMobileNumber(edittextTelephone.getText().toString().trim());
                        ForgotInformation.prefs().setIdentificationNumber(edittextIdentificationNumber.getText().toString().trim());
                        ForgotInformation.prefs().setRef(otpResponse.getResult().getRefCode());
                        // Events are sent in this order: ConfirmOTPEvent built with 60, the second
                        // step's event carrying the ref code, then the parent's next event.
                        RxBus.getInstance().send(new NewConfirmOTPFragmentViewController.ConfirmOTPEvent(60));
                        RxBus.getInstance().send(new ForgotPasswordSecondFragmentViewController.ForgotPasswordSecondEvent(otpResponse.getResult().getRefCode()));
                        RxBus.getInstance().send(new ForgotPasswordFragmentViewController.ForgotPasswordNextEvent());
                    } else {
                        // checkSessionExpire receives the error body and the original request. For
                        // a 2xx reply whose body reports failure, Retrofit's errorBody() is null.
                        ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                    }
                }

                @Override
                public void onFailure(Call<OtpResponse> call, Throwable t) {
                    // On a network or conversion failure, the dialog is hidden and t.getMessage()
                    // is reported through ServiceUtils, both on the UI thread and only when
                    // mActivity is set.
                    if (mActivity != null)
                        mActivity.runOnUiThread(() -> {
                            DialogHelper.hideLoadingDialog();
                            ServiceUtils.handleFailure(getActivity(), t.getMessage());
                        });
                }
            });
        }
    }

    /**
     * The checks run in a fixed order and stop at the first failure, which shows one alert and
     * returns false: empty phone, invalid phone, empty ID, invalid ID. The empty checks use
     * untrimmed text, so whitespace-only input passes them and is then judged by the trimmed
     * format checks.
     */
    private boolean checkValid() {
        if (edittextTelephone.getText().toString().isEmpty()) {
            DialogHelper.showAlertDialog(getActivity(),
                    getContext().getResources().getString(R.string.text_dialog_title),
                    getContext().getResources().getString(R.string.text_alert_enter_telephone_number), null);
            return false;
        } else if (!Utils.checkValidPhoneNumber(edittextTelephone.getText().toString().trim())) {
            DialogHelper.showAlertDialog(getActivity(),
                    getContext().getResources().getString(R.string.text_dialog_title),
                    getContext().getResources().getString(R.string.text_alert_check_phone_number), null);
            return false;
        } else if (edittextIdentificationNumber.getText().toString().isEmpty()) {
            DialogHelper.showAlertDialog(getActivity(),
                    getContext().getResources().getString(R.string.text_dialog_title),
                    getContext().getResources().getString(R.string.text_alert_enter_identification_number), null);
            return false;
        } else if (!checkID(edittextIdentificationNumber.getText().toString().trim())) {
            DialogHelper.showAlertDialog(getActivity(),
                    getContext().getResources().getString(R.string.text_dialog_title),
                    getContext().getResources().getString(R.string.text_alert_check_identification_number), null);
            return false;
        }
        return true;
    }

    // Validates a 13-digit identification number by its weighted check digit
    public static boolean checkID(String id) {

        // matches() needs the whole string to be exactly 13 ASCII digits. Anything else, including
        // surrounding spaces, returns false, which is why callers trim first.
        Pattern pattern = Pattern.compile("[0-9]{13}");
        Matcher matcher = pattern.matcher(id);
        if (!matcher.matches()) {
            return false;
        }
        int temp = 0;
        // Weights run from 13 down to 2 over the first 12 digits.
        for (int i = 0; i < 12; i++) {
            temp += Integer.parseInt("" + id.charAt(i)) * (13 - i);
        }
        // The check digit is (11 − sum mod 11) mod 10, and the outer mod turns 11 into 1 and 10
        // into 0. For example, 1234567890121 sums to 352; 352 mod 11 = 0, and (11 − 0) mod 10 = 1,
        // which equals the last digit, so the ID passes.
        temp = (11 - temp % 11) % 10;
        return temp == Integer.parseInt("" + id.charAt(12));
    }

    @OnClick(R.id.btn_contact_by_telephone)
    public void onClickContact() {
        // If CALL_PHONE is held, the dispatcher calls openCallContact directly. Otherwise it shows
        // the rationale or requests the permission.
        ForgotPasswordFirstFragmentViewControllerPermissionsDispatcher.openCallContactWithCheck(this);
    }

    public void openCallContact() {
        // ACTION_CALL places the call straight away instead of opening the dialer, so it needs
        // CALL_PHONE to be granted first.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:5550100"));
        startActivity(intent);
    }

    /**
     * The dispatcher calls this when a rationale should be shown. Allow calls request.proceed(),
     * which asks for CALL_PHONE again; Deny calls request.cancel(), which does nothing.
     */
    void showRationaleForCamera(final PermissionRequest request) {
        new AlertDialog.Builder(getActivity())
                .setMessage("Request permission call.")
                .setPositiveButton(R.string.text_allow, (dialog, button) -> request.proceed())
                .setNegativeButton(R.string.text_deny, (dialog, button) -> request.cancel())
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result so the dispatcher can call openCallContact once the request made
        // with its code has been granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ForgotPasswordFirstFragmentViewControllerPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}

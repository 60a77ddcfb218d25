/*
 * Collects a phone number as the first step of the registration pager, checks it and requests an
 * OTP for it. A text watcher copies the trimmed input into mPhone. The next button checks the raw
 * field and then mPhone before calling onRequestOTP. A successful reply stores the number and
 * reference code, then posts RxBus events that prepare later steps and advance the parent pager. A
 * separate contact button dials a fixed number through the permission dispatcher, which calls back
 * into openCallContact or showRationaleForCamera.
 */
package com.calmeria.boonterm.wallet.login_new.register_new;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;
import com.calmeria.boonterm.wallet.custom.ui.OnSingleClickListener;
import com.calmeria.boonterm.wallet.login_new.NewConfirmOTPFragmentViewController;
import com.calmeria.boonterm.wallet.main.RegisterDataUtil;
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.service.Manage;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.otpRequest.bean.OtpResponse;
import com.calmeria.boonterm.wallet.service.register.RegisterService;
import com.calmeria.boonterm.wallet.service.register.bean.OtpParam;
import com.calmeria.boonterm.wallet.service.register.bean.RegisterData;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.utility.Utils;

import permissions.dispatcher.PermissionRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewRegisterFirstFragmentViewController extends BaseFragment {

    @BindView(R.id.btn_next)
    ButtonOrange btnNext;
    @BindView(R.id.edittext_telephone)
    EditText edittextTelephone;

    /**
     * Trimmed phone number last typed. It stays null until the field has held non-empty text, and
     * it is the value the OTP request and the stored registration data use.
     */
    String mPhone;

    int phone = 0;

    /**
     * Builds the fragment with an empty argument bundle, so nothing is passed in at creation.
     */
    public static NewRegisterFirstFragmentViewController newInstance() {
        NewRegisterFirstFragmentViewController fragment = new NewRegisterFirstFragmentViewController();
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
        // A clickable root consumes touches, so taps on this page do not fall through to views
        // lying beneath it.
        view.setClickable(true);
        return view;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_fragment_register_first,
                container, false);
        return view;
    }

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        // Binds btnNext and edittextTelephone; onActivityCreated uses both, so binding must happen
        // before it.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
       
        btnNext.setContent(getContext().getString(R.string.text_regis_next), new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The empty check reads the field directly, while the validity check uses mPhone,
                // which the watcher below updates for non-empty input.
                if (edittextTelephone.getText().toString().isEmpty()) {
                    DialogHelper.showAlertDialog(NewRegisterFirstFragmentViewController.this.getActivity(),
                            NewRegisterFirstFragmentViewController.this.getContext().getResources().getString(R.string.text_dialog_title),
                            NewRegisterFirstFragmentViewController.this.getContext().getResources().getString(R.string.text_alert_enter_telephone_number), null);
                }else if(!Utils.checkValidPhoneNumber(mPhone)) {
                    DialogHelper.showAlertDialog(NewRegisterFirstFragmentViewController.this.getActivity(),
                            NewRegisterFirstFragmentViewController.this.getContext().getResources().getString(R.string.text_dialog_title),
                            NewRegisterFirstFragmentViewController.this.getContext().getResources().getString(R.string.text_alert_invalid_input_value), null);
                } else {
                    onRequestOTP();
                }
            }
        });
        edittextTelephone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String phone = edittextTelephone.getText().toString();

                // Only edits to this field's own buffer that leave non-empty text update mPhone;
                // for example typing " 0812 " stores "0812".
                if (s == edittextTelephone.getEditableText() && !phone.isEmpty()) {
                    mPhone = edittextTelephone.getText().toString().trim();
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mActivity is kept so the network callbacks can post to the UI thread, and can skip UI
        // work when no activity is attached.
        if (context instanceof Activity) {
            this.mActivity = (Activity) context;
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

    public void onRequestOTP() {
        // The loading dialog shown here is hidden in both onResponse and onFailure.
        DialogHelper.showLoadingDialog(getActivity());
        // The service is built with the authorization key held by Manage, and the call runs
        // asynchronously through enqueue.
        RegisterService service = ServiceGenerator.createServiceOTP(RegisterService.class, Manage.getInstance().getAuthorizationKey());
        Call<OtpResponse> call = service.requestOTP(new OtpParam(mPhone));
        call.enqueue(new Callback<OtpResponse>() {
            @Override
            public void onResponse(Call<OtpResponse> call, Response<OtpResponse> response) {
                // Retrofit leaves the body null for unsuccessful HTTP responses, so a null res
                // falls to the else branch.
                OtpResponse res = response.body();

                if (mActivity != null) {
                    mActivity.runOnUiThread(() -> DialogHelper.hideLoadingDialog());
                }
                if (res != null && res.isSuccess()) {
                    // The phone and the server's reference code are saved to RegisterInformation
                    // prefs and RegisterDataUtil before any event is sent, so steps reacting to
                    // the events find them already set.
                    RegisterInformation.prefs().setTelephone(mPhone);
                    RegisterData data = new RegisterData();
                    data.setMobilePhoneNo(mPhone);
                    data.setRefCode(res.getResult().getRefCode());
                    RegisterDataUtil.getInstance().setRegisterData(data);

                    // The second step receives the reference code and phone; the fourth, fifth and
                    // confirm-OTP events carry no data. RegisterNextEvent goes last and, with its
                    // default pageIndex of -1, moves the parent pager forward by one page.
                    RxBus.getInstance().send(new NewRegisterSecondFragmentViewController.RegisterSecondEvent(res.getResult().getRefCode(), mPhone));
                    RxBus.getInstance().send(new NewRegisterFourthFragmentViewController.RegisterFourthEvent());
                    RxBus.getInstance().send(new NewRegisterFifthFragmentViewController.RegisterFifthEvent());
                    RxBus.getInstance().send(new NewConfirmOTPFragmentViewController.ConfirmOTPEvent());
                    RxBus.getInstance().send(new NewRegisterFragmentViewController.RegisterNextEvent());
                } else {
                    // Non-success replies, including a null body, are passed with the error body
                    // and the original request to ServiceUtils.checkSessionExpire.
                    ServiceUtils.checkSessionExpire(NewRegisterFirstFragmentViewController.this.getActivity(), response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<OtpResponse> call, Throwable t) {
                if (mActivity != null) {
                    // Hiding the dialog and reporting the failure message both run on the UI
                    // thread, and both are skipped when mActivity is null.
                    mActivity.runOnUiThread(() -> {
                        DialogHelper.hideLoadingDialog();
                        ServiceUtils.handleFailure(NewRegisterFirstFragmentViewController.this.getActivity(), t.getMessage());
                    });
                }
            }
        });
    }

    @OnClick(R.id.btn_contact_by_telephone)
    public void onClickContact() {
        // Routes through the dispatcher so the dial only happens once the call permission is held.
        NewRegisterFirstFragmentViewControllerPermissionsDispatcher.openCallContactWithCheck(this);
    }

    public void openCallContact() {
        // ACTION_CALL dials at once without a confirmation screen, which is why it needs the
        // CALL_PHONE permission the dispatcher checks.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:1220"));
        startActivity(intent);
    }

    /**
     * Shown by the dispatcher when the system says a rationale is due; Allow resumes the
     * permission request and Deny drops it.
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
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can place the call when the user granted the
        // permission.
        NewRegisterFirstFragmentViewControllerPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}

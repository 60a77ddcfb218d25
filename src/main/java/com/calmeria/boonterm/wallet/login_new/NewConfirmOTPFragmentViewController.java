/*
 * Shows the OTP entry screen: reference code, phone number, a six-character code field, a Next
 * button and a renew button gated by a countdown. Arguments supply refCode, phone and the initial
 * countdown seconds; onActivityCreated fills the views and starts the timer when a refCode and
 * nonzero seconds are present. Next and renew are forwarded to a ConfirmOTPListener taken from the
 * parent fragment or else the activity. Renewal results come back through updateRefCode and
 * through ConfirmOTPEvent messages on RxBus, which restart the countdown. Calling the contact
 * number goes through a runtime CALL_PHONE permission check.
 */
package com.calmeria.boonterm.wallet.login_new;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.base.MyApplication;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;
import com.calmeria.boonterm.wallet.custom.ui.OnSingleClickListener;
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.wallet.transferMoney.model.SendingLookupRes;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import rx.subscriptions.CompositeSubscription;

@RuntimePermissions
public class NewConfirmOTPFragmentViewController extends BaseFragment {
    @BindView(R.id.text_ref_code)
    TextView textRefCode;
    @BindView(R.id.text_phone)
    TextView textPhone;
    @BindView(R.id.edittext_otp_code)
    EditText edittextCode;
    @BindView(R.id.btn_renew_otb)
    TextView btnRenewOtb;
    @BindView(R.id.btn_next)
    ButtonOrange btnNext;

    /**
     * Renew-button label loaded in onActivityCreated; the countdown shows it with the remaining
     * seconds appended.
     */
    private String text;
    /**
     * At most one timer is live: each startCountdown cancels the previous one first, and
     * onDestroyView cancels it.
     */
    private CountDownTimer countdown;

    /**
     * Receives Next and renew requests; set in onAttach or through setController.
     */
    private ConfirmOTPListener mController;

    private String refCode;
    private String phone;
    private int second;
    private String otp;

    private CompositeSubscription compositeSubscription;

    /**
     * Root of the content view, kept so the update and countdown methods can look views up
     * directly when a bound field is null.
     */
    private View view;

    /**
     * Uses an empty bundle, so onCreate falls back to null refCode and phone and 0 seconds, and no
     * countdown starts at first display.
     */
    public static NewConfirmOTPFragmentViewController newInstance() {
        NewConfirmOTPFragmentViewController fragment = new NewConfirmOTPFragmentViewController();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public static NewConfirmOTPFragmentViewController newInstance(String refCode, String phone, int second) {
        NewConfirmOTPFragmentViewController fragment = new NewConfirmOTPFragmentViewController();
        Bundle args = new Bundle();
        args.putString("refCode", refCode);
        args.putString("phone", phone);
        args.putInt("second", second);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These defaults match the empty-bundle newInstance; getArguments must be non-null, which
        // both factories ensure.
        refCode = getArguments().getString("refCode", null);
        phone = getArguments().getString("phone", null);
        second = getArguments().getInt("second", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.setClickable(true);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run several times, so the old subscription is dropped first and each
        // ConfirmOTPEvent is handled once.
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
        }
        compositeSubscription = new CompositeSubscription();
        compositeSubscription.add(RxBus.getInstance().toObserverable()
                .subscribe(event -> {
                    if (event instanceof ConfirmOTPEvent) {
                        ConfirmOTPEvent confirmOTPEvent = (ConfirmOTPEvent) event;

                        // A nonzero second picks the matching length, e.g. ConfirmOTPEvent(60)
                        // runs 60 s; an event with second 0 uses the fixed 60-second overload.
                        if(confirmOTPEvent.second != 0) {
                            startCountdown(confirmOTPEvent.second);;
                        } else {
                            startCountdown();
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeSubscription.unsubscribe();
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.new_fragment_confirm_otp, container, false);
    }

    @Override
    public void onContentViewCreated(View contentView, Bundle savedInstanceState) {
        super.onContentViewCreated(contentView, savedInstanceState);

        ButterKnife.bind(this, contentView);
        view = contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        text = getContext().getString(R.string.text_req_otp);
        btnNext.setContent(getContext().getString(R.string.text_regis_next),new OnSingleClickListener(){
            @Override
            public void onSingleClick(View v){
                onClickNext();
            }
        });

        btnRenewOtb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickReNewOTP();
            }
        });

        // The initial countdown needs both a non-empty refCode and a nonzero second.
        if(!TextUtils.isEmpty(refCode)) {
            textRefCode.setText(String.format(getContext().getString(R.string.text_regis_ref_code), refCode));

            if(second != 0) {
                startCountdown(second);
            }
        }

        edittextCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reaching exactly six trimmed characters only dismisses the keyboard; Next must
                // still be pressed to submit.
                if(s.toString().trim().length() == 6) {
                    hideKeyboard();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        textPhone.setText(phone);
    }

    /**
     * Called by the parent after a renewal; it resolves the view from the stored root if binding
     * has not set it, and formats with the application context rather than this fragment's.
     */
    public void updateRefCode(String refCode) {
        if(textRefCode == null) {
            textRefCode = (TextView) view.findViewById(R.id.text_ref_code);
        }

        textRefCode.setText(String.format(MyApplication.getAppContext().getString(R.string.text_regis_ref_code), refCode));
    }

    public void updatePhone(String phone) {
        if(textPhone == null) {
            textPhone = (TextView) view.findViewById(R.id.text_phone);
        }

        textPhone.setText(phone);
    }

    /**
     * Fixed-length variant: 60000 ms in 1000 ms steps. It clears the typed code and disables
     * renew; each tick shows the label with the seconds left, and onFinish restores the plain
     * label and re-enables the button.
     */
    private void startCountdown() {
        if(countdown != null) {
            countdown.cancel();
        }

        if(edittextCode == null) {
            edittextCode = (EditText) view.findViewById(R.id.edittext_otp_code);
        }
        edittextCode.setText("");

        if(btnRenewOtb == null) {
            btnRenewOtb = (TextView) view.findViewById(R.id.btn_renew_otb);
        }
        btnRenewOtb.setEnabled(false);
            countdown = new CountDownTimer(1000 * 60, 1000) {
                @Override
                public void onTick(long l) {
                if(btnRenewOtb != null) {
                    // l is milliseconds left, so l / 1000 truncates: 59400 ms shows 59.
                    btnRenewOtb.setText(String.format("%s (%d)", text, l / 1000));
                }
                }

                @Override
                public void onFinish() {
                    countdown.cancel();

                btnRenewOtb.setText(text);
                btnRenewOtb.setEnabled(true);
            }
        }.start();
    }

    /**
     * Same as startCountdown() but lasts second seconds: for second = 30 the timer runs 30000 ms.
     */
    private void startCountdown(int second) {
        if(countdown != null) {
            countdown.cancel();
        }

        if(edittextCode == null) {
            edittextCode = (EditText) view.findViewById(R.id.edittext_otp_code);
        }
        edittextCode.setText("");

        if(btnRenewOtb == null) {
            btnRenewOtb = (TextView) view.findViewById(R.id.btn_renew_otb);
        }
        btnRenewOtb.setEnabled(false);
        countdown = new CountDownTimer(1000 * second, 1000) {
            @Override
            public void onTick(long l) {
                // Falls back to the stored root when the bound field is null.
                if(btnRenewOtb == null) {
                    btnRenewOtb = (TextView) view.findViewById(R.id.btn_renew_otb);
                }

                if(btnRenewOtb != null) {
                    btnRenewOtb.setText(String.format("%s (%d)", text, l / 1000));
                }
            }

            @Override
            public void onFinish() {
                countdown.cancel();

                btnRenewOtb.setText(text);
                btnRenewOtb.setEnabled(true);
            }
        }.start();
    }

    public void setController (ConfirmOTPListener controller) {
        this.mController = controller;
    }

    /**
     * A nested fragment reports to its parent, otherwise to the host activity;
     * LoginConfirmOTPFragmentViewController is such a parent, since it adds this fragment as a
     * child and implements the listener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parentFragment = getParentFragment();

        try {
            if(parentFragment != null) {
                mController = (ConfirmOTPListener) getParentFragment();
            } else {
                mController = (ConfirmOTPListener) (Activity) context;
            }
        } catch (ClassCastException e) {

        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stops the timer along with the view so later ticks do not update the discarded button.
        if(countdown != null) {
            countdown.cancel();
        }
    }


    public void onClickNext() {
        // Only exactly six characters after trimming are submitted; shorter or longer input shows
        // an alert and nothing is sent.
        if(edittextCode.getText().toString().trim().length() == 6) {
            hideKeyboard();
            mController.onClickNext(edittextCode.getText().toString().trim());
        } else {
            DialogHelper.showAlertDialog(getActivity(), getContext().getString(R.string.text_dialog_title), getContext().getString(R.string.text_alert_enter_otp), null);
        }
    }

    private void onClickReNewOTP() {
        // The local 60-second countdown starts before the request, so renew stays locked whatever
        // the request returns; a successful renewal restarts it through RxBus.
        btnRenewOtb.setEnabled(false);
        startCountdown();
        mController.onClickRenew();
    }

    @OnClick(R.id.text_contact)
    public void onClickContact() {
        // The PermissionsDispatcher helper calls openCallContact once CALL_PHONE is granted, and
        // shows the rationale dialog below when needed.
        NewConfirmOTPFragmentViewControllerPermissionsDispatcher.openCallContactWithCheck(this);
    }

    @NeedsPermission(Manifest.permission.CALL_PHONE)
    public void openCallContact() {
        // ACTION_CALL places the call directly rather than opening the dialer, which is why
        // CALL_PHONE is required.
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:1220")));
    }

    @OnShowRationale(Manifest.permission.CALL_PHONE)
    void showRationaleForCamera(final PermissionRequest request) {
        new AlertDialog.Builder(getActivity())
                .setMessage("Request Call permission")
                .setPositiveButton(R.string.text_allow, (dialog, button) -> request.proceed())
                .setNegativeButton(R.string.text_deny, (dialog, button) -> request.cancel())
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant result so the dispatcher can finish a pending openCallContact.
        NewConfirmOTPFragmentViewControllerPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void hideKeyboard() {
        // Skips when not visible, because getView and its window token are only used while the
        // fragment is shown.
        if (isVisible()) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Callbacks from this screen to its host: a submitted six-character code, and a renewal
     * request.
     */
    public interface ConfirmOTPListener {
        void onClickNext(String otp);
        void onClickRenew();
    }

    /**
     * Message posted on RxBus to restart the countdown; a second of 0 selects the fixed 60-second
     * timer.
     */
    public static class ConfirmOTPEvent {
        int second;
        SendingLookupRes sendingLookupRes;

        public ConfirmOTPEvent() {
        }

        public ConfirmOTPEvent(int second) {
            this.second = second;
        }

        public ConfirmOTPEvent(int second, SendingLookupRes sendingLookupRes) {
            this.second = second;
            this.sendingLookupRes = sendingLookupRes;
        }
    }
}

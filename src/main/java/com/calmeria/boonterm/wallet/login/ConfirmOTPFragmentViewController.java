/*
 * Runs the screen where the user enters a one-time code. The layout's views are bound in
 * onContentViewCreated. onActivityCreated then shows the reference code and starts a countdown
 * when the arguments carry one. The countdown keeps the renew button disabled, and its finish is
 * the only place that enables it. A six-character code or a renew request is passed on to a
 * ConfirmOTPListener, which onAttach takes from the parent fragment or, if there is none, the
 * activity. While the fragment is started, a ConfirmOTPEvent posted on RxBus restarts the
 * countdown. The contact button places a phone call through the permissions dispatcher, which
 * first checks CALL_PHONE.
 */
package com.calmeria.boonterm.wallet.login;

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
import com.calmeria.boonterm.wallet.custom.ui.ButtonBlue;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;
import com.calmeria.boonterm.wallet.custom.ui.OnSingleClickListener;
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.utility.DialogHelper;

import permissions.dispatcher.PermissionRequest;

import rx.subscriptions.CompositeSubscription;

/**
 * <h1> ConfirmOTPFragmentViewController is Controller to control ui of View ConfirmOTPFragment,
 * </h1>
 * <b>NOTE:</b> ConfirmOTPFragmentViewController extends BaseFragMent
 */
public class ConfirmOTPFragmentViewController extends BaseFragment {

    /**
     * These four fields are filled by ButterKnife.bind in onContentViewCreated and set back to
     * null by the binding's unbind, so later code re-finds some of them through the stored view.
     */
    @BindView(R.id.btn_next)
    ButtonOrange btnNext;

    @BindView(R.id.edittext_otp_code)
    EditText edittextCode;

    @BindView(R.id.btn_renew_otb)
    ButtonBlue btnRenewOtb;

    @BindView(R.id.text_ref_code)
    TextView textRefCode;

    /**
     * Holds the one running timer; both startCountdown methods cancel it before replacing it, so
     * only one timer updates the renew button at a time.
     */
    private CountDownTimer countdown;

    /**
     * Receives next and renew clicks; onAttach sets it from the host, and setController can
     * replace it.
     */
    private ConfirmOTPListener mController;

    /**
     * Renew button label read in onActivityCreated; countdown ticks use it as a prefix, and
     * onFinish restores it.
     */
    private String text;

    private String refCode;

    /**
     * Content view kept so updateRefCode and the countdowns can call findViewById when a bound
     * field is null.
     */
    private View view;

    private CompositeSubscription compositeSubscription;

    /**
     * Countdown length in seconds from the arguments; 0 means no countdown is started in
     * onActivityCreated.
     */
    private int second;

    /**
     * An empty bundle keeps getArguments non-null in onCreate, which then falls back to a null
     * refCode and 0 seconds, so neither a reference code nor a countdown is shown.
     */
    public static ConfirmOTPFragmentViewController newInstance() {

        ConfirmOTPFragmentViewController confirmOTPViewController = new ConfirmOTPFragmentViewController();
        Bundle args = new Bundle();

        confirmOTPViewController.setArguments(args);
        return confirmOTPViewController;
    }

    public static ConfirmOTPFragmentViewController newInstance(String refCode, int second) {

        ConfirmOTPFragmentViewController confirmOTPViewController = new ConfirmOTPFragmentViewController();
        Bundle args = new Bundle();
        args.putString("refCode", refCode);
        args.putInt("second", second);

        confirmOTPViewController.setArguments(args);
        return confirmOTPViewController;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The defaults cover arguments built without these keys.
        refCode = getArguments().getString("refCode", null);
        second = getArguments().getInt("second", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root consumes taps on its empty areas, so they do not reach views lying
        // beneath the fragment.
        view.setClickable(true);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The previous subscription is dropped first, so a second onStart does not leave two
        // subscribers that both restart the timer.
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
        }
        compositeSubscription = new CompositeSubscription();

        // Every bus object arrives here, but only a ConfirmOTPEvent acts: a non-zero second runs a
        // countdown of that many seconds, while 0, as from the no-argument constructor, runs the
        // fixed five-minute countdown.
        compositeSubscription.add(RxBus.getInstance().toObserverable().subscribe(o -> {
            if(o instanceof ConfirmOTPEvent) {
                ConfirmOTPEvent event = (ConfirmOTPEvent)o;
                if (event.second != 0){
                    startCountdown(event.second);
                }else {
                    startCountdown();
                }
            }
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Assumes onStart ran, since that is where the subscription is created.
        compositeSubscription.unsubscribe();
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_confirm_otp, container, false);
    }

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        this.view = view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String text = getContext().getString(R.string.text_regis_renew_otp);
        this.text = text;
        btnNext.setContent(getContext().getString(R.string.text_regis_next), new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                onClickNext();
            }
        });
        btnRenewOtb.setContent(text, view -> {
            onClickReNewOTP();
        });
        // Renew starts disabled. So with a reference code but second 0, it stays disabled until an
        // event starts a countdown and that countdown finishes.
        btnRenewOtb.setEnableClick(false);

        if(!TextUtils.isEmpty(refCode)){
            textRefCode.setText(String.format(getContext().getString(R.string.text_regis_ref_code), refCode));
            if(second != 0){
                startCountdown(second);
            }
        }

        edittextCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The keyboard hides when the trimmed text reaches exactly six characters, e.g. on
                // typing the sixth digit.
                if(s.toString().trim().length() == 6){
                    hideKeyboard();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Formats the new reference code into the label. It re-finds the label through the stored view
     * if unbind cleared the field, so onContentViewCreated must have run first.
     */
    public void updateRefCode(String refCode){
        if(textRefCode == null){
            textRefCode = (TextView) view.findViewById(R.id.text_ref_code);
        }
        textRefCode.setText(String.format(MyApplication.getAppContext().getString(R.string.text_regis_ref_code), refCode));
    }

    /**
     * Fixed variant of 300000 ms with a tick every 1000 ms, shown as minutes.seconds: 125000 ms
     * left gives 125 s, so "2.05".
     */
    private void startCountdown(){
        if(countdown != null){
            countdown.cancel();
        }
        if(edittextCode == null){
            edittextCode = (EditText) view.findViewById(R.id.edittext_otp_code);
        }
        // Clearing the field keeps a code typed for an earlier request from being submitted with
        // the new one.
        edittextCode.setText("");
        if(btnRenewOtb == null){
            btnRenewOtb = (ButtonBlue) view.findViewById(R.id.btn_renew_otb);
        }
        btnRenewOtb.setEnableClick(false);
        countdown = new CountDownTimer(300000, 1000) {
            public void onTick(long millisUntilFinished) {
                if(btnRenewOtb != null)
                btnRenewOtb.setText(String.format("%s (%d.%02d)", text, (millisUntilFinished / 1000) / 60, (millisUntilFinished / 1000) % 60));
            }

            public void onFinish() {
                countdown.cancel();
                btnRenewOtb.setText(text);
                btnRenewOtb.setEnableClick(true);
            }
        }.start();
    }

    /**
     * The length is the given number of seconds, and the label shows whole seconds left: with
     * 45500 ms left, the label ends in "(45)".
     */
    private void startCountdown(int second){
        if(countdown != null){
            countdown.cancel();
        }
        if(edittextCode == null){
            edittextCode = (EditText) view.findViewById(R.id.edittext_otp_code);
        }
        edittextCode.setText("");
        if(btnRenewOtb == null){
            btnRenewOtb = (ButtonBlue) view.findViewById(R.id.btn_renew_otb);
        }
        btnRenewOtb.setEnableClick(false);
        countdown = new CountDownTimer(second*1000, 1000) {
            public void onTick(long millisUntilFinished) {
                if(btnRenewOtb == null){
                    btnRenewOtb = (ButtonBlue) view.findViewById(R.id.btn_renew_otb);
                }
                if(btnRenewOtb != null){
                    btnRenewOtb.setText(String.format("%s (%d)", text, (millisUntilFinished / 1000)));
                }
            }

            public void onFinish() {
                countdown.cancel();
                btnRenewOtb.setText(text);
                btnRenewOtb.setEnableClick(true);
            }
        }.start();
    }

    public void setController(ConfirmOTPListener controller) { this.mController = controller; }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A parent fragment takes priority over the activity. If the host does not implement
        // ConfirmOTPListener, the ClassCastException is caught and mController keeps its previous
        // value.
        Fragment parentFrag = getParentFragment();
        try {
            if (parentFrag != null) {
                mController = (ConfirmOTPListener) getParentFragment();
            } else {
                mController = (ConfirmOTPListener) (Activity) context;
            }
        } catch (ClassCastException e) {
        }
    }

    @Override
    public void onDetach(){
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the timer stops ticks and onFinish from writing to the button after its view
        // is gone.
        if(countdown != null){
            countdown.cancel();
        }
    }

    public void onClickNext ()
    {
        // Exactly six characters after trimming are required, so " 12345 " counts as 5 and shows
        // the alert instead.
        if(edittextCode.getText().toString().trim().length() == 6 ) {
            mController.onClickNext(edittextCode.getText().toString().trim());
        }else{
            DialogHelper.showAlertDialog(getActivity(), getContext().getString(R.string.text_dialog_title)
                    , getContext().getString(R.string.text_alert_enter_otp), null);
        }
    }

    private void onClickReNewOTP(){
        // The button is disabled and the new countdown started before the listener asks for a new
        // code.
        btnRenewOtb.setEnableClick(false);
        startCountdown();
        mController.onClickRenew();
    }

    public void openCallContact()
    {
        // ACTION_CALL dials at once and needs CALL_PHONE, which is why the contact button reaches
        // this through the dispatcher's check.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:1220"));
        startActivity(intent);
    }

    @OnClick(R.id.btn_contact_by_telephone)
    public void onClickContact() {
        ConfirmOTPFragmentViewControllerPermissionsDispatcher.openCallContactWithCheck(ConfirmOTPFragmentViewController.this);
    }

    /**
     * Explains the call permission: Allow makes request.proceed ask for it, and Deny calls cancel,
     * which does nothing, so no call is placed.
     */
    void showRationaleForCamera(final PermissionRequest request) {
        new AlertDialog.Builder(getActivity()).setMessage("Request Call permission").setPositiveButton(R.string.text_allow, (dialog, button) -> {
            request.proceed();
        }).setNegativeButton(R.string.text_deny, (dialog, button) -> {
            request.cancel();
        }).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher acts only on its own request code and opens the call once the permission
        // is granted.
        ConfirmOTPFragmentViewControllerPermissionsDispatcher.onRequestPermissionsResult(ConfirmOTPFragmentViewController.this, requestCode, grantResults);
    }

    /**
     * onClickNext receives the trimmed six-character code; onClickRenew is called after the renew
     * countdown has restarted.
     */
    public interface ConfirmOTPListener {
        void onClickNext(String otp);

        void onClickRenew();
    }

    public static class ConfirmOTPEvent{
        /**
         * Stays 0 when built with the no-argument constructor, which selects the five-minute
         * countdown.
         */
        int second;
        public ConfirmOTPEvent(){

        }

        public ConfirmOTPEvent(int second){
            this.second = second;
        }
    }

    private void hideKeyboard() {
        // The isVisible check guards getActivity and getView while the fragment is not shown.
        if(isVisible()) {
            InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}

/*
 * Runs the wallet sign-in screen. It checks the phone number and six-digit PIN, asks the server
 * which hash the account uses, hashes the PIN to match and logs in. After login, the session and
 * access token from the response headers are kept and user data is loaded; for SHA-1 accounts both
 * hashes are re-uploaded first. Then it either opens the main screen or, when the typed number
 * differs from the remembered one, requests an OTP and shows a confirmation fragment. Each network
 * step is an asynchronous Retrofit call whose success starts the next step, and every failure
 * hides the loading dialog and passes the error to ServiceUtils. Register and forgot-password
 * screens are added as fragments on top, and an event bus subscription held from onStart to onStop
 * lets other screens finish login or clear that fragment stack.
 */
package com.calmeria.boonterm.wallet.login_new;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.UtilPreference.SharedPreferencesUtil;
import com.calmeria.boonterm.wallet.base.MyApplication;
import com.calmeria.boonterm.wallet.custom.BaseActivity;
import com.calmeria.boonterm.wallet.custom.dialog.CustomDialog;
import com.calmeria.boonterm.wallet.login.forgotpassword.ForgotPasswordFragmentViewController;
import com.calmeria.boonterm.wallet.login_new.register_new.NewRegisterFragmentViewController;
import com.calmeria.boonterm.wallet.login_new.register_new.RegisterInformation;
import com.calmeria.boonterm.wallet.main.ApplicationConfigData;
import com.calmeria.boonterm.wallet.main_new.NewMainActivity;
import com.calmeria.boonterm.wallet.model.AccountHelper;
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.service.Manage;
import com.calmeria.boonterm.wallet.service.ResponseServiceNormal;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.login.LoginService;
import com.calmeria.boonterm.wallet.service.login.bean.LoginData;
import com.calmeria.boonterm.wallet.service.login.bean.MobilePhoneNo;
import com.calmeria.boonterm.wallet.service.login.bean.UpdateEncryptPassword;
import com.calmeria.boonterm.wallet.service.login.bean.UserInformationResponse;
import com.calmeria.boonterm.wallet.service.otpRequest.OtpService;
import com.calmeria.boonterm.wallet.service.otpRequest.bean.OtpParam;
import com.calmeria.boonterm.wallet.service.otpRequest.bean.OtpResponse;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.utility.FragmentHelper;
import com.calmeria.boonterm.wallet.utility.Utils;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.common.hash.Hashing;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.parse.ParseInstallation;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.subscriptions.CompositeSubscription;

public class NewLoginActivity extends BaseActivity {
    /**
     * Created anew in each onStart and unsubscribed in onStop, so bus events only reach this
     * activity while it is started.
     */
    private CompositeSubscription compositeSubscription;

    /**
     * Both flags are reset together with the fragment stack when a LoginClearStackEvent arrives.
     */
    private boolean isForgotPassword = false;
    private boolean isRegister = false;

    @BindView(R.id.text_login)
    TextView text_login;
    @BindView(R.id.edittext_telephone)
    EditText edittextTelephone;
    @BindView(R.id.text_fill_phone_pin)
    TextView text_fill_phone_pin;
    @BindView(R.id.edittext_pin)
    EditText edittextPin;
    @BindView(R.id.btn_forgot_password)
    Button btnForgotPassword;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.btn_sign_in)
    Button btnSignIn;
    @BindView(R.id.textview_app_version)
    TextView textviewAppVersion;

    /**
     * Indeterminate, non-cancelable progress dialog built in onCreate with the app's own fonts.
     */
    MaterialDialog dialog;

    /**
     * Taken from the "isExpire" intent extra; stays false when the intent carries no extras.
     */
    private boolean isFromExpireSession = false;

    private ForgotPasswordFragmentViewController forgotPasswordFragmentViewController;
    private NewRegisterFragmentViewController registerFragmentViewController;

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST = 0;

    /**
     * Remote config keys for the screen's five labels; until a fetch is activated their values
     * come from the remote_config_defaults resource.
     */
    private static final String TEXT_LOGIN = "login_text_login";
    private static final String TEXT_FILL_PHONE_PIN = "login_text_phone_pin";
    private static final String BTN_REGISTER = "login_btn_register";
    private static final String BTN_FORGOT_PASSWORD = "login_btn_forgot_password";
    private static final String BTN_SIGN_IN = "login_btn_sign_in";

    /**
     * Hash name the server reports for the typed phone number, set in checkEncryptType and read
     * again after login to decide whether the stored hash must be upgraded.
     */
    private String sha = "";

    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    private Tracker mTracker;

    /**
     * deviceId is read synchronously in onCreate, but deviceToken is only set once the background
     * save completes, so it can still be null if the user signs in quickly.
     */
    private String deviceId;
    private String deviceToken;

    /**
     * Hashed PIN that is finally stored under "PASSWORD" or handed to the OTP fragment; after
     * either login path it holds the SHA-256 hash.
     */
    String isPassword = "";


    @Override
    protected void onStart() {
        super.onStart();
        // A fresh CompositeSubscription is needed because in RxJava 1 an unsubscribed composite
        // immediately unsubscribes anything added to it later.
        compositeSubscription = new CompositeSubscription();
        compositeSubscription.add(RxBus.getInstance().toObserverable()
                .subscribe(event -> {
                    // Another screen finished the login, so open the main screen and finish this
                    // one so that Back does not return here.
                    if (event instanceof LoginEvent) {
                        Intent intent = new Intent(this, NewMainActivity.class);
                        startActivity(intent);
                        finish();
                    } else if (event instanceof LoginClearStackEvent) {
                        // Pops every child fragment (register, forgot password, OTP) so the bare
                        // login form shows again.
                        isRegister = false;
                        isForgotPassword = false;
                        FragmentHelper.clearChildFragmentStack(getSupportFragmentManager());
                    }
                }));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        compositeSubscription.unsubscribe();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.new_activity_login);
        ButterKnife.bind(this);
        // The consent check flag is reset each time the login screen is created.
        AccountHelper.getInstance().setCheckConsent(false);

        dialog = new MaterialDialog.Builder(this)
                .title(R.string.text_on_loading)
                .content(R.string.text_please_waiting)
                .typeface(Typeface.createFromAsset(this.getAssets(), "fonts/SukhumvitSet-Medium.ttf"),
                        Typeface.createFromAsset(this.getAssets(), "fonts/SukhumvitSet-Text.ttf"))
                .progress(true, 0)
                .cancelable(false)
                .build();

        if (this.getIntent() != null && this.getIntent().getExtras() != null
                ) {
            isFromExpireSession = this.getIntent().getExtras().getBoolean("isExpire");
        }

        // The installation id is available at once, while the device token is only read inside the
        // save callback.
        ParseInstallation installation = ParseInstallation.getCurrentInstallation();
        deviceId = installation.getInstallationId();
        installation.saveInBackground(e ->
                deviceToken = (String) ParseInstallation.getCurrentInstallation().get("deviceToken"));

        // OR-ing the underline flag keeps the paint flags the buttons already had.
        btnForgotPassword.setPaintFlags(btnForgotPassword.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        btnRegister.setPaintFlags(btnRegister.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Tapping sign in starts the whole chain: checkEncryptType, then onClickSignin, optionally
        // updateEncryptPassword, then loadUserData and intentToMainApplication.
        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkEncryptType();
            }
        });

        textviewAppVersion.setText("version 2.7");


        edittextPin.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                //check if event is null when soft keyboard implemented
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                        || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    // The ENTER key or the IME DONE action on the PIN field starts the same
                    // sign-in chain as the button.
                    checkEncryptType();
                }

                // Returning false leaves the event unconsumed, so the editor's default action
                // still runs.
                return false;
            }
        });

        // Prefills the remembered number; intentToMainApplication compares the typed number with
        // this same preference to decide whether an OTP is needed.
        if (!TextUtils.isEmpty(ApplicationConfigData.prefs().getTelephone())) {
            edittextTelephone.setText(ApplicationConfigData.prefs().getTelephone());
        }

        // Defaults are set before fetchWelcome, so its first getString calls already return the
        // bundled texts.
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        mFirebaseRemoteConfig.setConfigSettings(configSettings);
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
        fetchWelcome();
    }

    /**
     * Sets the labels twice: once right away from the currently active values (defaults or an
     * earlier activated fetch), and again when the fetch completes.
     */
    private void fetchWelcome() {
        text_login.setText(mFirebaseRemoteConfig.getString(TEXT_LOGIN));
        text_fill_phone_pin.setText(mFirebaseRemoteConfig.getString(TEXT_FILL_PHONE_PIN));
        btnRegister.setText(mFirebaseRemoteConfig.getString(BTN_REGISTER));
        btnForgotPassword.setText(mFirebaseRemoteConfig.getString(BTN_FORGOT_PASSWORD));
        btnSignIn.setText(mFirebaseRemoteConfig.getString(BTN_SIGN_IN));
        // With developer mode switched off in onCreate the expiration stays 3600, so a fetch made
        // within that window may be served from the cache.
        long cacheExpiration = 3600;
        if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }
        mFirebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // If activation or a label update throws, the exception is swallowed and
                        // the labels keep the texts set before the fetch.
                        try {
                            // Fetched values only take effect once activated; after a failed fetch
                            // the labels are simply set again from the values already active.
                            if (task.isSuccessful()) {
                                mFirebaseRemoteConfig.activateFetched();
                            }
                            text_login.setText(mFirebaseRemoteConfig.getString(TEXT_LOGIN));
                            text_fill_phone_pin.setText(mFirebaseRemoteConfig.getString(TEXT_FILL_PHONE_PIN));
                            btnRegister.setText(mFirebaseRemoteConfig.getString(BTN_REGISTER));
                            btnForgotPassword.setText(mFirebaseRemoteConfig.getString(BTN_FORGOT_PASSWORD));
                            btnSignIn.setText(mFirebaseRemoteConfig.getString(BTN_SIGN_IN));
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * For each permission in the result, a denial also clears the first-login flag, and in both
     * cases requestOtp is called once for that entry.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST:
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        ApplicationConfigData.prefs().setIsFirstLogin(false);
                        requestOtp();
                    } else {
                        requestOtp();
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A visible flow fragment handles Back first; the activity only pops when its onClickBack
        // returns true, and with no such fragment Back behaves normally.
        if (forgotPasswordFragmentViewController != null && forgotPasswordFragmentViewController.isVisible()) {
            if (forgotPasswordFragmentViewController.onClickBack()) {
                super.onBackPressed();
            }
        } else if (registerFragmentViewController != null && registerFragmentViewController.isVisible()) {
            if (registerFragmentViewController.onClickBack()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so view inflation goes through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Shows the loading dialog before validating; checkValid hides it again on bad input. On a
     * valid form it asks the server for the account's hash type. For example, a "SHA-256" reply
     * makes the trimmed PIN be hashed with SHA-256 into a lowercase hex string, which is passed on
     * to onClickSignin.
     */
    private void checkEncryptType() {
        DialogHelper.showLoadingDialog(this);
        if (checkValid()) {
            // No session exists yet at this point, so the service is built with the static
            // authorization key instead of the session-based builder.
            LoginService service = ServiceGenerator.createService(LoginService.class, Manage.getInstance().getAuthorizationKey());
            MobilePhoneNo MobilePhoneNo = new MobilePhoneNo();
            MobilePhoneNo.setMobilePhoneNo(edittextTelephone.getText().toString().trim());
            Call<UserInformationResponse> call = service.checkEncryptType(MobilePhoneNo);
            call.enqueue(new Callback<UserInformationResponse>() {
                @Override
                public void onResponse(Call<UserInformationResponse> call, Response<UserInformationResponse> response) {
                    UserInformationResponse userInformationResponse = response.body();
                    // Retrofit leaves body() null for non-2xx responses, so that case falls
                    // through to checking errorBody for an expired session.
                    if (userInformationResponse != null && userInformationResponse.isSuccess()) {
                        if (userInformationResponse.getResult().getEncryptType() != null) {
                            //Encrypt Type
                            sha = userInformationResponse.getResult().getEncryptType();

                            // Only "SHA-256" and "SHA-1" are matched; the name is kept in sha so
                            // the login callback can tell whether the account still uses SHA-1.
                            if (sha.equals("SHA-256")) {
                                String hashedInputPassword = Hashing.sha256()
                                        .hashString(edittextPin.getText().toString().trim(), Charset.defaultCharset())
                                        .toString();
                                onClickSignin(hashedInputPassword);

                            } else if (sha.equals("SHA-1")) {
                                String hashedInputPassword = Hashing.sha1()
                                        .hashString(edittextPin.getText().toString().trim(), Charset.defaultCharset())
                                        .toString();
                                onClickSignin(hashedInputPassword);
                            }
                        } else {
                            //system error
                            DialogHelper.hideLoadingDialog();
                            // A successful reply with no encrypt type is shown to the user as a
                            // system error.
                            CustomDialog.showNewCustomdialogWarning(NewLoginActivity.this, getString(R.string.text_exception), getString(R.string.text_system_error), null);
                        }
                    } else {
                        DialogHelper.hideLoadingDialog();
                        // Every call in this class routes a non-success response the same way,
                        // giving ServiceUtils the error body and the original request.
                        ServiceUtils.checkSessionExpire(NewLoginActivity.this, response.errorBody(), call.request());
                    }
                }

                @Override
                public void onFailure(Call<UserInformationResponse> call, Throwable t) {
                    DialogHelper.hideLoadingDialog();
                    ServiceUtils.handleFailure(NewLoginActivity.this, t.getMessage());
                }
            });
        }
    }

    /**
     * Runs only after a successful login for a SHA-1 account, so it uses the session-based service
     * that onClickSignin just set up. It sends both the SHA-1 and the SHA-256 hash of the same
     * trimmed PIN, and on success keeps the SHA-256 hash and continues to loadUserData.
     */
    private void updateEncryptPassword() {
        LoginService service = ServiceGenerator.createServiceWithSession(LoginService.class);
        String passwordEncryptSHA1 = Hashing.sha1()
                .hashString(edittextPin.getText().toString().trim(), Charset.defaultCharset())
                .toString();
        String passwordEncryptSHA256 = Hashing.sha256()
                .hashString(edittextPin.getText().toString().trim(), Charset.defaultCharset())
                .toString();

        UpdateEncryptPassword updateEncryptPassword = new UpdateEncryptPassword(passwordEncryptSHA1,
                passwordEncryptSHA256);
        Call<ResponseServiceNormal> call = service.updateEncryptPassword(updateEncryptPassword);
        call.enqueue(new Callback<ResponseServiceNormal>() {
            @Override
            public void onResponse(Call<ResponseServiceNormal> call, Response<ResponseServiceNormal> response) {
                ResponseServiceNormal responseServiceNormal = response.body();
                if (responseServiceNormal != null && responseServiceNormal.isSuccess()) {
                    isPassword = passwordEncryptSHA256;
                    loadUserData();
                } else {
                    DialogHelper.hideLoadingDialog();
                    ServiceUtils.checkSessionExpire(NewLoginActivity.this, response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<ResponseServiceNormal> call, Throwable t) {
                DialogHelper.hideLoadingDialog();
                ServiceUtils.handleFailure(NewLoginActivity.this, t.getMessage());
            }
        });

    }

    /**
     * Builds the login request from the trimmed phone number and the already-hashed PIN. When
     * Parse has not yet supplied a device id or token (null), fixed fallback values are sent
     * instead.
     */
    private void onClickSignin(String hashedInputPassword) {
        LoginService service = ServiceGenerator.createService(LoginService.class, Manage.getInstance().getAuthorizationKey());
        LoginData loginData = new LoginData();
        loginData.setMobilePhoneNo(edittextTelephone.getText().toString().trim());
        loginData.setPassword(hashedInputPassword);
        loginData.setDeviceId(deviceId == null ? "12343647489374831" : deviceId);
        loginData.setDeviceToken(deviceToken == null ? "1234364748937483112343647489374831" : deviceToken);
        loginData.setPlatform("android");
        loginData.setAppname("bewallet");
        Call<ResponseServiceNormal> call = service.login(loginData);
        call.enqueue(new Callback<ResponseServiceNormal>() {
            @Override
            public void onResponse(Call<ResponseServiceNormal> call, Response<ResponseServiceNormal> response) {
                ResponseServiceNormal responseServiceNormal = response.body();
                if (responseServiceNormal != null && responseServiceNormal.isSuccess()) {
                    // The session and Authorization headers are stored before the next call is
                    // made, since the follow-up calls are built with the session-based service.
                    Manage.getInstance().setSession(response.headers().get("session"));
                    Manage.getInstance().setAccessToken(response.headers().get("Authorization"));

                    // SHA-1 accounts go through updateEncryptPassword before loading user data,
                    // while other accounts keep the hash they signed in with.
                    if (sha.equals("SHA-1")) {
                        updateEncryptPassword();
                    } else {
                        isPassword = hashedInputPassword;
                        loadUserData();
                    }

                    // These reference preferences are cleared as soon as login succeeds, right
                    // after the next call is enqueued and before that call answers.
                    ApplicationConfigData.prefs().setRefTopup("");
                    ApplicationConfigData.prefs().setRefTransfer("");
                    ApplicationConfigData.prefs().setRefBilling("");
                    ApplicationConfigData.prefs().setRefChangePin("");
                    ApplicationConfigData.prefs().setRefForgotPassword("");
                } else {
                    DialogHelper.hideLoadingDialog();
                    ServiceUtils.checkSessionExpire(NewLoginActivity.this, response.errorBody(), call.request());
                }

            }

            @Override
            public void onFailure(Call<ResponseServiceNormal> call, Throwable t) {
                DialogHelper.hideLoadingDialog();
                ServiceUtils.handleFailure(NewLoginActivity.this, t.getMessage());
            }
        });
    }

    /**
     * Fetches the signed-in user's profile. On success it records a login tracking event, stores
     * the account in AccountHelper, loads the avatar and moves on. The loading dialog stays open
     * until intentToMainApplication or a failure branch hides it.
     */
    private void loadUserData() {
        LoginService service = ServiceGenerator.createServiceWithSession(LoginService.class);
        Call<UserInformationResponse> call = service.getUserData();
        call.enqueue(new Callback<UserInformationResponse>() {
            @Override
            public void onResponse(Call<UserInformationResponse> call, Response<UserInformationResponse> response) {
                UserInformationResponse responseServiceNormal = response.body();
                if (responseServiceNormal != null && responseServiceNormal.isSuccess()) {
                    MyApplication.getApplication().trackingEventWithDimension(NewLoginActivity.this.getString(R.string.tracking_category_user),
                            "login",
                            "user_action",
                            1.d);
                    AccountHelper.getInstance().setAccount(responseServiceNormal);
                    Utils.loadAvatar();

                    intentToMainApplication();
                } else {
                    DialogHelper.hideLoadingDialog();
                    ServiceUtils.checkSessionExpire(NewLoginActivity.this, response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<UserInformationResponse> call, Throwable t) {
                DialogHelper.hideLoadingDialog();
                ServiceUtils.handleFailure(NewLoginActivity.this, t.getMessage());
            }
        });
    }


    /**
     * Checks run in order and the first failure wins. The PIN must be exactly six characters after
     * trimming: "12345" is rejected, while " 123456 " passes. Each failure hides the dialog the
     * caller showed and shows an alert.
     */
    private boolean checkValid() {
        if (!Utils.checkValidPhoneNumber(edittextTelephone.getText().toString().trim())) {
            DialogHelper.hideLoadingDialog();
            DialogHelper.showAlertDialog(this, getString(R.string.text_dialog_title), getString(R.string.text_alert_enter_telephone_number), null);
            return false;
        } else if (edittextPin.getText().toString().trim().length() != 6) {
            DialogHelper.hideLoadingDialog();
            DialogHelper.showAlertDialog(this, getString(R.string.text_dialog_title), getString(R.string.text_alert_enter_pin), null);
            return false;
        }
        return true;
    }

    /**
     * Chooses between OTP confirmation and going straight to the main screen. Apart from the fixed
     * number checked here, OTP is required when no number is remembered or the remembered one
     * differs from the typed one. Because && short-circuits, getTelephone() is only dereferenced
     * in the second test when the first test ruled out null.
     */
    private void intentToMainApplication() {

        if (!edittextTelephone.getText().toString().trim().equals("0800012123") && ApplicationConfigData.prefs().getTelephone() == null) {
            Utils.hideKeyboard(this);

            requestOtp();
        } else if (!edittextTelephone.getText().toString().trim().equals("0800012123") && !ApplicationConfigData.prefs().getTelephone().equals(edittextTelephone.getText().toString().trim())) {
            Utils.hideKeyboard(this);

            requestOtp();
        } else {
            // Matching or exempt number: remember the number, reset the KYC flag, store the hashed
            // PIN, then open the main screen and finish.
            ApplicationConfigData.prefs().setTelephone(edittextTelephone.getText().toString().trim());

            Utils.hideKeyboard(this);
            SharedPreferencesUtil.addBoolean(this,"CHECKKYC", false);
            SharedPreferencesUtil.addValue(this, "PASSWORD", isPassword);
            Intent intent = new Intent(this, NewMainActivity.class);
            startActivity(intent);
            // The dialog is hidden after starting the next activity, so it covers the screen until
            // the switch.
            DialogHelper.hideLoadingDialog();
            finish();
        }
    }

    /**
     * Asks for an OTP for the typed number using the OTP session service, and hides the loading
     * dialog for both outcomes.
     */
    private void requestOtp() {
        OtpService requestOTPService = ServiceGenerator.createServiceOTPWithSession(OtpService.class);
        OtpParam param = new OtpParam(edittextTelephone.getText().toString().trim());
        Call<OtpResponse> call = requestOTPService.requestOTP(param);

        call.enqueue(new Callback<OtpResponse>() {
            @Override
            public void onResponse(Call<OtpResponse> call, Response<OtpResponse> response) {
                OtpResponse otpResponse = response.body();
                DialogHelper.hideLoadingDialog();

                if (otpResponse != null && otpResponse.isSuccess()) {
                    // commitAllowingStateLoss is used because the response can arrive after the
                    // activity has saved its state, when a plain commit would throw
                    // IllegalStateException. The fragment gets the server's reference code, the
                    // phone number, the value 60 and the hashed PIN.
                    getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_out_right)
                            .add(R.id.fragment_content, LoginConfirmOTPFragmentViewController.newInstance(
                                    otpResponse.getResult().getRefCode(),
                                    edittextTelephone.getText().toString().trim(),
                                    60,
                                    isPassword))
                            .addToBackStack("confirmOtp")
                            .commitAllowingStateLoss();
                } else {
                    ServiceUtils.checkSessionExpire(NewLoginActivity.this, response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<OtpResponse> call, Throwable t) {
                DialogHelper.hideLoadingDialog();
                ServiceUtils.handleFailure(NewLoginActivity.this, t.getMessage());
            }
        });
    }


    /**
     * Adds the register fragment on top of the login views rather than replacing them, and keeps a
     * reference so onBackPressed can ask it first. It shares the "forgot" back-stack name with the
     * forgot-password flow.
     */
    @OnClick(R.id.btn_register)
    public void onClickRegister() {
        Utils.hideKeyboard(this);
        registerFragmentViewController = NewRegisterFragmentViewController.newInstance();
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_out_right)
                .add(R.id.fragment_content, registerFragmentViewController)
                .addToBackStack("forgot")
                .commit();
    }

    @OnClick(R.id.btn_forgot_password)
    public void onClickForgotPassword() {
        Utils.hideKeyboard(this);
        // TextUtils.isEmpty treats an empty string like null here, whereas onClickSignin only
        // falls back when the value is null.
        RegisterInformation.prefs().setDeviceId(!TextUtils.isEmpty(deviceId) ? deviceId : "12343647489374831");
        RegisterInformation.prefs().setDeviceToken(!TextUtils.isEmpty(deviceToken) ? deviceToken : "1234364748937483112343647489374831");
        forgotPasswordFragmentViewController = ForgotPasswordFragmentViewController.newInstance();
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_out_right)
                .add(R.id.fragment_content, forgotPasswordFragmentViewController)
                .addToBackStack("forgot")
                .commit();
    }

    /**
     * True only when the permission is already granted to this app.
     */
    private boolean isPermissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns true only on API 23 and above when READ_SMS is missing and a request has been
     * launched; the answer then arrives in onRequestPermissionsResult, which requests the OTP.
     */
    private boolean checkPermissionStatus() {
        //Check for v23 for M
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            //check for permissions for version above v23
            List<String> listPermissionsNeeded = new ArrayList<>();
            if (!isPermissionGranted(android.Manifest.permission.READ_SMS)) {
                listPermissionsNeeded.add(android.Manifest.permission.READ_SMS);
            }

            if (!listPermissionsNeeded.isEmpty()) {
                requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), PERMISSION_REQUEST);
                return true;
            }
        }
        return false;
    }

    /**
     * Marker posted on RxBus; the onStart subscription reacts to it by opening the main screen and
     * finishing this activity.
     */
    public static class LoginEvent {
        public LoginEvent() {
        }
    }

    /**
     * Marker posted on RxBus; the onStart subscription reacts to it by resetting both flow flags
     * and clearing the fragment stack.
     */
    public static class LoginClearStackEvent {
        public LoginClearStackEvent() {
        }
    }
}

/*
 * Lets a returning user, whose telephone number is already in preferences, sign in with a
 * six-digit PIN or a fingerprint. When six digits are entered, it asks the server which hash the
 * account uses, hashes the PIN with SHA-256 or SHA-1 and logs in. A SHA-1 account is moved to
 * SHA-256 by sending both hashes. After login, the session and access token go into Manage and
 * user data is fetched through UserDataCallback, which calls back intentToMainApplication or
 * resetValue. A fingerprint match resends the value stored under PASSWORD at the last successful
 * login, and RxBus events either open the main screen or clear the overlaid register and
 * forgot-password fragments.
 */
package com.calmeria.boonterm.wallet.login_new;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.UtilPreference.SharedPreferencesUtil;
import com.calmeria.boonterm.wallet.custom.BaseActivity;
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
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.utility.FragmentHelper;
import com.calmeria.boonterm.wallet.utility.Utils;
import com.google.android.gms.analytics.Tracker;
import com.google.common.hash.Hashing;
import com.multidots.fingerprintauth.FingerPrintAuthCallback;
import com.multidots.fingerprintauth.FingerPrintAuthHelper;
import com.parse.ParseInstallation;
import com.parse.SaveCallback;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.subscriptions.CompositeSubscription;

/**
 * The FingerPrintAuthCallback methods at the end receive the results of scans started by
 * checkFingerprint.
 */
public class NewLoginPinActivity extends BaseActivity implements FingerPrintAuthCallback {

  @BindView(R.id.text_user)
  TextView text_user;
  @BindView(R.id.text_change_user)
  TextView text_change_user;
  @BindView(R.id.btn_forgot_password)
  Button btnForgotPassword;
  @BindView(R.id.btn_register)
  Button btnRegister;
  @BindView(R.id.textview_app_version)
  TextView textviewAppVersion;

  @BindView(R.id.edittext_pin)
  EditText edittextPin;
  /**
   * The six PIN indicator images in key order; updateKey selects the first key.length() of them.
   */
  @BindViews({ R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6 }) List<ImageView> list_pin;
  @BindView(R.id.btnFingerprint)
  LinearLayout btnFingerprint;
  /**
   * Holds the RxBus subscription made in onStart and released in onStop, so bus events act only
   * while the screen is started.
   */
  private CompositeSubscription compositeSubscription;
  private boolean isForgotPassword = false;
  private boolean isRegister = false;
  private boolean isFromExpireSession = false;
  private MaterialDialog dialog;
  private Tracker mTracker;
  private View view;
  /**
   * Counts the digits entered rather than storing them: onClickNumber appends the running count,
   * so after three digits key is "123" whatever was typed, and only its length matters. The real
   * PIN is read back from edittextPin when hashing.
   */
  private String key = "";
  /**
   * Hash type last returned by the server, or "SHA-256" forced by onAuthSuccess; onClickSignin
   * reads it to decide whether to run updateEncryptPassword.
   */
  private String sha = "";
  /**
   * Password hash that intentToMainApplication stores under PASSWORD once login and user data both
   * succeed.
   */
  private String isPassword = "";
  /**
   * Digit counter kept in step with key; it is the number onClickNumber appends.
   */
  private int pin;
  private NewRegisterFragmentViewController registerFragmentViewController;
  private ForgotPasswordFragmentViewController forgotPasswordFragmentViewController;
  private String deviceToken;
  private String deviceId;
  private FingerprintManager mFingerprintManager;
  private FingerPrintAuthHelper mFingerPrintAuthHelper;
  private KeyguardManager mKeyguardManager;
  /**
   * Set when a fingerprint scan is stopped by pause, stop or the dialog button. onResume restarts
   * scanning only while it is false, and onAuthFailed skips its alert when it is true;
   * checkFingerprint clears it on each new scan.
   */
  private boolean isCancel = false;

  public NewLoginPinActivity() {
  }

  @Override protected void onStart() {
    super.onStart();
    // A new CompositeSubscription is made on every start because the one unsubscribed in onStop no
    // longer accepts new subscriptions in RxJava 1.
    compositeSubscription = new CompositeSubscription();
    compositeSubscription.add(RxBus.getInstance().toObserverable().subscribe(event -> {
      // A LoginEvent on the bus skips this screen's own login flow: it opens the main screen
      // directly and closes this activity.
      if (event instanceof LoginEvent) {
        startActivity(new Intent(this, NewMainActivity.class));
        this.finish();
      } else if (event instanceof LoginClearStackEvent) {
        // A LoginClearStackEvent returns to the bare PIN screen by clearing the flags and every
        // overlaid child fragment.
        isRegister = false;
        isForgotPassword = false;
        FragmentHelper.clearChildFragmentStack(getSupportFragmentManager());
      }
    }));
  }

  @Override protected void onResume() {
    super.onResume();
    if (!isCancel) {
      checkFingerprint();
    }
  }

  @Override protected void onPause() {
    super.onPause();
    // Stops an active scan while the screen is covered and sets isCancel, so the next onResume
    // does not start one automatically; the user can restart it with btnFingerprint.
    if (SharedPreferencesUtil.getBoolean(this, "ONFINGERPRINT")) {
      isCancel = true;
      mFingerPrintAuthHelper.stopAuth();
    }
  }

  @Override public void onStop() {
    super.onStop();
    compositeSubscription.unsubscribe();
    if (SharedPreferencesUtil.getBoolean(this, "ONFINGERPRINT")) {
      isCancel = true;
      mFingerPrintAuthHelper.stopAuth();
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.new_activity_login_pin);
    ButterKnife.bind(this);
    AccountHelper.getInstance().setCheckConsent(false);

    dialog = new MaterialDialog.Builder(this).title(R.string.text_on_loading)
        .content(R.string.text_please_waiting)
        .typeface(Typeface.createFromAsset(getAssets(), "fonts/SukhumvitSet-Medium.ttf"),
            Typeface.createFromAsset(getAssets(), "fonts/SukhumvitSet-Text.ttf"))
        .progress(true, 0)
        .cancelable(false)
        .build();

    // isExpire is passed true by text_change_user's handler and by Refresh.
    if (getIntent() != null && getIntent().getExtras() != null) {
      isFromExpireSession = getIntent().getExtras().getBoolean("isExpire");
    }

    ParseInstallation currentInstallation = ParseInstallation.getCurrentInstallation();
    deviceId = currentInstallation.getInstallationId();
    // The device token arrives only in the save callback; until then it is null, and onClickSignin
    // and onClickForgotPassword send fixed fallback values instead.
    currentInstallation.saveInBackground((SaveCallback) e -> deviceToken = (String) ParseInstallation.getCurrentInstallation().get("deviceToken"));

    // Switching user opens NewLoginActivity in a fresh task that clears this one, marked with
    // isExpire true.
    text_change_user.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent(NewLoginPinActivity.this, NewLoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isExpire", true);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
      }
    });

    text_user.setText(ApplicationConfigData.prefs().getTelephone());
    btnForgotPassword.setPaintFlags(btnForgotPassword.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    btnRegister.setPaintFlags(btnRegister.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    textviewAppVersion.setText("version " + "2.7");
    edittextPin.addTextChangedListener(new TextWatcher() {
      public void afterTextChanged(Editable s) {
      }

      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      // Moves key by at most one character per text change by comparing the trimmed text length
      // with key.length(). Typing a third digit: length 3 > 2, so pin goes 2 to 3 and key "12" to
      // "123". Deleting it: length 2 < 3, so pin goes back to 2 and key to "12".
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (edittextPin.getText().toString().trim().length() > key.length()) {
          pin++;
          // Reaching the sixth character here makes onClickNumber start the login through
          // checkEncryptType.
          onClickNumber(pin);
          updateKey();
        } else if (edittextPin.getText().toString().trim().length() < key.length() && pin != 0) {
          pin--;
          key = removeLastChar(key);

          updateKey();
        }
      }
    });

    btnFingerprint.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        checkFingerprint();
      }
    });
  }

  /**
   * On API 23 and later, recreates the fingerprint helper and hides btnFingerprint when the lock
   * screen is not secure or no finger is enrolled. If the user has turned on ONFINGERPRINT, it
   * shows the button, starts a scan and shows a dialog whose button stops it. Below API 23, or
   * with no fingerprint hardware, this method changes nothing.
   */
  public void checkFingerprint() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      mKeyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
      mFingerPrintAuthHelper = FingerPrintAuthHelper.getHelper(this, this);
      FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
      if (fingerprintManager != null && fingerprintManager.isHardwareDetected()) {
        if (!mKeyguardManager.isKeyguardSecure()) {
          btnFingerprint.setVisibility(View.GONE);
          return;
        } else if (!fingerprintManager.hasEnrolledFingerprints()) {
          btnFingerprint.setVisibility(View.GONE);
          return;
        } else {
          if (SharedPreferencesUtil.getBoolean(this, "ONFINGERPRINT")) {
            btnFingerprint.setVisibility(View.VISIBLE);
            isCancel = false;
            mFingerPrintAuthHelper.startAuth();
            DialogHelper.showCustomdialog(this, R.drawable.icon_fingerprint, "สแกนนิ้วเพื่อเข้าสู่ระบบ", "ยกเลิก",
                new DialogHelper.AlertDialogCallback() {
                  // The dialog's button stops the scan and marks it cancelled, so a later lockout
                  // error from the helper shows no alert.
                  @Override public void onClickOK() {
                    isCancel = true;
                    mFingerPrintAuthHelper.stopAuth();
                  }

                  @Override public void onClickCancel() {

                  }
                });
          }
        }
      }
    }
  }

  /**
   * Marker event posted on RxBus; onStart's subscriber reacts to its type only.
   */
  public static class LoginClearStackEvent {
    public LoginClearStackEvent() {
    }
  }

  /**
   * Marker event posted on RxBus; receiving it sends this screen to NewMainActivity.
   */
  public static class LoginEvent {
    public LoginEvent() {
    }
  }

  /**
   * Returns null or "" unchanged; otherwise drops one character, e.g. "123" becomes "12".
   */
  public String removeLastChar(String s) {
    if (s == null || s.length() == 0) {
      return s;
    }
    return s.substring(0, s.length() - 1);
  }

  /**
   * Appends only while key is shorter than six, so checkEncryptType runs once, on the step where
   * the length becomes exactly six.
   */
  private void onClickNumber(int pin) {
    if (key.length() < 6) {
      key = String.format("%s%s", key, String.valueOf(pin));
      updateKey();
      if (key.length() == 6) {
        checkEncryptType();
      }
    }
  }

  /**
   * i is incremented before the comparison, so image i-1 is selected when i <= key.length(). With
   * key "12", images 0 and 1 are selected and images 2 to 5 are cleared.
   */
  private void updateKey() {
    if (list_pin == null) {
      findId();
    }
    int i = 0;
    while (i < list_pin.size()) {
      ImageView image = list_pin.get(i);
      i++;
      image.setSelected(i <= key.length());
    }
  }

  /**
   * Called after every failed step of the login. key and pin are cleared before setText(""), so
   * the onTextChanged that setText triggers sees lengths 0 and 0 and changes nothing.
   */
  public void resetValue() {
    pin = 0;
    key = "";
    edittextPin.setText("");
    updateKey();
  }

  private void findId() {
    list_pin = new ArrayList<>();
    ImageView key_1 = (ImageView) view.findViewById(R.id.key_1);
    ImageView key_2 = (ImageView) view.findViewById(R.id.key_2);
    ImageView key_3 = (ImageView) view.findViewById(R.id.key_3);
    ImageView key_4 = (ImageView) view.findViewById(R.id.key_4);
    ImageView key_5 = (ImageView) view.findViewById(R.id.key_5);
    ImageView key_6 = (ImageView) view.findViewById(R.id.key_6);

    list_pin.add(key_1);
    list_pin.add(key_2);
    list_pin.add(key_3);
    list_pin.add(key_4);
    list_pin.add(key_5);
    list_pin.add(key_6);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  /**
   * While an overlay fragment is visible, back goes to that fragment first. Only when its
   * onClickBack returns true is the fragment popped, and then the activity is restarted through
   * Refresh.
   */
  @Override public void onBackPressed() {
    if (forgotPasswordFragmentViewController != null && forgotPasswordFragmentViewController.isVisible()) {
      if (forgotPasswordFragmentViewController.onClickBack()) {
        super.onBackPressed();
        Refresh();
      }
    } else if (registerFragmentViewController != null && registerFragmentViewController.isVisible()) {
      if (registerFragmentViewController.onClickBack()) {
        super.onBackPressed();
        Refresh();
      }
    } else {
      super.onBackPressed();
    }
  }

  @Override protected void attachBaseContext(Context newBase) {
    // Wraps the base context with ViewPump so its inflation interceptors apply to this activity's
    // views.
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
  }

  /**
   * Shows the loading dialog, validates the input, then asks the server for the account's hash
   * type. Only "SHA-256" or "SHA-1" lead on to onClickSignin. Any other reply resets the PIN and
   * passes the error to ServiceUtils, and a network failure shows a connection alert.
   */
  private void checkEncryptType() {
    DialogHelper.showLoadingDialog(this);
    // checkValid hides the loading dialog itself before returning false.
    if (checkValid()) {
      LoginService service = ServiceGenerator.createService(LoginService.class, Manage.getInstance().getAuthorizationKey());
      MobilePhoneNo mobilePhone = new MobilePhoneNo();
      mobilePhone.setMobilePhoneNo(ApplicationConfigData.prefs().getTelephone());

      Call<UserInformationResponse> call = service.checkEncryptType(mobilePhone);
      call.enqueue(new Callback<UserInformationResponse>() {
        @Override public void onResponse(Call<UserInformationResponse> call, Response<UserInformationResponse> response) {
          UserInformationResponse apiResponse = response.body();
          if (apiResponse != null && apiResponse.isSuccess()) {
            sha = apiResponse.getResult().getEncryptType();
            if (sha.equals("SHA-256")) {
              // Guava's HashCode.toString gives lowercase hex: 64 characters for SHA-256, 40 for
              // SHA-1, hashed from the trimmed PIN in the platform default charset.
              onClickSignin(Hashing.sha256().hashString(edittextPin.getText().toString().trim(), Charset.defaultCharset()).toString());
            } else if (sha.equals("SHA-1")) {
              onClickSignin(Hashing.sha1().hashString(edittextPin.getText().toString().trim(), Charset.defaultCharset()).toString());
            }
          } else {
            resetValue();
            DialogHelper.hideLoadingDialog();
            ServiceUtils.checkSessionExpire(NewLoginPinActivity.this, response.errorBody(), call.request());
          }
        }

        @Override public void onFailure(Call<UserInformationResponse> call, Throwable t) {
          resetValue();
          DialogHelper.hideLoadingDialog();
          DialogHelper.showAlertDialog(NewLoginPinActivity.this, getString(R.string.text_alert_connection_exception),
              getString(R.string.text_alert_connection_lost), null);
        }
      });
    }
  }

  /**
   * Runs after a successful SHA-1 login and sends both hashes of the PIN on the new session. On
   * success the SHA-256 hash becomes isPassword, so PASSWORD and later fingerprint logins use it.
   */
  private void updateEncryptPassword() {
    LoginService service = ServiceGenerator.createServiceWithSession(LoginService.class);
    String sha1 = Hashing.sha1().hashString(edittextPin.getText().toString().trim(), Charset.defaultCharset()).toString();
    String sha256 = Hashing.sha256().hashString(edittextPin.getText().toString().trim(), Charset.defaultCharset()).toString();
    Call<ResponseServiceNormal> call = service.updateEncryptPassword(new UpdateEncryptPassword(sha1, sha256));
    call.enqueue(new Callback<ResponseServiceNormal>() {
      @Override public void onResponse(Call<ResponseServiceNormal> call, Response<ResponseServiceNormal> response) {
        ResponseServiceNormal responseServiceNormal = response.body();
        if (responseServiceNormal != null && responseServiceNormal.isSuccess()) {
          isPassword = sha256;
          loadUserData();
        } else {
          resetValue();
          DialogHelper.hideLoadingDialog();
          ServiceUtils.checkSessionExpire(NewLoginPinActivity.this, response.errorBody(), call.request());
        }
      }

      @Override public void onFailure(Call<ResponseServiceNormal> call, Throwable t) {
        resetValue();
        DialogHelper.hideLoadingDialog();
        ServiceUtils.handleFailure(NewLoginPinActivity.this, t.getMessage());
      }
    });
  }

  /**
   * Posts the login with the phone number from preferences. Null device id or token are replaced
   * by fixed strings, whereas onClickForgotPassword also replaces empty ones.
   */
  private void onClickSignin(final String password) {
    LoginService service = ServiceGenerator.createService(LoginService.class, Manage.getInstance().getAuthorizationKey());
    LoginData data = new LoginData();
    data.setMobilePhoneNo(ApplicationConfigData.prefs().getTelephone()); // Login By Mobile Phone
    data.setPassword(password);
    data.setDeviceId(deviceId != null ? deviceId : "12343647489374831");
    data.setDeviceToken(deviceToken != null ? deviceToken : "1234364748937483112343647489374831");
    data.setPlatform("android");
    data.setAppname("bewallet");
    Call<ResponseServiceNormal> call = service.login(data);
    call.enqueue(new Callback<ResponseServiceNormal>() {
      @Override public void onResponse(Call<ResponseServiceNormal> call, Response<ResponseServiceNormal> response) {
        ResponseServiceNormal apiResponse = response.body();
        if (apiResponse != null && apiResponse.isSuccess()) {
          // Stores the session and Authorization headers in Manage. The follow-up calls in
          // updateEncryptPassword and loadUserData use createServiceWithSession and run only after
          // this point.
          Manage.getInstance().setSession(response.headers().get("session"));
          Manage.getInstance().setAccessToken(response.headers().get("Authorization"));
          // Blanks five stored reference values on every successful login.
          ApplicationConfigData.prefs().setRefTopup("");
          ApplicationConfigData.prefs().setRefTransfer("");
          ApplicationConfigData.prefs().setRefBilling("");
          ApplicationConfigData.prefs().setRefChangePin("");
          ApplicationConfigData.prefs().setRefForgotPassword("");
          // A SHA-1 account is upgraded before loading user data. Otherwise the password sent,
          // which is the SHA-256 hash or the stored fingerprint value, becomes isPassword.
          if (sha.equals("SHA-1")) {
            updateEncryptPassword();
          } else {
            isPassword = password;
            loadUserData();
          }
        } else {
          DialogHelper.hideLoadingDialog();
          resetValue();
          ServiceUtils.checkSessionExpire(NewLoginPinActivity.this, response.errorBody(), call.request());
        }
      }

      @Override public void onFailure(Call<ResponseServiceNormal> call, Throwable t) {
        DialogHelper.hideLoadingDialog();
        DialogHelper.showAlertDialog(NewLoginPinActivity.this, getString(R.string.text_alert_connection_exception),
            getString(R.string.text_alert_connection_lost), null);
        resetValue();
      }
    });
  }

  /**
   * Hands the reply to UserDataCallback, which finishes with intentToMainApplication or
   * resetValue.
   */
  private void loadUserData() {
    LoginService service = ServiceGenerator.createServiceWithSession(LoginService.class);
    Call<UserInformationResponse> call = service.getUserData();
    call.enqueue(new UserDataCallback(NewLoginPinActivity.this));
  }

  /**
   * Requires a valid stored telephone number and a trimmed PIN of exactly six characters; it shows
   * the matching alert on the first check that fails.
   */
  private boolean checkValid() {
    if (!Utils.checkValidPhoneNumber(ApplicationConfigData.prefs().getTelephone())) {
      DialogHelper.hideLoadingDialog();
      DialogHelper.showAlertDialog(this, getString(R.string.text_dialog_title), getString(R.string.text_alert_enter_telephone_number),
          null);
      return false;
    } else if (edittextPin.getText().toString().trim().length() != 6) {
      DialogHelper.hideLoadingDialog();
      DialogHelper.showAlertDialog(this, getString(R.string.text_dialog_title), getString(R.string.text_alert_enter_pin), null);
      return false;
    }
    return true;
  }

  /**
   * Called by UserDataCallback after user data loads. It saves isPassword under PASSWORD for
   * onAuthSuccess to resend later and sets CHECKKYC to false.
   */
  final void intentToMainApplication() {
    Utils.hideKeyboard(NewLoginPinActivity.this);
    SharedPreferencesUtil.addBoolean(this, "CHECKKYC", false);
    SharedPreferencesUtil.addValue(this, "PASSWORD", isPassword);
    startActivity(new Intent(NewLoginPinActivity.this, NewMainActivity.class));
    DialogHelper.hideLoadingDialog();
    finish();
  }

  /**
   * Restarts this activity in a cleared task with isExpire true, which discards overlay fragments
   * and any partly entered PIN.
   */
  public void Refresh() {
    Intent intent = new Intent(this, NewLoginPinActivity.class);
    Bundle bundle = new Bundle();
    bundle.putBoolean("isExpire", true);
    intent.putExtras(bundle);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
    this.finish();
  }

  /**
   * Adds the register fragment over fragment_content rather than replacing it, and keeps its
   * reference so onBackPressed can ask it first.
   */
  @OnClick(R.id.btn_register) public void onClickRegister() {
    Utils.hideKeyboard(NewLoginPinActivity.this);
    registerFragmentViewController = NewRegisterFragmentViewController.newInstance();
    getSupportFragmentManager().beginTransaction()
        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_out_right)
        .add(R.id.fragment_content, registerFragmentViewController)
        .addToBackStack("forgot")
        .commit();
  }

  @OnClick(R.id.btn_forgot_password) public void onClickForgotPassword() {
    Utils.hideKeyboard(NewLoginPinActivity.this);
    // The forgot-password flow reads device id and token from RegisterInformation, so they are
    // copied there first, with fixed fallbacks when null or empty.
    RegisterInformation.prefs().setDeviceId(!TextUtils.isEmpty(deviceId) ? deviceId : "12343647489374831");
    RegisterInformation.prefs().setDeviceToken(!TextUtils.isEmpty(deviceToken) ? deviceToken : "1234364748937483112343647489374831");
    forgotPasswordFragmentViewController = ForgotPasswordFragmentViewController.newInstance();
    getSupportFragmentManager().beginTransaction()
        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_out_right)
        .add(R.id.fragment_content, forgotPasswordFragmentViewController)
        .addToBackStack("forgot")
        .commit();
  }

  @Override public void onNoFingerPrintHardwareFound() {
    btnFingerprint.setVisibility(View.GONE);
  }

  @Override public void onNoFingerPrintRegistered() {
    btnFingerprint.setVisibility(View.GONE);
  }

  @Override public void onBelowMarshmallow() {
    btnFingerprint.setVisibility(View.GONE);
  }

  /**
   * Closes the scan dialog and forces sha to "SHA-256" so onClickSignin skips the SHA-1 upgrade.
   * It then sends the value stored under PASSWORD as the password.
   */
  @Override public void onAuthSuccess(FingerprintManager.CryptoObject cryptoObject) {
    DialogHelper.hideAlertCustomDialog();
    DialogHelper.showLoadingDialog(NewLoginPinActivity.this);
    sha = "SHA-256";
    onClickSignin(SharedPreferencesUtil.getValue(this, "PASSWORD"));
  }

  /**
   * Only three codes are handled. 566 closes the scan dialog and shows an alert unless the scan
   * was cancelled, 456 shows a toast, and 843 is only logged; any other code is ignored.
   */
  @Override public void onAuthFailed(int errorCode, String errorMessage) {
    switch (errorCode) {
      case 566:
        DialogHelper.hideAlertCustomDialog();
        if (!isCancel) {
          DialogHelper.showAlertDialog(this, "", "คุณเข้าสู่ระบบผิดเกินจำนวนครั้งที่กำหนด \nกรุณาเข้าสู่ระบบด้วยรหัสผ่าน", null);
        }
        break;
      case 456:
        Toast.makeText(this, "ลายนิ้วมือไม่ถูกต้อง", Toast.LENGTH_SHORT).show();
        break;
      case 843:
        Log.e("FingerprintHelper", "onAuthenticationError:" + errorMessage);
        break;
    }
  }
}

/*
 * Runs app startup. On Android 6.0 and later it first asks for READ_PHONE_STATE if that permission
 * is not held. Then, once per instance, it reads a maintenance flag from Firebase Remote Config
 * and either opens UpdateActivity or starts a chain of network calls. The calls run in strict
 * order: getDefaultToken, loadWebInfo, loadJob and loadCountry, each started from the previous
 * call's success callback and each storing its result on the Manage singleton. The token call must
 * come first, because the later services are built with the authorization key it saves. After the
 * last call, init and finishSplashScreen choose the next screen, and any failed step stops the
 * chain at an error dialog.
 */
package com.calmeria.boonterm.wallet.splashscreen;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.dialog.CustomDialog;
import com.calmeria.boonterm.wallet.login_new.NewLoginActivity;
import com.calmeria.boonterm.wallet.login_new.NewLoginPinActivity;
import com.calmeria.boonterm.wallet.main.ApplicationConfigData;
import com.calmeria.boonterm.wallet.model.AccountHelper;
import com.calmeria.boonterm.wallet.service.Manage;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.token.TokenService;
import com.calmeria.boonterm.wallet.service.token.bean.TokenResponse;
import com.calmeria.boonterm.wallet.service.webview.WebviewService;
import com.calmeria.boonterm.wallet.service.webview.bean.CountryInfoResponse;
import com.calmeria.boonterm.wallet.service.webview.bean.JobInfoResponse;
import com.calmeria.boonterm.wallet.service.webview.bean.WebInfoResponse;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class SplashScreenActivity extends AppCompatActivity {

    /**
     * Remote Config key whose string value decides whether startup continues; only the value "0"
     * sends the user to UpdateActivity.
     */
    private static final String KEY_MAINTANCE = "key_maintance";
    private FirebaseAnalytics mFirebaseAnalytics;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Starts as "1" and is overwritten from Remote Config in fetch, once before the fetch starts
     * and again when it completes.
     */
    private String maintenanceValue = "1"; //1 run, 0 no run
    private Subscription subscription;
    private CompositeSubscription compositeSubscription;

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; results
     * with any other code are ignored there.
     */
    private static final int PERMISSION_REQUEST = 0x00;
    /**
     * Set by the first getDeviceInfo call, so the remote config check and the network chain start
     * at most once per activity instance, however many permission callbacks arrive.
     */
    private boolean deviceInfoStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        ButterKnife.bind(this);

        //firebase analytic
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // With developer mode off, fetch keeps its cache expiration at one hour instead of zero,
        // and the XML defaults supply KEY_MAINTANCE until a fetched config is activated.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        mFirebaseRemoteConfig.setConfigSettings(configSettings);
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);

        // On 6.0 and later, startup waits when checkPermissionStatus has sent a request and
        // resumes from onRequestPermissionsResult; earlier versions grant permissions at install
        // time, so startup runs at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!checkPermissionStatus()) {
                getDeviceInfo();
            }
        } else {
            getDeviceInfo();
        }
    }

    private void fetch() {
        // Reads the currently active value, either an earlier activated fetch or the XML default,
        // before any new fetch is made.
        maintenanceValue = mFirebaseRemoteConfig.getString(KEY_MAINTANCE);
        long cacheExpiration = 3600; //1 hour in seconds
        if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }
        // The fetch is asynchronous and its listener runs after this method has returned, so the
        // maintenance check below uses the value read above; the listener's re-read only updates
        // the field. Passing this activity scopes the listener to the activity's lifecycle.
        mFirebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        try {
                            if (task.isSuccessful()) {
                                // activateFetched makes the downloaded values visible to
                                // getString; without it the previously active values keep being
                                // returned. Any exception here is swallowed and the field keeps
                                // its earlier value.
                                mFirebaseRemoteConfig.activateFetched();
                            }
                            maintenanceValue = mFirebaseRemoteConfig.getString(KEY_MAINTANCE);
                        } catch (Exception e) {

                        }
                    }
                });
        // Only the exact string "0" blocks startup, and any other value proceeds to the token
        // request; finish() removes the splash from the back stack in that case.
        if (maintenanceValue.equals("0")) {
            Intent intent = new Intent(SplashScreenActivity.this, UpdateActivity.class);
            startActivity(intent);
            finish();
        } else {
            getDefaultToken();
        }

    }

    private void init() {
        // When launched with the notification extra and account data is present, the guideline
        // dialog is skipped and a login screen opens directly, with the flag passed on. CLEAR_TOP
        // clears any activities above an existing instance of that screen.
        if (getIntent().getBooleanExtra("notification", false)) {
            if (AccountHelper.getInstance().getAccountData() != null) {
                Intent intent = null;
                // A null saved telephone routes to NewLoginActivity and any saved value routes to
                // NewLoginPinActivity; finishSplashScreen applies the same rule.
                if (ApplicationConfigData.prefs().getTelephone() == null) {
                    intent = new Intent(SplashScreenActivity.this, NewLoginActivity.class);
                } else {
                    intent = new Intent(SplashScreenActivity.this, NewLoginPinActivity.class);
                }
                intent.putExtra("notification", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                finishSplashScreen();
            }
        } else {
            finishSplashScreen();
        }
    }

    private void finishSplashScreen() {
        // Language is set to "TH" on every pass through here, whatever was saved before.
        ApplicationConfigData.prefs().setLanguage("TH");
        // When isFirstOpen() returns false, the guideline dialog is shown and the splash activity
        // stays open beneath it; the isFinishing() check avoids showing a fragment on an activity
        // that is being torn down. Otherwise the user goes straight to a login screen and the
        // splash is finished.
        if (!ApplicationConfigData.prefs().isFirstOpen() && !isFinishing()) {
            GuideLineDialogFragmentViewController fragmentViewController = GuideLineDialogFragmentViewController.newInstance();
            fragmentViewController.show(getSupportFragmentManager(), "guideLine");
        } else {
            if (ApplicationConfigData.prefs().getTelephone() == null) {
                startActivity(new Intent(SplashScreenActivity.this, NewLoginActivity.class));
                finish();
            } else {
                startActivity(new Intent(SplashScreenActivity.this, NewLoginPinActivity.class));
                finish();
            }
        }
    }

    /**
     * Let us know if we have permission to use the device info
     */
    private boolean isPermissionGranted(String ps) {
        // Before Android 6.0, all permission are granted at the installation time
        return ContextCompat.checkSelfPermission(SplashScreenActivity.this, ps) ==
                PackageManager.PERMISSION_GRANTED;

    }

    /**
     * If we don't get the permission, ask for it
     */
    private boolean checkPermissionStatus() {
        // Returns true only when a request was just sent, meaning the caller must wait for
        // onRequestPermissionsResult; it returns false when READ_PHONE_STATE is already held or
        // the version is below 6.0.
        List<String> request_list = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!isPermissionGranted(Manifest.permission.READ_PHONE_STATE)) {
                request_list.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (!request_list.isEmpty()) {
                // The array holds exactly the missing permissions, which here is at most one.
                requestPermissions(request_list.toArray(new String[request_list.size()]),
                        PERMISSION_REQUEST);
                return true;
            }
        }

        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only PERMISSION_REQUEST is handled; the deviceInfoStarted flag turns repeated
        // getDeviceInfo calls into no-ops, so the loop and the empty-array case together still
        // start startup only once.
        switch (requestCode) {
            case PERMISSION_REQUEST:
                // Startup continues whether or not the permission was granted. It runs once per
                // returned permission, so once for READ_PHONE_STATE. Empty result arrays, from an
                // interrupted request, start it once.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        getDeviceInfo();
                    } else {
                        getDeviceInfo();
                    }
                }
                if (permissions.length == 0) {
                    getDeviceInfo();
                }
                break;
        }
    }

    /**
     * Requests a token using the default authorization string from resources. On success, the key
     * is stored as the token type, a space, then the access token, for example "Bearer abc123";
     * loadWebInfo, loadJob and loadCountry pass that key to ServiceGenerator.createService.
     */
    private void getDefaultToken() {
        TokenService service = ServiceGenerator.getToken(TokenService.class, getResources().getString(R.string.default_authorization));
        Call<TokenResponse> call = service.getToken();
        call.enqueue(new Callback<TokenResponse>() {
            @Override
            public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response) {
                TokenResponse dataResponse = response.body();
                // A null body or a non-2xx code counts as failure. A 500 and every other error
                // code show the same system-error dialog: OK leaves the splash on screen with the
                // chain stopped, and Cancel finishes the activity.
                if (dataResponse != null && response.isSuccessful()) {
                    Manage.getInstance().setAuthorizationKey(dataResponse.getTokenType() + " " + dataResponse.getAccessToken());
                    loadWebInfo();
                } else if (response.code() == 500) {
                    CustomDialog.showNewCustomdialogWarning(SplashScreenActivity.this, getString(R.string.text_exception), getString(R.string.text_system_error), new DialogHelper.AlertDialogCallback() {
                        @Override
                        public void onClickOK() {

                        }

                        @Override
                        public void onClickCancel() {
                            finish();
                        }
                    });
                } else {
                    CustomDialog.showNewCustomdialogWarning(SplashScreenActivity.this, getString(R.string.text_exception), getString(R.string.text_system_error), new DialogHelper.AlertDialogCallback() {
                        @Override
                        public void onClickOK() {

                        }

                        @Override
                        public void onClickCancel() {
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<TokenResponse> call, Throwable t) {
                // Reached when no HTTP response arrives, such as on a network error; it shows the
                // connection-lost dialog, with the same OK and Cancel behaviour.
                CustomDialog.showNewCustomdialogWarning(SplashScreenActivity.this, getString(R.string.text_alert_connection_exception), getString(R.string.text_alert_connection_lost), new DialogHelper.AlertDialogCallback() {
                    @Override
                    public void onClickOK() {

                    }

                    @Override
                    public void onClickCancel() {
                        finish();
                    }
                });
            }
        });
    }

    private void loadWebInfo() {
        // The service is built from the key saved by getDefaultToken, so this method must only run
        // after that call has succeeded.
        WebviewService service = ServiceGenerator.createService(WebviewService.class, Manage.getInstance().getAuthorizationKey());
        Call<WebInfoResponse> call = service.getWebInfo("webinfo");
        call.enqueue(new Callback<WebInfoResponse>() {
            @Override
            public void onResponse(Call<WebInfoResponse> call, Response<WebInfoResponse> response) {
                WebInfoResponse webInfoResponse = response.body();
                if (webInfoResponse != null && response.isSuccessful()) {
                    // The result is kept on Manage for later screens, and the next request starts
                    // only after this one succeeds.
                    Manage.getInstance().setWebInfoData(webInfoResponse.getResult());
                    loadJob();
                } else if (response.code() == 500) {
                    CustomDialog.showNewCustomdialogWarning(SplashScreenActivity.this, getString(R.string.text_exception), getString(R.string.text_system_error), new DialogHelper.AlertDialogCallback() {
                        @Override
                        public void onClickOK() {

                        }

                        @Override
                        public void onClickCancel() {
                            finish();
                        }
                    });
                } else {
                    CustomDialog.showNewCustomdialogWarning(SplashScreenActivity.this, getString(R.string.text_exception), getString(R.string.text_system_error), new DialogHelper.AlertDialogCallback() {
                        @Override
                        public void onClickOK() {

                        }

                        @Override
                        public void onClickCancel() {
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<WebInfoResponse> call, Throwable t) {
                CustomDialog.showNewCustomdialogWarning(SplashScreenActivity.this, getString(R.string.text_alert_connection_exception), getString(R.string.text_alert_connection_lost), new DialogHelper.AlertDialogCallback() {
                    @Override
                    public void onClickOK() {

                    }

                    @Override
                    public void onClickCancel() {
                        finish();
                    }
                });
            }
        });
    }

    private void loadJob() {
        WebviewService service = ServiceGenerator.createService(WebviewService.class, Manage.getInstance().getAuthorizationKey());
        Call<JobInfoResponse> call = service.getJob("job");
        call.enqueue(new Callback<JobInfoResponse>() {
            @Override
            public void onResponse(Call<JobInfoResponse> call, Response<JobInfoResponse> response) {
                JobInfoResponse jobInfoResponse = response.body();
                if (jobInfoResponse != null && response.isSuccessful()) {
                    // Job data is stored first, then the country list is requested with the same
                    // authorization key.
                    Manage.getInstance().setJobData(jobInfoResponse.getResult());
                    loadCountry();
                } else if (response.code() == 500) {
                    CustomDialog.showNewCustomdialogWarning(SplashScreenActivity.this, getString(R.string.text_exception), getString(R.string.text_system_error), new DialogHelper.AlertDialogCallback() {
                        @Override
                        public void onClickOK() {

                        }

                        @Override
                        public void onClickCancel() {
                            finish();
                        }
                    });
                } else {
                    CustomDialog.showNewCustomdialogWarning(SplashScreenActivity.this, getString(R.string.text_exception), getString(R.string.text_system_error), new DialogHelper.AlertDialogCallback() {
                        @Override
                        public void onClickOK() {

                        }

                        @Override
                        public void onClickCancel() {
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<JobInfoResponse> call, Throwable t) {
                CustomDialog.showNewCustomdialogWarning(SplashScreenActivity.this, getString(R.string.text_alert_connection_exception), getString(R.string.text_alert_connection_lost), new DialogHelper.AlertDialogCallback() {
                    @Override
                    public void onClickOK() {

                    }

                    @Override
                    public void onClickCancel() {
                        finish();
                    }
                });
            }
        });
    }

    private void loadCountry() {
        WebviewService service = ServiceGenerator.createService(WebviewService.class, Manage.getInstance().getAuthorizationKey());
        Call<CountryInfoResponse> call = service.getCountry("country");
        call.enqueue(new Callback<CountryInfoResponse>() {
            @Override
            public void onResponse(Call<CountryInfoResponse> call, Response<CountryInfoResponse> response) {
                CountryInfoResponse countryInfoResponse = response.body();
                if (countryInfoResponse != null && response.isSuccessful()) {
                    // Last network step: once country data is stored, init routes to the next
                    // screen.
                    Manage.getInstance().setCountryData(countryInfoResponse.getResult());
                    init();
                } else if (response.code() == 500) {
                    CustomDialog.showNewCustomdialogWarning(SplashScreenActivity.this, getString(R.string.text_exception), getString(R.string.text_system_error), new DialogHelper.AlertDialogCallback() {
                        @Override
                        public void onClickOK() {

                        }

                        @Override
                        public void onClickCancel() {
                            finish();
                        }
                    });
                } else {
                    CustomDialog.showNewCustomdialogWarning(SplashScreenActivity.this, getString(R.string.text_exception), getString(R.string.text_system_error), new DialogHelper.AlertDialogCallback() {
                        @Override
                        public void onClickOK() {

                        }

                        @Override
                        public void onClickCancel() {
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<CountryInfoResponse> call, Throwable t) {
                CustomDialog.showNewCustomdialogWarning(SplashScreenActivity.this, getString(R.string.text_alert_connection_exception), getString(R.string.text_alert_connection_lost), new DialogHelper.AlertDialogCallback() {
                    @Override
                    public void onClickOK() {

                    }

                    @Override
                    public void onClickCancel() {
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Single entry point into startup, called from onCreate or from permission results; all it
     * does is start fetch, at most once.
     */
    public void getDeviceInfo() {
        // A request still pending across a recreation answers twice: empty arrays, then the result.
        if (deviceInfoStarted) {
            return;
        }
        // The flag is set before fetch, so a second call arriving while the asynchronous work is
        // in progress returns early.
        deviceInfoStarted = true;
        fetch();
    }
}

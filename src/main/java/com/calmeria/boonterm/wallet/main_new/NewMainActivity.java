/*
 * Runs the wallet's main screen: a header with the balance, the profile image and four shortcut
 * buttons, a bottom tab bar that swaps fragments into R.id.content, and the QR scanning flow.
 * onCreate starts two chains at once. getServiceOnline, on success, shows the home fragment,
 * attaches the tab listener and fetches the highlight promotion. The consent check, or checkKyc
 * directly, always ends in checkFingerprint, so the start-up dialogs appear one after another. A
 * scanned code returns through onActivityResult to getQrCodeDetail, which picks a locker, vending,
 * cash-back or bill-check request by substring; these requests fill the shared BillingHelper state
 * before a payment screen opens. Subscriptions come in lifecycle pairs: the RxBus one in onResume
 * and onPause, user data in onStart and onStop, and the receiver and result bus in onCreate and
 * onDestroy.
 */
package com.calmeria.boonterm.wallet.main_new;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.UtilPreference.SharedPreferencesUtil;
import com.calmeria.boonterm.wallet.base.MyApplication;
import com.calmeria.boonterm.wallet.bill.barcode.ScannerQrActivity;
import com.calmeria.boonterm.wallet.bill.manager.BillingHelper;
import com.calmeria.boonterm.wallet.custom.BaseActivity;
import com.calmeria.boonterm.wallet.custom.dialog.CustomDialog;
import com.calmeria.boonterm.wallet.custom.dialog.Lottiedialogfragment;
import com.calmeria.boonterm.wallet.custom.dialog.WebviewDialogFragmentViewController;
import com.calmeria.boonterm.wallet.fingerprint.FingerprintActivity;
import com.calmeria.boonterm.wallet.kycdata.NewKycActivity;
import com.calmeria.boonterm.wallet.login_new.NewLoginActivity;
import com.calmeria.boonterm.wallet.login_new.NewLoginPinActivity;
import com.calmeria.boonterm.wallet.main.ApplicationConfigData;
import com.calmeria.boonterm.wallet.main.ApplicationConfigDataPreference;
import com.calmeria.boonterm.wallet.main.PromotionDialogFragmentViewController;
import com.calmeria.boonterm.wallet.main.ShareData;
import com.calmeria.boonterm.wallet.main_new.bemallshop.ShopFragment;
import com.calmeria.boonterm.wallet.main_new.favorite.FavoriteFragment;
import com.calmeria.boonterm.wallet.main_new.history.HistoryFragment;
import com.calmeria.boonterm.wallet.main_new.history.HistoryUpdate;
import com.calmeria.boonterm.wallet.main_new.history.NewHistoryDetailActivity;
import com.calmeria.boonterm.wallet.main_new.home.CommingSoonFragment;
import com.calmeria.boonterm.wallet.main_new.home.HomeFragment;
import com.calmeria.boonterm.wallet.main_new.profile.ProfileFragment;
import com.calmeria.boonterm.wallet.model.AccountHelper;
import com.calmeria.boonterm.wallet.notification.CustomPushReceiver;
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.service.Manage;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.consent.ConsentService;
import com.calmeria.boonterm.wallet.service.consent.bean.GetConsentResponse;
import com.calmeria.boonterm.wallet.service.consent.bean.UpdateConsentResponse;
import com.calmeria.boonterm.wallet.service.kyc.KycService;
import com.calmeria.boonterm.wallet.service.login.bean.UserDataModel;
import com.calmeria.boonterm.wallet.service.login.bean.UserInformationResponse;
import com.calmeria.boonterm.wallet.service.message.MessageService;
import com.calmeria.boonterm.wallet.service.message.bean.MessageHightlightResponse;
import com.calmeria.boonterm.wallet.service.serviceOnline.ServiceOnline;
import com.calmeria.boonterm.wallet.service.serviceOnline.bean.ServiceOnlineResponse;
import com.calmeria.boonterm.wallet.service.wallet.WalletService;
import com.calmeria.boonterm.wallet.service.wallet.bean.QueryBillResponseModel;
import com.calmeria.boonterm.wallet.service.wallet.bean.ResponseCheckQr;
import com.calmeria.boonterm.wallet.setting.faq.FaqDialogFragmentViewController;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.wallet.WalletFragmentViewController;
import com.calmeria.boonterm.wallet.wallet.addMoney.AddMoneyActivity;
import com.calmeria.boonterm.wallet.wallet.bepay.BePayActivity;
import com.calmeria.boonterm.wallet.wallet.qr.QrPaymentActivity;
import com.calmeria.boonterm.wallet.wallet.qr.QrPromptpayActivity;
import com.calmeria.boonterm.wallet.wallet.qr.model.BillPromptpayReq;
import com.calmeria.boonterm.wallet.wallet.qr.model.BillPromptpayRes;
import com.calmeria.boonterm.wallet.wallet.transferMoney.TransferMoneyActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.inthecheesefactory.thecheeselibrary.fragment.support.v4.app.bus.ActivityResultBus;
import com.inthecheesefactory.thecheeselibrary.fragment.support.v4.app.bus.ActivityResultEvent;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import me.itangqi.waveloadingview.WaveLoadingView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The tab listener is attached only in getServiceOnline's success callback, so onTabSelected
 * cannot fire until the service check has passed. The header views use this class as their click
 * listener.
 */
public class NewMainActivity extends BaseActivity implements OnTabSelectListener, View.OnClickListener {

    /**
     * Each tab fragment is created on its first selection and reused after that. homeFragment is
     * the exception: onCreate creates it eagerly because getServiceOnline's success path replaces
     * the content with it directly.
     */
    private HomeFragment homeFragment;
    private HistoryFragment historyFragment;
    private CommingSoonFragment commingSoonFragment;
    private ShopFragment shopFragment;
    private FavoriteFragment favoriteFragment;
    private ProfileFragment profileFragment;
    /**
     * Remote Config keys whose string values label the four shortcut buttons. fetchWelcome reads
     * them, and R.xml.remote_config_defaults supplies the values until a fetch is activated.
     */
    private final static String MAIN_TEXT_VIEW_TRANSFER_KEY = "main_text_view_transfer_key";
    private final static String TEXT_VIEW_PAY_MARKET_KEY = "main_text_view_pay_market_key";
    private final static String TEXT_VIEW_SCAN_QR_KEY = "main_text_view_scan_qr_key";
    private final static String TEXT_VIEW_ADD_CASH_WALLET_KEY = "main_text_view_add_cash_wallet_key";

    /**
     * ButterKnife.bind in onCreate fills these fields. ButterKnife's generated binder assigns them
     * directly, which is why they are not private.
     */
    @BindView(R.id.bottomBar)
    BottomBar bottomBar;
    @BindView(R.id.viewTranfer)
    View viewTranfer;
    @BindView(R.id.main_text_view_transfer)
    TextView main_text_view_transfer;
    @BindView(R.id.viewAddCashWallet)
    View viewAddCashWallet;
    @BindView(R.id.text_view_add_cash_wallet)
    TextView text_view_add_cash_wallet;
    @BindView(R.id.viewPayMarket)
    View viewPayMarket;
    @BindView(R.id.text_view_pay_market)
    TextView text_view_pay_market;
    @BindView(R.id.viewScanQr)
    View viewScanQr;


    @BindView(R.id.text_view_scan_qr)
    TextView text_view_scan_qr;
    @BindView(R.id.viewUser)
    View viewUser;
    @BindView(R.id.viewHeader)
    View viewHeader;
    /**
     * Shows the wallet balance. The user-data subscription set up in onStart writes to it.
     */
    @BindView(R.id.txtBalanch)
    TextView txtBalanch;
    /**
     * onCreate sets a 6000 ms animation duration and then cancels the animation, so the wave
     * starts out still.
     */
    @BindView(R.id.waveLoadingView)
    WaveLoadingView waveLoadingView;
    @BindView(R.id.imgProfile)
    ImageView imgProfile;
    /**
     * Anchor view for the connection-error Snackbar in getServiceOnline.
     */
    @BindView(R.id.layout)
    RelativeLayout layout;
    /**
     * Overlay shown when the service check fails. Tapping it hides it and runs getServiceOnline
     * again through onClick.
     */
    @BindView(R.id.empty)
    RelativeLayout empty;

    /**
     * Kept in a field so that the retry action can dismiss the same Snackbar instance that shows
     * it.
     */
    private Snackbar snackbar;
    private boolean isHistory = false;
    private boolean refresh = false;
    /**
     * Replaced with a new instance on every onResume, because onPause unsubscribes the old one and
     * an unsubscribed CompositeSubscription cannot take new subscriptions.
     */
    private CompositeSubscription compositeSubscription;
    /**
     * KYC status from the latest checkKyc response. A null status from the server becomes "fail".
     */
    private String confirmStatus;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Handle to the current user-data stream. onStart passes it to AccountHelper.unSubscribe
     * before it replaces it, and onStop and onDestroy pass it too, so at most one subscription
     * made here stays attached.
     */
    private Observable<UserDataModel> observable;
    /**
     * Registered in onCreate for the push action and unregistered in onDestroy. Each broadcast it
     * receives reruns onStart.
     */
    private BroadcastReceiver mReceiver;
    /**
     * Request code for the camera permission request. onRequestPermissionsResult matches it.
     */
    private static final int PERMISSION_REQUEST = 0;
    /**
     * The cash-back success animation. The delayed runnable in callCashBack dismisses it before it
     * opens the history detail screen.
     */
    private Lottiedialogfragment lottiedialogfragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_main_activity);
        ButterKnife.bind(this);
        // Keeps the soft keyboard hidden whenever the screen is shown.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // This request is enqueued before homeFragment is assigned below. That order is still
        // safe: Retrofit's Android callbacks are posted to the main looper, so they run only after
        // onCreate returns.
        getServiceOnline();

        // getConsentList sets the AccountHelper flag before it sends its request. While that flag
        // stays set, later launches skip consent and go straight to checkKyc.
        if (!AccountHelper.getInstance().isCheckConsent()) {
            getConsentList();
        } else {
            checkKyc();
        }
        // Must be non-null by the time getServiceOnline succeeds, because that callback replaces
        // R.id.content with this fragment without a null check.
        homeFragment = new HomeFragment();
        viewHeader.setVisibility(View.VISIBLE);
        waveLoadingView.setAnimDuration(6000);
        waveLoadingView.cancelAnimation();

        viewAddCashWallet.setOnClickListener(this);
        viewTranfer.setOnClickListener(this);
        viewPayMarket.setOnClickListener(this);
        viewScanQr.setOnClickListener(this);
        viewUser.setOnClickListener(this);
        empty.setOnClickListener(this);

        // Filters for the push-receive action string. Calling onStart from the receiver drops the
        // user-data subscription, subscribes again, and refreshes the balance and profile image
        // after a push arrives.
        IntentFilter filter = new IntentFilter("com.parse.push.intent.RECEIVE");

        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                Log.i("xxxxxx====>", "mReceiver");
                onStart();
            }
        };

        // Must stay paired with unregisterReceiver in onDestroy; an activity that is destroyed
        // while still registered leaks the receiver.
        this.registerReceiver(mReceiver, filter);
        // Lets this activity receive the events that onActivityResult posts to ActivityResultBus.
        // onDestroy unregisters it.
        ActivityResultBus.getInstance().register(this);

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Developer mode is off, so fetchWelcome always uses its one-hour cache rather than a zero
        // expiration.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        mFirebaseRemoteConfig.setConfigSettings(configSettings);
        // The defaults give the shortcut labels text before any fetch succeeds, for example on
        // first launch without a network.
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
        fetchWelcome();

    }

    /**
     * Loads the consent record and shows the consent dialog only when its status is empty or "N".
     * Every other outcome calls checkKyc so the start-up chain keeps going: a null body, an
     * unsuccessful response, any other status or a network failure. While the dialog is up, the
     * chain waits until the user answers yes or no, which goes through updateConsent. For example,
     * a status of "Y" goes straight to checkKyc without a dialog.
     */
    private void getConsentList() {
        // Set before the request is sent, so a failed request still counts as checked and the
        // consent question is not asked again while the flag holds.
        AccountHelper.getInstance().setCheckConsent(true);
        ServiceGenerator.createServiceWithSession(ConsentService.class)
                .getConsent("pdpa", "bewallet")
                .enqueue(new Callback<GetConsentResponse>() {
                    @Override
                    public void onResponse(Call<GetConsentResponse> call, final Response<GetConsentResponse> response) {
                        final GetConsentResponse model = response.body();
                        if (model != null && model.isSuccess()) {
                            if (model.getResult() != null && (model.getResult().getStatus().isEmpty() || model.getResult().getStatus().equals("N"))) {
                                CustomDialog.displayConsentDialogue(NewMainActivity.this, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        switch (v.getId()) {
                                            // The link button opens the consent text in a web
                                            // dialog. It does not answer the consent, so the
                                            // consent dialog and the start-up chain stay where
                                            // they are.
                                            case R.id.link:
                                                WebviewDialogFragmentViewController dialogFragmentViewController = WebviewDialogFragmentViewController.newInstance(model.getResult().getConsentName(), model.getResult().getConsentDesc());
                                                dialogFragmentViewController.show(getSupportFragmentManager(), "howtouse");
                                                break;
                                            case R.id.btnConsentYes:
                                                // The numeric consent id is sent as a string, and
                                                // the yes button sends status "Y". The no button
                                                // below sends "N" through the same call.
                                                updateConsent(String.valueOf(model.getResult().getConsentId()), "Y");
                                                break;
                                            case R.id.btnConsentNo:
                                                updateConsent(String.valueOf(model.getResult().getConsentId()), "N");
                                                break;
                                         default:
                                             break;
                                        }
                                    }
                                });


                            } else {
                                checkKyc();
                            }

                        } else {
                            checkKyc();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetConsentResponse> call, Throwable t) {
                        checkKyc();
                    }
                });
    }

    /**
     * Sends the user's consent choice with a loading dialog showing. The response body is read but
     * never inspected, so success, an error body or a network failure all hide the loader and
     * continue to checkKyc in the same way.
     */
    private void updateConsent(String consentId, String consentStatus) {
        DialogHelper.showLoadingDialog(this);
        ServiceGenerator.createServiceWithSession(ConsentService.class)
                .updateConsent(consentId, consentStatus, "bewallet")
                .enqueue(new Callback<UpdateConsentResponse>() {
                    @Override
                    public void onResponse(Call<UpdateConsentResponse> call, Response<UpdateConsentResponse> response) {
                        UpdateConsentResponse updateResponse = response.body();
                        DialogHelper.hideLoadingDialog();
                        checkKyc();
                    }

                    @Override
                    public void onFailure(Call<UpdateConsentResponse> call, Throwable t) {
                        DialogHelper.hideLoadingDialog();
                        checkKyc();
                    }
                });
    }


    /**
     * Fills the four shortcut labels twice. The first pass uses the values already active
     * (defaults or an earlier activation) so the labels are never blank. The second pass runs in
     * the fetch callback, where activateFetched runs only on success. After a failed fetch the
     * second pass writes the same active values again. Any exception thrown inside the callback is
     * caught and dropped, so label errors never reach the caller.
     */
    private void fetchWelcome() {
        text_view_scan_qr.setText(mFirebaseRemoteConfig.getString(TEXT_VIEW_SCAN_QR_KEY));
        text_view_pay_market.setText(mFirebaseRemoteConfig.getString(TEXT_VIEW_PAY_MARKET_KEY));
        main_text_view_transfer.setText(mFirebaseRemoteConfig.getString(MAIN_TEXT_VIEW_TRANSFER_KEY));
        text_view_add_cash_wallet.setText(mFirebaseRemoteConfig.getString(TEXT_VIEW_ADD_CASH_WALLET_KEY));

        // Expiration in seconds. A fetch within one hour of the last successful fetch is served
        // from the cache instead of the network.
        long cacheExpiration = 3600;

        // Developer mode is disabled in onCreate, so on this screen the value stays 3600.
        if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }

        mFirebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                try {
                    if (task.isSuccessful()) {
                        mFirebaseRemoteConfig.activateFetched();
                    }

                    text_view_scan_qr.setText(mFirebaseRemoteConfig.getString(TEXT_VIEW_SCAN_QR_KEY));
                    text_view_pay_market.setText(mFirebaseRemoteConfig.getString(TEXT_VIEW_PAY_MARKET_KEY));
                    main_text_view_transfer.setText(mFirebaseRemoteConfig.getString(MAIN_TEXT_VIEW_TRANSFER_KEY));
                    text_view_add_cash_wallet.setText(mFirebaseRemoteConfig.getString(TEXT_VIEW_ADD_CASH_WALLET_KEY));
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Last step of the start-up chain. It offers fingerprint setup only on API 23 or later, only
     * when fingerprint hardware is detected, and only when neither the CHECKFINGERPRINT flag nor
     * the ONFINGERPRINT flag is set. CHECKFINGERPRINT is stored before the dialog appears, so the
     * offer is made at most once while that preference persists, whichever button the user
     * presses. OK opens FingerprintActivity; cancel does nothing.
     */
    private void checkFingerprint() {
        if (Build.VERSION.SDK_INT >= 23) {
            FingerprintManagerCompat fingerprintManagerCompat = FingerprintManagerCompat.from(this);
            if (fingerprintManagerCompat.isHardwareDetected()) {
                if (!SharedPreferencesUtil.getBoolean(this, "CHECKFINGERPRINT") && !SharedPreferencesUtil.getBoolean(this, "ONFINGERPRINT")) {
                    SharedPreferencesUtil.addBoolean(this, "CHECKFINGERPRINT", true);
                    DialogHelper.showCustomdialogTwoWay(this, R.drawable.icon_fingerprint, "ตั้งค่า Fingerprint", "ตกลง", "ยกเลิก", new DialogHelper.AlertDialogCallback() {
                        @Override
                        public void onClickOK() {
                            Intent intent = new Intent(NewMainActivity.this, FingerprintActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });

                }
            }
        }

    }

    /**
     * Fetches the user's profile behind a loading dialog. It stores the KYC status and the
     * checkDopa value in ApplicationConfigDataPreference, then decides whether to prompt for
     * identity verification. The prompt appears only when the status is "fail" (in any case) or
     * empty, and only once, guarded by the CHECKKYC preference. Every other path calls
     * checkFingerprint: a repeat visit, cancel, another status, a bad response or a network
     * failure. Pressing OK opens NewKycActivity and does not continue to checkFingerprint.
     */
    private void checkKyc() {
        DialogHelper.showLoadingDialog(this);
        KycService kycService = ServiceGenerator.kycServiceReq(KycService.class);
        kycService.getData().enqueue(new Callback<UserInformationResponse>() {
            @Override
            public void onResponse(Call<UserInformationResponse> call, Response<UserInformationResponse> response) {
                DialogHelper.hideLoadingDialog();
                UserInformationResponse userInformationResponse = response.body();
                if (userInformationResponse != null && userInformationResponse.isSuccess()) {
                    UserDataModel userDataModel = userInformationResponse.getResult();
                    // Because null is mapped to "fail", a missing status counts as unverified.
                    // callCheckBillPromptpay later reads this stored status and proceeds with
                    // tag-30 bills only when it equals "verified".
                    confirmStatus = userDataModel.getStatus();
                    if (confirmStatus == null) {
                        confirmStatus = "fail";
                    }
                    ApplicationConfigDataPreference.getInstance().setStatus(confirmStatus);
                    ApplicationConfigDataPreference.getInstance().setCheckDopa(userDataModel.getResultMember().getCheckDopa());

                    // For example, the status "FAIL" matches through equalsIgnoreCase, while
                    // "verified" skips the prompt and goes to checkFingerprint.
                    if (confirmStatus.equalsIgnoreCase("fail")
                            || confirmStatus.isEmpty()) {
                        if (!SharedPreferencesUtil.getBoolean(NewMainActivity.this, "CHECKKYC")) {
                            SharedPreferencesUtil.addBoolean(NewMainActivity.this, "CHECKKYC", true);
                            DialogHelper.showAlertDialogTwoWay(NewMainActivity.this, getString(R.string.text_dialog_title), "กรุณากรอกข้อมูลเพื่อยืนยันตัวตน", new DialogHelper.AlertDialogCallback() {
                                @Override
                                public void onClickOK() {
                                    Intent intent = new Intent(NewMainActivity.this, NewKycActivity.class);
                                    startActivity(intent);
                                }

                                @Override
                                public void onClickCancel() {
                                    checkFingerprint();
                                }
                            });
                        } else {
                            checkFingerprint();
                        }
                    } else {
                        checkFingerprint();
                    }
                } else {
                    checkFingerprint();
                }
            }

            @Override
            public void onFailure(Call<UserInformationResponse> call, Throwable t) {
                DialogHelper.hideLoadingDialog();
                checkFingerprint();
            }
        });
    }

    /**
     * Shows the promotion dialog for the URL, and the user cannot dismiss it by tapping outside or
     * pressing back. A null or empty URL shows nothing.
     */
    private void openPromotion(String url) {
        if (!TextUtils.isEmpty(url)) {
            PromotionDialogFragmentViewController helpDialogFragmentViewController = PromotionDialogFragmentViewController.newInstance(url);
            helpDialogFragmentViewController.setCancelable(false);
            helpDialogFragmentViewController.show(getSupportFragmentManager(), "promotion");
        }

    }

    /**
     * Called only after the service check succeeds. A successful response that has both a file URL
     * and an id shows that URL as a promotion and stores the id. Result code "00500" is treated as
     * an expired session and logs the user out. Any other failure is handed to
     * ServiceUtils.checkSessionExpire. A network failure only hides the loader.
     */
    private void getMessageHightlight() {

        ServiceGenerator.createServiceWithSession(MessageService.class)
                .getMessageHighlight()
                .enqueue(new Callback<MessageHightlightResponse>() {
                    @Override
                    public void onResponse(Call<MessageHightlightResponse> call, final Response<MessageHightlightResponse> response) {
                        final MessageHightlightResponse model = response.body();
                        DialogHelper.hideLoadingDialog();
                        if (model != null && model.isSuccess()) {
                            if (model.getResult().getFileUrl() != null && model.getResult().getId() != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        openPromotion(model.getResult().getFileUrl());
                                        ApplicationConfigData.prefs().setMessageHighlightId(model.getResult().getId());
                                    }
                                });

                            }
                        } else if (model != null && model.getResultCode().equals("00500")) {

                            // Records the forced logout as a user action before the screen is
                            // cleared.
                            MyApplication.getApplication().trackingEventWithDimension(MyApplication.getAppContext().getString(R.string.tracking_category_user), "logout", "user_action", 0.0);

                            // Clears the stored idle time before the login screen starts.
                            ApplicationConfigData.prefs().setLastIdleApp(0);
                            String telephone = ApplicationConfigData.prefs().getTelephone();
                            // With no stored telephone the full login screen opens; with a stored
                            // one the PIN login opens. Both receive isExpire set to true.
                            if (telephone.isEmpty()) {
                                Intent intent = new Intent(NewMainActivity.this, NewLoginActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isExpire", true);
                                intent.putExtras(bundle);
                                // NEW_TASK together with CLEAR_TASK empties the task, and finish()
                                // also closes this screen, so back from the login screen cannot
                                // return here.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(NewMainActivity.this, NewLoginPinActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isExpire", true);
                                intent.putExtras(bundle);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            }

                        } else {
                            ServiceUtils.checkSessionExpire(NewMainActivity.this, response.errorBody(), call.request());
                        }
                    }

                    @Override
                    public void onFailure(Call<MessageHightlightResponse> call, Throwable t) {
                        DialogHelper.hideLoadingDialog();


                    }
                });
    }


    /**
     * Maps tab ids to fragments, creating each one on first use and then reusing it. For tab_1 the
     * header slides back to its normal position and becomes visible. For the other known tabs it
     * slides up and is hidden. An unknown id gets a new WalletFragmentViewController every time
     * and leaves the header unchanged. Every selection replaces R.id.content and adds the
     * transaction to the back stack.
     */
    @Override
    public void onTabSelected(@IdRes int tabId) {

        Fragment fragment;
        switch (tabId) {
            case R.id.tab_1:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                }
                fragment = homeFragment;
                viewHeader.animate().translationY(0).setInterpolator(new DecelerateInterpolator()).start();
                viewHeader.setVisibility(View.VISIBLE);
                break;
            case R.id.tab_2:
                if (shopFragment == null) {
                    // Created with a fixed start address the first time and kept afterwards, so
                    // the shop tab keeps its fragment between visits.
                    shopFragment = ShopFragment.newInstance("https://be-mall.com/");
                }
                fragment = shopFragment;
                // Translating by minus the header's bottom edge moves it fully above the screen.
                // For example, a bottom edge at 240 px gives translationY of -240.
                viewHeader.animate().translationY(-viewHeader.getBottom()).setInterpolator(new AccelerateInterpolator()).start();
                viewHeader.setVisibility(View.GONE);
                break;
            case R.id.tab_3:
                viewHeader.setVisibility(View.VISIBLE);
                if (historyFragment == null) {
                    historyFragment = new HistoryFragment();
                }
                fragment = historyFragment;
                viewHeader.animate().translationY(-viewHeader.getBottom()).setInterpolator(new AccelerateInterpolator()).start();
                viewHeader.setVisibility(View.GONE);
                break;
            case R.id.tab_4:
                if (profileFragment == null) {
                    profileFragment = new ProfileFragment();
                }
                fragment = profileFragment;
                viewHeader.animate().translationY(-viewHeader.getBottom()).setInterpolator(new AccelerateInterpolator()).start();
                viewHeader.setVisibility(View.GONE);
                break;
            case R.id.tab_5:
                if (favoriteFragment == null) {
                    favoriteFragment = new FavoriteFragment();
                }
                fragment = favoriteFragment;
                viewHeader.animate().translationY(-viewHeader.getBottom()).setInterpolator(new AccelerateInterpolator()).start();
                viewHeader.setVisibility(View.GONE);
                break;
            default:
                fragment = new WalletFragmentViewController();
                break;

        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whichever fragment was showing, so only one tab's fragment is attached
        // to R.id.content at a time.
        transaction.replace(R.id.content, fragment).addToBackStack(null).commit();

    }

    /**
     * Handles back itself. On any tab other than position 0 it switches back to the first tab. On
     * the first tab it asks for confirmation and finishes the activity only on OK. Returning true
     * marks the back key as handled; every other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (bottomBar.getCurrentTabPosition() != 0) {
                bottomBar.setDefaultTabPosition(0);
            } else {
                DialogHelper.showAlertDialogTwoWay(this, getString(R.string.text_dialog_title), getString(R.string.text_confirm_exit_app),
                        new DialogHelper.AlertDialogCallback() {
                            @Override
                            public void onClickOK() {
                                finish();
                            }

                            @Override
                            public void onClickCancel() {

                            }
                        });
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each resume creates a fresh CompositeSubscription and listens to RxBus, delivering events on
     * the main thread. An UpdateUserData event reloads the user data through AccountHelper. A push
     * notification event shows an alert with its message. Other event types are ignored.
     */
    @Override
    public void onResume() {
        super.onResume();
        compositeSubscription = new CompositeSubscription();
        compositeSubscription.add(RxBus.getInstance()
                .toObserverable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        event -> {
                            if (event instanceof UpdateUserData) {
                                AccountHelper.getInstance().loadUserData(this);
                            } else if (event instanceof CustomPushReceiver.ReceiveNotification) {
                                CustomPushReceiver.ReceiveNotification receiveNotification = (CustomPushReceiver.ReceiveNotification) event;
                                // isDestroyed exists only from API 17, so on older devices a push
                                // event shows no dialog. The destroyed check prevents showing a
                                // dialog on an activity that is already gone.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                    if (!isDestroyed()) {
                                        DialogHelper.showAlertDialogNoti(this, MyApplication.getAppContext().getString(R.string.text_dialog_title), receiveNotification.message, null);
                                    }
                                }
                            }

                        }
                ));
    }

    /**
     * Drops the previous user-data subscription before subscribing again. Repeated calls,
     * including the receiver's direct calls, therefore still leave a single subscription. A null
     * model changes nothing. A null wallet leaves the balance text as it was, and an empty balance
     * string is shown as "0.00". The profile image is loaded only when the file URL is non-empty;
     * the bundled drawable shows while it loads and if loading fails.
     */
    @Override
    protected void onStart() {
        super.onStart();
        AccountHelper.getInstance().unSubscribe(observable);
        observable = AccountHelper.getInstance().subscribeUserData();
        observable.subscribe(model -> {
            if (model != null) {
                if (model.getWallet() != null) {
                    txtBalanch.setText(TextUtils.isEmpty(model.getWallet().getBalanceAmountStr()) ? "0.00" : model.getWallet().getBalanceAmountStr());
                }
                if (!TextUtils.isEmpty(model.getFileUrl())) {
                    Glide.with(this).load(TextUtils.isEmpty(model.getFileUrl()) ? "" : model.getFileUrl())
                            .asBitmap()
                            .placeholder(R.drawable.new_profile_main)
                            .error(R.drawable.new_profile_main)
                            .into(imgProfile);
                }
            }
        });
    }

    /**
     * Routes the header taps. The empty overlay hides itself and retries the service check. Three
     * shortcuts start their screens directly. The user area switches to the profile.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.empty:
                empty.setVisibility(View.GONE);
                getServiceOnline();
                break;
            case R.id.viewAddCashWallet:
                Intent intent = new Intent(this, AddMoneyActivity.class);
                startActivity(intent);
                break;
            case R.id.viewPayMarket:
                Intent intent_shop = new Intent(this, BePayActivity.class);
                startActivity(intent_shop);
                break;
            case R.id.viewScanQr:
                // checkPermissionStatus returns true when it had to ask for the camera permission.
                // In that case the scan starts later from onRequestPermissionsResult rather than
                // here.
                if (!checkPermissionStatus()) {
                    scanQr();
                }
                break;
            case R.id.viewTranfer:
                Intent intent3 = new Intent(this, TransferMoneyActivity.class);
                startActivity(intent3);
                break;
            case R.id.viewUser:
                // Unlike onTabSelected, this path always builds a new ProfileFragment, which
                // replaces the cached one, and does not add the transaction to the back stack.
                bottomBar.setDefaultTabPosition(4);
                profileFragment = new ProfileFragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.content, profileFragment).commit();

                viewHeader.animate().translationY(-viewHeader.getBottom()).setInterpolator(new AccelerateInterpolator()).start();
                viewHeader.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Marker event for RxBus: posting an instance makes onResume's subscriber reload the user
     * data. The type itself is the signal, so the class carries no fields.
     */
    public static class UpdateUserData {

    }


    /**
     * Otto subscriber method for HistoryUpdate events. It only sets the isHistory flag.
     */
    @Subscribe
    public void ReceiveHistoryUpdate(HistoryUpdate historyUpdate) {
        isHistory = true;
    }

    /**
     * The same value, 1077, goes in the "code" extra and serves as the request code.
     * onActivityResult handles only that code.
     */
    private void scanQr() {
        Intent intent = new Intent(this, ScannerQrActivity.class);
        intent.putExtra("code", 1077);
        startActivityForResult(intent, 1077);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is posted to ActivityResultBus before anything else, so fragments listening
        // there get it whatever the request code is.
        ActivityResultBus.getInstance().postQueue(new ActivityResultEvent(requestCode, resultCode, data));

        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan is handled. A null intent or a missing "code" extra throws inside
        // the try block and ends in the invalid-QR dialog.
        if (requestCode == 1077 && resultCode == RESULT_OK) {
            try {
                String resultCodeBarcode = data.getStringExtra("code");
                // Spaces are encoded as "/r" before routing. Only the bill-check path turns them
                // back into spaces. For example, "A0000 12" is routed as "A0000/r12".
                resultCodeBarcode = resultCodeBarcode.replace(" ", "/r");

                getQrCodeDetail(resultCodeBarcode);
            } catch (Exception e) {
                failMessage("คิวอาร์โค้ดไม่ถูกต้อง");
                Log.i("Error", "WTF ==>" + e.getMessage());
            }
        }
    }

    /**
     * The first four checks look for case-insensitive substrings anywhere in the code, in a fixed
     * order. A code that contains both "vd-store" and "vending" therefore goes to callLocker. If
     * none match, the text from character index 59 onward is checked for the prefixes pd, vd and
     * bp. After that, any code containing "a0000" goes to the bill check. Otherwise an invalid-QR
     * dialog is shown.
     */
    private void getQrCodeDetail(String bill_no) {
        if (bill_no.toLowerCase().contains("vd-store".toLowerCase())) {
            callLocker(bill_no);
        } else if (bill_no.toLowerCase().contains("vending".toLowerCase())) {
            callVending(bill_no, "vending");
        } else if (bill_no.toLowerCase().contains("beepay".toLowerCase())) {
            callVending(bill_no, "beepay");
        } else if (bill_no.toLowerCase().contains("cb-bewallet".toLowerCase())) {
            callCashBack(bill_no);
        } else {
            try {
                // substring(59) throws for codes shorter than 59 characters, and the catch below
                // shows the failure dialog with the exception message. For example, a 40-character
                // code containing "A0000" never reaches the bill check. A code of exactly 59
                // characters gives an empty tail and falls through to the "a0000" test.
                if (bill_no.substring(59).toLowerCase().startsWith("pd".toLowerCase())) {
                    callLocker(bill_no);
                } else if (bill_no.substring(59).toLowerCase().startsWith("vd".toLowerCase())) {
                    callVending(bill_no, "vending");
                } else if (bill_no.substring(59).toLowerCase().startsWith("BP".toLowerCase())) {
                    callVending(bill_no, "beepay");
                } else if (bill_no.toLowerCase().contains("A0000".toLowerCase())) {
                    callCheckBillPromptpay(bill_no.replace("/r", " "));
                } else {
                    failMessage("คิวอาร์โค้ดไม่ถูกต้อง ");
                }
            } catch (Exception e) {
                failMessage("คิวอาร์โค้ดไม่ถูกต้อง " + e.getMessage());
            }
        }
    }


    /**
     * Builds a bill request with fixed sender fields and the stored telephone as the sender proxy,
     * then asks the server to decode the QR data. The result's tag decides the next step: "29"
     * opens a money transfer, "30" pays a bill but only for a verified user, and "31" pays a bill
     * without that check. Any other tag does nothing. A missing amount becomes "0.00".
     */
    private void callCheckBillPromptpay(final String data) {

        // Declared final because the response callback fills in and passes on this same request
        // object.
        final BillPromptpayReq billPromptpayReq = new BillPromptpayReq();
        billPromptpayReq.setToProxyType("BILLERID");
        billPromptpayReq.setTerminalType("80");
        billPromptpayReq.setFromProxyType("MSISDN");
        billPromptpayReq.setFromProxyValue(ApplicationConfigData.prefs().getTelephone());
        billPromptpayReq.setRqAppId("BEWT");
        billPromptpayReq.setFeeAmount("0.00");
        billPromptpayReq.setTransfererFee("0.00");
        billPromptpayReq.setTransfereeFee("0.00");
        billPromptpayReq.setTypeofSender("S");


        ServiceGenerator.createServiceWithSession(WalletService.class)
                .getCheckQrCode(data)
                .enqueue(new Callback<ResponseCheckQr>() {
                    @Override
                    public void onResponse(Call<ResponseCheckQr> call, Response<ResponseCheckQr> response) {
                        DialogHelper.hideLoadingDialog();
                        ResponseCheckQr responseCheckQr = response.body();
                        if (responseCheckQr != null && responseCheckQr.isSuccess()) {
                            String feeamount;
                            if (responseCheckQr.getResult().getAmount() != null) {
                                feeamount = responseCheckQr.getResult().getAmount();
                            } else {
                                feeamount = "0.00";
                            }

                            if (responseCheckQr.getResult().getTag().equals("29")) {
                                String toProxyValue = responseCheckQr.getResult().getToProxyValue();
                                // For example, "0066123456789" becomes "0123456789"; a value that
                                // does not start with "0066" is passed on unchanged.
                                if (!toProxyValue.isEmpty() && ((toProxyValue.substring(0, 4)).equals("0066"))) {
                                    // convert the 0066 country prefix to a local leading zero
                                    toProxyValue = "0" + toProxyValue.substring(4);
                                }
                                Intent intent = new Intent(getApplicationContext(), TransferMoneyActivity.class);
                                intent.putExtra("toProxyValue", toProxyValue);
                                intent.putExtra("amount", feeamount);
                                startActivity(intent);
                            } else if (responseCheckQr.getResult().getTag().equals("30")) {
                                billPromptpayReq.setToProxyValue(responseCheckQr.getResult().getToProxyValue());
                                billPromptpayReq.setBillReference1(responseCheckQr.getResult().getBillReference1());
                                billPromptpayReq.setBillReference2(responseCheckQr.getResult().getBillReference2());
                                billPromptpayReq.setBillReference3(responseCheckQr.getResult().getBillReference3());
                                billPromptpayReq.setTranAmount(feeamount);
                                // checkKyc stored this status. "fail", an empty string or null all
                                // lead to the help dialog instead of payment.
                                String status = ApplicationConfigDataPreference.getInstance().getStatus();
                                if (status != null && status.equals("verified")) {
                                    callBillPromptpay(billPromptpayReq);
                                } else {
                                    FaqDialogFragmentViewController faqDialogFragmentViewController = FaqDialogFragmentViewController.newInstance("วิธีการผูกบัญชีพร้อมเพย์", Manage.getInstance().getWebInfoData().getHowToPromptpay());
                                    faqDialogFragmentViewController.show(getSupportFragmentManager(), "HowToPromptpay");
                                }
                            } else if (responseCheckQr.getResult().getTag().equals("31")) {
                                billPromptpayReq.setToProxyValue(responseCheckQr.getResult().getToProxyValue());
                                billPromptpayReq.setBillReference1(responseCheckQr.getResult().getBillReference1());
                                billPromptpayReq.setBillReference2(responseCheckQr.getResult().getBillReference2());
                                billPromptpayReq.setBillReference3(responseCheckQr.getResult().getBillReference3());
                                // For tag 31 the sender reference is copied from the proxy value
                                // that was set two lines above, so that line must run first.
                                billPromptpayReq.setSenderReferenceNo(billPromptpayReq.getToProxyValue());
                                billPromptpayReq.setTranAmount(feeamount);
                                // refId is copied only when present, so a null in the response
                                // never overwrites the request's own value.
                                if (responseCheckQr.getResult().getRefId()!= null) {
                                    billPromptpayReq.setRefId(responseCheckQr.getResult().getRefId());
                                }
                                callBillPromptpay(billPromptpayReq);
                            }
                        } else {
                            // A body that reports failure shows its error description. A null body
                            // means an HTTP error, which is passed to checkSessionExpire.
                            if (responseCheckQr != null) {
                                DialogHelper.hideLoadingDialog();
                                DialogHelper.showAlertDialog(NewMainActivity.this, "", responseCheckQr.getErrorDescription(), null);
                            } else
                                ServiceUtils.checkSessionExpire(NewMainActivity.this, response.errorBody(), call.request());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseCheckQr> call, Throwable t) {
                        DialogHelper.hideLoadingDialog();
                        ServiceUtils.handleFailure(NewMainActivity.this, t.getMessage());
                    }
                });
    }

    /**
     * A zero amount opens QrPromptpayActivity straight away with the request and the amount,
     * without calling the server. Any other amount is first checked on the server, and the screen
     * opens with the server result only when the response code is "0000". For example, "0.00"
     * takes the direct path, while "12.50" makes the server call. A non-numeric amount makes
     * Double.valueOf throw, and the catch hides the loader and shows the failure dialog.
     */
    private void callBillPromptpay(BillPromptpayReq billPromptpayReq) {
        try {
            DialogHelper.showLoadingDialog(this);
            if (Double.valueOf(billPromptpayReq.getTranAmount()) == 0) {
                DialogHelper.hideLoadingDialog();
                Intent intent = new Intent(this.getApplicationContext(), QrPromptpayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("Req", billPromptpayReq);
                bundle.putString("money", billPromptpayReq.getTranAmount());
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                // Captured as a final local so the asynchronous callback can pass the same amount
                // to the next screen.
                final String finalAmount = billPromptpayReq.getTranAmount();
                WalletService walletService = ServiceGenerator.createServiceWithSession(WalletService.class);
                Call<BillPromptpayRes> call = null;
                // An exact match on this one fixed proxy value selects the billBmkinfo endpoint;
                // every other value uses billpromptpayinfo.
                if (billPromptpayReq.getToProxyValue().equals("010755600066322")) {
                    call = walletService.billBmkinfo(billPromptpayReq);

                } else {
                    call = walletService.billpromptpayinfo(billPromptpayReq);

                }

                call.enqueue(new Callback<BillPromptpayRes>() {

                    @Override
                    public void onResponse(Call<BillPromptpayRes> call, Response<BillPromptpayRes> response) {
                        DialogHelper.hideLoadingDialog();
                        BillPromptpayRes billPromptpayRes = response.body();

                        if (billPromptpayRes != null && billPromptpayRes.getSuccess()) {
                            if (billPromptpayRes.getResult() != null && "0000".equals(billPromptpayRes.getResult().getResponseCode())) {
                                Intent intent = new Intent(NewMainActivity.this.getApplicationContext(), QrPromptpayActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("ResponseVerificationMember", billPromptpayRes.getResult());
                                bundle.putSerializable("Req", billPromptpayReq);
                                bundle.putString("money", finalAmount);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                // The error text is taken from the nested result when there is
                                // one, otherwise from the top-level response.
                                if (billPromptpayRes.getResult() != null) {
                                    DialogHelper.showAlertDialog(NewMainActivity.this, "", billPromptpayRes.getResult().getErrorDescription(), null);
                                } else {
                                    DialogHelper.showAlertDialog(NewMainActivity.this, "", billPromptpayRes.getErrorDescription(), null);
                                }
                            }
                        } else {
                            if (billPromptpayRes != null) {
                                DialogHelper.hideLoadingDialog();
                                DialogHelper.showAlertDialog(NewMainActivity.this, "", billPromptpayRes.getResult() != null ? billPromptpayRes.getResult().getErrorDescription() : billPromptpayRes.getErrorDescription(), null);
                            } else
                                ServiceUtils.checkSessionExpire(NewMainActivity.this, response.errorBody(), call.request());
                        }

                    }

                    @Override
                    public void onFailure(Call<BillPromptpayRes> call, Throwable t) {
                        DialogHelper.hideLoadingDialog();
                        ServiceUtils.handleFailure(NewMainActivity.this, t.getMessage());
                    }
                });
            }

        } catch (Exception e) {
            DialogHelper.hideLoadingDialog();
            failMessage("คิวอาร์โค้ดไม่ถูกต้อง" + e.getMessage());
        }

    }

    /**
     * Queries the locker bill behind a loading dialog. On success it calls initBilling(null) and
     * initialParam on the shared BillingHelper before setting the locker flag, the bill options
     * and the campaign. QrPaymentActivity is started only after that state is filled. Failures go
     * to checkSessionExpire or handleFailure.
     */
    private void callLocker(String bill_no) {
        DialogHelper.showLoadingDialog(this);
        ServiceGenerator.createServiceWithSession(WalletService.class)
                .getLockerInfo(bill_no)
                .enqueue(new Callback<QueryBillResponseModel>() {
                    @Override
                    public void onResponse(Call<QueryBillResponseModel> call, Response<QueryBillResponseModel> response) {
                        DialogHelper.hideLoadingDialog();
                        QueryBillResponseModel queryBillDetailResponse = response.body();
                        if (queryBillDetailResponse != null && queryBillDetailResponse.isSuccess()) {
                            BillingHelper.getInstance().initBilling(null);
                            BillingHelper.getInstance().initialParam();
                            BillingHelper.getInstance().setLocker(true);
                            BillingHelper.getInstance().setBillOptions(queryBillDetailResponse.getResult().getOptions());
                            BillingHelper.getInstance().setCampaign(queryBillDetailResponse.getResult().getCampaign());
                            startActivity(new Intent(NewMainActivity.this, QrPaymentActivity.class));

                        } else {
                            DialogHelper.hideLoadingDialog();
                            ServiceUtils.checkSessionExpire(NewMainActivity.this, response.errorBody(), call.request());
                        }
                    }

                    @Override
                    public void onFailure(Call<QueryBillResponseModel> call, Throwable t) {
                        DialogHelper.hideLoadingDialog();
                        ServiceUtils.handleFailure(NewMainActivity.this, t.getMessage());
                    }
                });
    }

    /**
     * Redeems a cash-back code. On success a Lottie animation plays for 3000 ms, then closes, and
     * NewHistoryDetailActivity opens with slip set to true. A body reporting failure shows its
     * error description. A null body is passed to checkSessionExpire.
     */
    private void callCashBack(String bill_no) {
        DialogHelper.showLoadingDialog(this);
        ServiceGenerator.createServiceWithSession(WalletService.class)
                .getCashBack(bill_no)
                .enqueue(new Callback<QueryBillResponseModel>() {
                    @Override
                    public void onResponse(Call<QueryBillResponseModel> call, Response<QueryBillResponseModel> response) {
                        DialogHelper.hideLoadingDialog();
                        QueryBillResponseModel queryBillDetailResponse = response.body();
                        if (queryBillDetailResponse != null) {
                            if (queryBillDetailResponse.isSuccess()) {
                                lottiedialogfragment = new Lottiedialogfragment(NewMainActivity.this);
                                lottiedialogfragment.show();
                                // A Handler created without arguments uses the current thread's
                                // looper, which is the main thread inside this callback, so the
                                // dismiss and the activity start run on the UI thread.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        lottiedialogfragment.dismiss();

                                        Intent intent = new Intent(NewMainActivity.this, NewHistoryDetailActivity.class);
                                        intent.putExtra("slip", true);
                                        startActivity(intent);

                                    }
                                }, 3000);

                            } else {

                                DialogHelper.showAlertDialogError(NewMainActivity.this, "", queryBillDetailResponse.getErrorDescription(), null);

                            }

                        } else {
                            ServiceUtils.checkSessionExpire(NewMainActivity.this, response.errorBody(), call.request());
                        }
                    }

                    @Override
                    public void onFailure(Call<QueryBillResponseModel> call, Throwable t) {
                        DialogHelper.hideLoadingDialog();
                        ServiceUtils.handleFailure(NewMainActivity.this, t.getMessage());
                    }
                });
    }

    /**
     * servicecode is "vending" or "beepay", as chosen by getQrCodeDetail. It is sent with the
     * query and stored as the billing channel. On success it logs an analytics event, calls
     * initBilling(null) and initialParam, then sets the vending flag, channel, options and
     * campaign before QrPaymentActivity starts.
     */
    private void callVending(String bill_no, String servicecode) {
        DialogHelper.showLoadingDialog(this);
        ServiceGenerator.createServiceWithSession(WalletService.class)
                .getVendingInfo(bill_no, servicecode)
                .enqueue(new Callback<QueryBillResponseModel>() {
                    @Override
                    public void onResponse(Call<QueryBillResponseModel> call, Response<QueryBillResponseModel> response) {
                        DialogHelper.hideLoadingDialog();
                        QueryBillResponseModel queryBillDetailResponse = response.body();
                        if (queryBillDetailResponse != null && queryBillDetailResponse.isSuccess()) {
                            MyApplication.getApplication()
                                    .trackingEventWithDimension(getString(R.string.tracking_category_transaction), "vending_info", "vending_info");

                            BillingHelper.getInstance().initBilling(null);
                            BillingHelper.getInstance().initialParam();
                            BillingHelper.getInstance().setVending(true);
                            BillingHelper.getInstance().setChannel(servicecode);
                            BillingHelper.getInstance().setBillOptions(queryBillDetailResponse.getResult().getOptions());
                            BillingHelper.getInstance().setCampaign(queryBillDetailResponse.getResult().getCampaign());
                            startActivity(new Intent(NewMainActivity.this, QrPaymentActivity.class));

                        } else {
                            DialogHelper.hideLoadingDialog();
                            ServiceUtils.checkSessionExpire(NewMainActivity.this, response.errorBody(), call.request());

                        }
                    }

                    @Override
                    public void onFailure(Call<QueryBillResponseModel> call, Throwable t) {
                        DialogHelper.hideLoadingDialog();
                        ServiceUtils.handleFailure(NewMainActivity.this, t.getMessage());
                    }
                });
    }

    /**
     * Gate for the main content. On success it fetches the highlight, hides the empty overlay,
     * stores the response in ShareData, attaches the tab listener and shows the home fragment. Any
     * failure shows the overlay and a Snackbar with a retry action; the user can retry from either
     * one.
     */
    private void getServiceOnline() {
        ServiceOnline serviceOnline = ServiceGenerator.createServiceWithSession(ServiceOnline.class);
        serviceOnline.getServiceOnline().enqueue(new Callback<ServiceOnlineResponse>() {
            @Override
            public void onResponse(Call<ServiceOnlineResponse> call, Response<ServiceOnlineResponse> response) {
                ServiceOnlineResponse serviceOnlineResponse = response.body();
                if (serviceOnlineResponse != null && serviceOnlineResponse.isSuccess()) {
                    getMessageHightlight();
                    empty.setVisibility(View.GONE);
                    ShareData.getInstance().setServiceOnlineResponse(serviceOnlineResponse);
                    bottomBar.setOnTabSelectListener(NewMainActivity.this);
                    // commitAllowingStateLoss lets this run even if the callback arrives after the
                    // activity saved its state, for example while it is in the background. A plain
                    // commit would throw IllegalStateException there.
                    getSupportFragmentManager().beginTransaction().replace(R.id.content, homeFragment).commitAllowingStateLoss();
                } else {
                    empty.setVisibility(View.VISIBLE);
                    ServiceUtils.checkSessionExpire(NewMainActivity.this, response.errorBody(), call.request());
                    // The Snackbar is stored in the field before its action can run, so the action
                    // dismisses this instance after it has started the next request.
                    snackbar = Snackbar.make(layout, "ไม่สามารถเชื่อมต่อได้ในขณะนี้", Snackbar.LENGTH_LONG).setAction("ลองใหม่", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getServiceOnline();
                            snackbar.dismiss();
                        }
                    });
                    snackbar.setActionTextColor(Color.GRAY);
                    snackbar.show();
                }
            }

            @Override
            public void onFailure(Call<ServiceOnlineResponse> call, Throwable t) {
                empty.setVisibility(View.VISIBLE);
                ServiceUtils.handleFailure(NewMainActivity.this, t.getMessage());
                snackbar = Snackbar.make(layout, "ไม่สามารถเชื่อมต่อได้ในขณะนี้", Snackbar.LENGTH_LONG).setAction("ลองใหม่", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getServiceOnline();
                        snackbar.dismiss();
                    }
                });
                snackbar.setActionTextColor(Color.GRAY);
                snackbar.show();
            }
        });
    }

    /**
     * Releases the bus subscription taken in onResume; the user-data subscription taken in
     * onStart is released in onStop. onDestroy does the same again; the isUnsubscribed check
     * keeps that second call harmless.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (compositeSubscription != null && !compositeSubscription.isUnsubscribed()) {
            compositeSubscription.unsubscribe();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        AccountHelper.getInstance().unSubscribe(observable);
    }

    @Override
    protected void onDestroy() {
        if (compositeSubscription != null && !compositeSubscription.isUnsubscribed()) {
            compositeSubscription.unsubscribe();
        }
        AccountHelper.getInstance().unSubscribe(observable);
        ActivityResultBus.getInstance().unregister(this);
        // Balances the registerReceiver call in onCreate.
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /**
     * Returns true when it has just asked for the camera permission, meaning the caller must not
     * scan yet. Returns false when the permission is already granted, or on devices below API 23,
     * where permissions are granted at install time.
     */
    private boolean checkPermissionStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionsNeeded = new ArrayList<>();

            if (!isPermissionGranted(Manifest.permission.CAMERA)) {
                permissionsNeeded.add(Manifest.permission.CAMERA);
            }

            if (!permissionsNeeded.isEmpty()) {
                // The answer arrives in onRequestPermissionsResult with PERMISSION_REQUEST as the
                // request code.
                requestPermissions(permissionsNeeded.toArray(new String[permissionsNeeded.size()]), PERMISSION_REQUEST);
                return true;
            }
        }

        return false;
    }

    /**
     * Only the camera permission is ever requested, so at most one scan starts. If the request is
     * interrupted, the arrays are empty and the loop does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST:
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        scanQr();
                    } else {
                        Toast.makeText(this, "All permissions are required", Toast.LENGTH_SHORT).show();
                        Log.w("TAG", permissions[i] + " refused");
                    }
                }
                break;
            default:
                break;
        }
    }

    private boolean isPermissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Shows an error-style dialog with the given message; its confirm button only closes it. The
     * QR parsing and bill paths use it for invalid codes.
     */
    private void failMessage(String messsage) {

        new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                .setContentText(messsage)
                .setTitleText("เกิดข้อผิดพลาด")
                .setConfirmText("ตกลง")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                })
                .show();

    }
}

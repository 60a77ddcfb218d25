/*
 * Shows the signed-in user's wallet profile screen: balance, name, phone, avatar, a set of entries
 * that open other screens, and a logout action. Label texts are first filled from Firebase Remote
 * Config defaults and filled again after a fetch completes. User data arrives through an
 * observable that onResume subscribes to and onPause releases. Tapping the avatar checks runtime
 * permissions and then offers the camera or the gallery. The chosen image's URI is kept in
 * fileUri, which survives recreation; the image is then decoded, turned upright from its
 * orientation tag, downscaled to a longest side of 1024, written as a JPEG and uploaded, and the
 * avatar URL is reloaded from the server.
 */
package com.calmeria.boonterm.wallet.main_new.profile;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.base.MyApplication;
import com.calmeria.boonterm.wallet.fingerprint.FingerprintActivity;
import com.calmeria.boonterm.wallet.kycdata.NewKycActivity;
import com.calmeria.boonterm.wallet.login_new.NewLoginActivity;
import com.calmeria.boonterm.wallet.main.ApplicationConfigData;
import com.calmeria.boonterm.wallet.main.ApplicationConfigDataPreference;
import com.calmeria.boonterm.wallet.main_new.profile.info.InfoActivity;
import com.calmeria.boonterm.wallet.main_new.profile.info.ProfileFragmentViewController;
import com.calmeria.boonterm.wallet.message.MessageActivity;
import com.calmeria.boonterm.wallet.model.AccountHelper;
import com.calmeria.boonterm.wallet.service.Manage;
import com.calmeria.boonterm.wallet.service.ResponseServiceNormal;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.login.LoginService;
import com.calmeria.boonterm.wallet.service.login.bean.AvatarResponse;
import com.calmeria.boonterm.wallet.service.login.bean.UserDataModel;
import com.calmeria.boonterm.wallet.service.login.bean.UserInformationResponse;
import com.calmeria.boonterm.wallet.setting.consent.ConsentActivity;
import com.calmeria.boonterm.wallet.setting.faq.FaqDialogFragmentViewController;
import com.calmeria.boonterm.wallet.setting.profile.Media;
import com.calmeria.boonterm.wallet.setting.report.ReportDialogFragmentViewController;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.wallet.bindaccount.BindAccountActivity;
import com.calmeria.boonterm.wallet.wallet.transferMoney.TransferMoneyActivity;
import com.calmeria.boonterm.wallet.wallet.withdrawMoney.WithdrawMoneyActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.zxing.integration.android.IntentIntegrator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;

/**
 * Acts as its own click listener: every view wired up in onCreateView routes to onClick, which
 * switches on the view id.
 */
public class ProfileFragment extends Fragment implements View.OnClickListener {

    /**
     * Request code passed to startActivityForResult for the gallery picker; onActivityResult
     * matches it to decode the image URI returned in the result intent.
     */
    public static final int REQ_GALLERY = 10;
    /**
     * Request code for the camera capture; unlike the gallery, its result carries no URI, so
     * onActivityResult relies on fileUri set before launch.
     */
    public static final int REQ_CAMERA = 20;
    /**
     * Request code for the runtime permission request; onRequestPermissionsResult acts only on
     * this value.
     */
    private static final int PERMISSION_REQUEST = 0;
    /**
     * Keeps the user-data stream subscribed in onResume so that onPause can hand the same instance
     * back for unsubscription.
     */
    private Observable<UserDataModel> observable;
    /**
     * Verification status read from preferences in onCreateView and again in every onResume;
     * onClick reads it to decide whether opening NewKycActivity first asks for confirmation.
     */
    private String confirmStatus;
    /**
     * Working image for the avatar pipeline: set by decoding, replaced by the rotated and scaled
     * copies, then recycled and set to null once the JPEG has been written.
     */
    private Bitmap bitmap;
    /**
     * URI of the picked or captured image. For the camera it is created before launch and must
     * outlive a possible recreation of the fragment, so it is written to and read back from the
     * saved-instance bundle.
     */
    private Uri fileUri;
    private IntentIntegrator qrScan;


    /**
     * ButterKnife fills these annotated view fields in onCreateView; they can be used only after
     * bind() has run.
     */
    @BindView(R.id.main_text_view_transfer)
    TextView text_view_transfer;
    @BindView(R.id.viewDetailProfile)
    View viewDetailProfile;
    @BindView(R.id.viewLogOut)
    View viewLogOut;
    @BindView(R.id.txtBalanch)
    TextView txtBalanch;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_phone)
    TextView txt_phone;
    @BindView(R.id.img_profile)
    ImageView img_profile;

    @BindView(R.id.viewChangePin)
    View viewChangePin;
    @BindView(R.id.viewAddBank)
    View viewAddBank;
    @BindView(R.id.viewContact)
    View viewContact;
    @BindView(R.id.viewPrivacy)
    View viewPrivacy;
    @BindView(R.id.viewTerm)
    View viewTarm;
    @BindView(R.id.viewTransfer)
    View viewTransfer;
    @BindView(R.id.viewReport)
    View viewReport;
    @BindView(R.id.viewFaq)
    View viewFaq;
    @BindView(R.id.txtEwallet)
    TextView txtEwallet;
    @BindView(R.id.viewWithdrawMoney)
    View viewWithdrawMoney;
    @BindView(R.id.viewMessage)
    View viewMessage;
    @BindView(R.id.viewSetFingerprint)
    View viewSetFingerprint;

    @BindView(R.id.txtEwalletLink)
    TextView txtEwalletLink;

    @BindView(R.id.viewEditKyc)
    View viewEditKyc;
    @BindView(R.id.viewBindBmk)
    View viewBindBmk;
    @BindView(R.id.viewConsent)
    View viewConsent;
    @BindView(R.id.img_qr_button)
    ImageView img_qr_button;

    /**
     * Source of every label text; it gets its settings and XML defaults in onCreateView before
     * fetchWelcome first reads it.
     */
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Remote Config keys, one per label. fetchWelcome reads each key twice, before and after the
     * fetch, so renaming a key means changing both reads.
     */
    private static final String TEXT_NET_BALANCE_KEY = "profile_text_net_balance_key";
    private static final String TEXT_VIEW_TRANSFER_KEY = "profile_text_view_transfer_key";
    private static final String TEXT_VIEW_WITHDRAW_MONEY_KEY = "profile_text_view_withdraw_money_key";
    private static final String TEXT_DETAIL_PROFILE_KEY = "profile_text_detail_profile_key";
    private static final String TEXT_VIEW_CHANGE_PIN_KEY = "profile_text_view_change_pin_key";
    private static final String TEXT_VIEW_SET_FINGERPRINT_KEY = "profile_text_view_set_fingerprint_key";
    private static final String TEXT_VIEW_MESSAGE_KEY = "profile_text_view_message_key";
    private static final String TEXT_VIEW_ADD_BANK_KEY = "profile_text_view_add_bank_key";
    private static final String TEXT_VIEW_FAQ_KEY = "profile_text_view_faq_key";
    private static final String TEXT_VIEW_REPORT_KEY = "profile_text_view_report_key";
    private static final String TEXT_VIEW_CONTACT_KEY = "profile_text_view_contact_key";
    private static final String TEXT_VIEW_TERM_KEY = "profile_text_view_term_key";
    private static final String TEXT_VIEW_PRIVACY_KEY = "profile_text_view_privacy_key";
    private static final String TEXT_VIEW_LOGOUT_KEY = "profile_text_view_logout_key";
    private static final String KEY_CONSENT = "CONSENT";
    /**
     * Bundle key under which fileUri is saved in onSaveInstanceState and restored in onCreate.
     */
    private static final String KEY_FILE_URI = "file_uri";

    /**
     * Label views whose texts come from Remote Config in fetchWelcome rather than from the layout.
     */
    @BindView(R.id.text_view_set_fingerprint)
    TextView text_view_set_fingerprint;
    @BindView(R.id.text_view_change_pin)
    TextView text_view_change_pin;
    @BindView(R.id.text_view_add_bank)
    TextView text_view_add_bank;
    @BindView(R.id.text_view_contact)
    TextView text_view_contact;
    @BindView(R.id.text_view_term)
    TextView text_view_term;
    @BindView(R.id.text_view_privacy)
    TextView text_view_privacy;
    @BindView(R.id.text_view_withdraw_money)
    TextView text_view_withdraw_money;
    @BindView(R.id.text_detail_profile)
    TextView text_detail_profile;
    @BindView(R.id.text_view_message)
    TextView textViewMessage;
    @BindView(R.id.text_net_balance)
    TextView text_net_balance;
    @BindView(R.id.text_view_report)
    TextView text_view_report;
    @BindView(R.id.text_view_faq)
    TextView text_view_faq;
    @BindView(R.id.text_view_consent)
    TextView text_view_consent;
    @BindView(R.id.text_view_logout)
    TextView text_view_logout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores fileUri when the fragment is recreated. Without it, a REQ_CAMERA result
        // arriving after recreation would find fileUri null and be skipped.
        if (savedInstanceState != null) {
            fileUri = savedInstanceState.getParcelable(KEY_FILE_URI);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null fileUri is stored as null and comes back as null, which onActivityResult treats
        // as nothing to process.
        outState.putParcelable(KEY_FILE_URI, fileUri);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_profile2, container, false);
        // Binding must come before every use of the annotated fields below, including the listener
        // setup and fetchWelcome.
        ButterKnife.bind(this, view);
        // Read once here to set the initial visibility; onResume reads it again, so the value is
        // current whenever the screen returns to the front.
        confirmStatus = ApplicationConfigDataPreference.getInstance().getStatus();

        img_profile.setOnClickListener(this);
        img_qr_button.setOnClickListener(this);
        viewDetailProfile.setOnClickListener(this);
        viewLogOut.setOnClickListener(this);
        viewChangePin.setOnClickListener(this);
        viewAddBank.setOnClickListener(this);
        viewContact.setOnClickListener(this);
        viewPrivacy.setOnClickListener(this);
        viewTarm.setOnClickListener(this);
        viewTransfer.setOnClickListener(this);
        viewReport.setOnClickListener(this);
        viewFaq.setOnClickListener(this);
        viewWithdrawMoney.setOnClickListener(this);
        viewMessage.setOnClickListener(this);
        viewSetFingerprint.setOnClickListener(this);
        txtEwalletLink.setOnClickListener(this);
        viewEditKyc.setOnClickListener(this);
        viewBindBmk.setOnClickListener(this);
        viewConsent.setOnClickListener(this);
        // On API 23 and later the fingerprint entry is shown only when the hardware is present. On
        // older versions its visibility stays as the layout defines it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (FingerprintManagerCompat.from(getContext()).isHardwareDetected()) {
                viewSetFingerprint.setVisibility(View.VISIBLE);
            } else {
                viewSetFingerprint.setVisibility(View.GONE);
            }
        }

        // init remote config
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // With developer mode off, fetchWelcome keeps its one-hour cache expiration instead of
        // dropping it to zero.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        mFirebaseRemoteConfig.setConfigSettings(configSettings);
        // Defaults must be in place before fetchWelcome reads any key, so every label has text
        // even if no fetch ever succeeds.
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);

        // fetch text from remote config
        fetchWelcome();

        // For a verified user the how-to link and the KYC edit entry are hidden, and the wallet
        // label shows a fixed text and prefix followed by the stored telephone. Any other status,
        // or null, shows both views. onResume repeats the same branches.
        if (confirmStatus != null) {
            if (confirmStatus.equals("verified")) {
                txtEwalletLink.setVisibility(View.GONE);
                viewEditKyc.setVisibility(View.GONE);
                txtEwallet.setText("อี-วอลเล็ท พร้อมเพย์\n22000" + ApplicationConfigData.prefs().getTelephone());
            } else {
                txtEwalletLink.setVisibility(View.VISIBLE);
                viewEditKyc.setVisibility(View.VISIBLE);
            }
        } else {
            txtEwalletLink.setVisibility(View.VISIBLE);
            viewEditKyc.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * Fills every label twice: first at once from the values already active (defaults or an
     * earlier activated fetch), then again in the completion listener after the fetch finishes,
     * whether it succeeded or not.
     */
    private void fetchWelcome() {

        //Set Default text
        text_net_balance.setText(mFirebaseRemoteConfig.getString(TEXT_NET_BALANCE_KEY));
        text_view_transfer.setText(mFirebaseRemoteConfig.getString(TEXT_VIEW_TRANSFER_KEY));
        text_view_withdraw_money.setText(mFirebaseRemoteConfig.getString(TEXT_VIEW_WITHDRAW_MONEY_KEY));
        text_detail_profile.setText(mFirebaseRemoteConfig.getString(TEXT_DETAIL_PROFILE_KEY));
        text_view_change_pin.setText(mFirebaseRemoteConfig.getString(TEXT_VIEW_CHANGE_PIN_KEY));
        text_view_set_fingerprint.setText(mFirebaseRemoteConfig.getString(TEXT_VIEW_SET_FINGERPRINT_KEY));
        textViewMessage.setText(mFirebaseRemoteConfig.getString(TEXT_VIEW_MESSAGE_KEY));
        text_view_add_bank.setText(mFirebaseRemoteConfig.getString(TEXT_VIEW_ADD_BANK_KEY));
        text_view_faq.setText(mFirebaseRemoteConfig.getString(TEXT_VIEW_FAQ_KEY));
        text_view_report.setText(mFirebaseRemoteConfig.getString(TEXT_VIEW_REPORT_KEY));
        text_view_contact.setText(mFirebaseRemoteConfig.getString(TEXT_VIEW_CONTACT_KEY));
        text_view_term.setText(mFirebaseRemoteConfig.getString(TEXT_VIEW_TERM_KEY));
        text_view_privacy.setText(mFirebaseRemoteConfig.getString(TEXT_VIEW_PRIVACY_KEY));
        text_view_logout.setText(mFirebaseRemoteConfig.getString(TEXT_VIEW_LOGOUT_KEY));

        // Values cached less than 3600 seconds (one hour) ago are served without a network
        // request.
        long cacheExpiration = 3600;

        // Developer mode was switched off in onCreateView just before this call, so this branch
        // does not run here and the expiration stays 3600; enabling it there would make every
        // fetch go to the server.
        if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()){
            cacheExpiration = 0;
        }

        // The listener runs asynchronously once the fetch task completes, so the labels may change
        // a moment after the screen appears.
        mFirebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // Any exception thrown while activating or setting text is caught and ignored, so
                // the labels keep whatever text they had before.
                try {
                    // Fetched values take effect only through activateFetched. On failure the
                    // labels are set again from the values already active, which leaves them
                    // unchanged.
                    if (task.isSuccessful()){
                        mFirebaseRemoteConfig.activateFetched();
                    }

                    text_net_balance.setText(mFirebaseRemoteConfig.getString(TEXT_NET_BALANCE_KEY));
                    text_view_transfer.setText(mFirebaseRemoteConfig.getString(TEXT_VIEW_TRANSFER_KEY));
                    text_view_withdraw_money.setText(mFirebaseRemoteConfig.getString(TEXT_VIEW_WITHDRAW_MONEY_KEY));
                    text_detail_profile.setText(mFirebaseRemoteConfig.getString(TEXT_DETAIL_PROFILE_KEY));
                    text_view_change_pin.setText(mFirebaseRemoteConfig.getString(TEXT_VIEW_CHANGE_PIN_KEY));
                    text_view_set_fingerprint.setText(mFirebaseRemoteConfig.getString(TEXT_VIEW_SET_FINGERPRINT_KEY));
                    textViewMessage.setText(mFirebaseRemoteConfig.getString(TEXT_VIEW_MESSAGE_KEY));
                    text_view_add_bank.setText(mFirebaseRemoteConfig.getString(TEXT_VIEW_ADD_BANK_KEY));
                    text_view_faq.setText(mFirebaseRemoteConfig.getString(TEXT_VIEW_FAQ_KEY));
                    text_view_report.setText(mFirebaseRemoteConfig.getString(TEXT_VIEW_REPORT_KEY));
                    text_view_contact.setText(mFirebaseRemoteConfig.getString(TEXT_VIEW_CONTACT_KEY));
                    text_view_term.setText(mFirebaseRemoteConfig.getString(TEXT_VIEW_TERM_KEY));
                    text_view_privacy.setText(mFirebaseRemoteConfig.getString(TEXT_VIEW_PRIVACY_KEY));
                    text_view_logout.setText(mFirebaseRemoteConfig.getString(TEXT_VIEW_LOGOUT_KEY));

                } catch (Exception e){
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so returning from NewKycActivity with a new status updates the
        // link and entry visibility below.
        confirmStatus = ApplicationConfigDataPreference.getInstance().getStatus();

        if (confirmStatus != null) {
            if (confirmStatus.equals("verified")) {
                txtEwalletLink.setVisibility(View.GONE);
                viewEditKyc.setVisibility(View.GONE);
                txtEwallet.setText("อี-วอลเล็ท พร้อมเพย์\n22000" + ApplicationConfigData.prefs().getTelephone());
            } else {
                txtEwalletLink.setVisibility(View.VISIBLE);
                viewEditKyc.setVisibility(View.VISIBLE);
            }
        } else {
            txtEwalletLink.setVisibility(View.VISIBLE);
            viewEditKyc.setVisibility(View.VISIBLE);
        }

        // Each model emitted by the stream refreshes the balance, name, phone, avatar and mail
        // icon. The reference is stored so onPause can unsubscribe the same observable.
        observable = AccountHelper.getInstance().subscribeUserData();
        observable.subscribe(data -> {
            // A null model leaves every view as it is. A missing wallet leaves the balance text
            // unchanged, and an empty or null balance string shows 0.00.
            if (data != null) {
                if (data.getWallet() != null) {
                    txtBalanch.setText(TextUtils.isEmpty(data.getWallet().getBalanceAmountStr()) ?
                            "0.00" : data.getWallet().getBalanceAmountStr());
                }

                // The name is inserted into a format string resource; an empty or null name
                // becomes an empty argument, so only the surrounding resource text shows.
                txt_name.setText(String.format(getString(R.string.text_name_balance),
                        TextUtils.isEmpty(data.getFullName()) ?
                                "" : data.getFullName()));
                txt_phone.setText(TextUtils.isEmpty(data.getMobilePhoneNo()) ?
                        "" : data.getMobilePhoneNo());
                // Glide is called only for a non-empty URL, so an absent URL keeps the current
                // image. Both placeholder and error fall back to the default profile drawable.
                if (!TextUtils.isEmpty(data.getFileUrl())) {
                    Glide.with(getActivity()).load((!TextUtils.isEmpty(data.getFileUrl()) ? data.getFileUrl() : ""))
                            .asBitmap()
                            .placeholder(R.drawable.new_profile_main)
                            .error(R.drawable.new_profile_main)
                            .into(img_profile);
                }


                // Any non-zero unread count, negative values included, switches the message label
                // to the notification icon; zero restores the plain mail icon.
                if (data.getMsgUnread() != 0) {
                    textViewMessage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_home_mail_noti, 0, 0, 0);

                } else {
                    textViewMessage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_home_mail, 0, 0, 0);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the subscription taken in onResume, pairing one subscribe with one unsubscribe
        // for each visible period.
        AccountHelper.getInstance().unSubscribe(observable);
    }

    @Override
    public void onClick(View v) {
        // Each case maps one bound view id to its action. Five entries open InfoActivity and
        // differ only in the key extra (PIN, ADDBANK, CONTACT, PRIVACY, TERM).
        switch (v.getId()) {
            case R.id.viewChangePin:
                Intent intent = new Intent(getActivity(), InfoActivity.class);
                intent.putExtra("key", "PIN");
                startActivity(intent);
                break;
            case R.id.viewAddBank:
                Intent intent2 = new Intent(getActivity(), InfoActivity.class);
                intent2.putExtra("key", "ADDBANK");
                startActivity(intent2);
                break;
            case R.id.viewContact:
                Intent intent3 = new Intent(getActivity(), InfoActivity.class);
                intent3.putExtra("key", "CONTACT");
                startActivity(intent3);
                break;

            case R.id.viewPrivacy:
                Intent intent4 = new Intent(getActivity(), InfoActivity.class);
                intent4.putExtra("key", "PRIVACY");
                startActivity(intent4);
                break;

            case R.id.viewTerm:
                Intent intent5 = new Intent(getActivity(), InfoActivity.class);
                intent5.putExtra("key", "TERM");
                startActivity(intent5);
                break;

            case R.id.viewReport:
                ReportDialogFragmentViewController fragment = ReportDialogFragmentViewController
                        .newInstance();
                // The dialog is shown through the fragment manager that hosts this fragment, under
                // the tag report.
                fragment.show(getFragmentManager(), "report");
                break;
            case R.id.viewMessage:
                Intent intentMessage = new Intent(getActivity(), MessageActivity.class);
                startActivity(intentMessage);
                break;
            case R.id.viewFaq:
                // The FAQ dialog gets a fixed Thai title and its content from the FAQ field of
                // Manage's web info data; the PromptPay how-to case below reuses the same dialog
                // class with different arguments.
                FaqDialogFragmentViewController faqFragment = FaqDialogFragmentViewController
                        .newInstance("คำถามที่ผมบ่อย", Manage.getInstance().getWebInfoData().getFaq());
                faqFragment.show(getFragmentManager(), "faq");
                break;
            case R.id.viewConsent:
                Intent intentConsent = new Intent(getActivity(), ConsentActivity.class);
                startActivity(intentConsent);
                break;
            case R.id.img_profile:
                // checkPermissionStatus returns true when it had to request permissions. In that
                // case the chooser does not open here; onRequestPermissionsResult opens it once
                // everything is granted.
                if (!checkPermissionStatus()) {
                    openDialogChoose();
                }
                break;

            case R.id.img_qr_button:
                Intent intentQr = new Intent(getActivity(), QrCodeDetail.class);
                startActivity(intentQr);
                break;

            case R.id.txtEwalletLink:
                FaqDialogFragmentViewController howToFragment = FaqDialogFragmentViewController
                        .newInstance("วิธีการผูกบัญชีพร้อมเพย์", Manage.getInstance().getWebInfoData().getHowToPromptpay());
                howToFragment.show(getFragmentManager(), "HowToPromptpay");
                break;

            case R.id.viewTransfer:

                Intent intentTransfer = new Intent(getActivity(), TransferMoneyActivity.class);
                startActivity(intentTransfer);
                break;

            case R.id.viewWithdrawMoney:
                Intent intentWithdrawMoney = new Intent(getActivity(), WithdrawMoneyActivity.class);
                startActivity(intentWithdrawMoney);
                break;

            case R.id.viewBindBmk:
                Intent intentBindBmk = new Intent(getActivity(), BindAccountActivity.class);
                startActivity(intentBindBmk);
                break;

            case R.id.viewDetailProfile:
                Intent detailProfile = new Intent(getActivity(), ProfileFragmentViewController.class);
                startActivity(detailProfile);
                break;
            case R.id.viewEditKyc:
                // For status waiting or completed the user must confirm in a dialog before
                // NewKycActivity opens. Any other value, null included, opens it directly.
                // Cancelling the dialog does nothing.
                if (!"waiting".equals(confirmStatus) && !"completed".equals(confirmStatus)) {
                    Intent intentKyc3 = new Intent(getActivity(), NewKycActivity.class);
                    startActivity(intentKyc3);
                } else {
                    DialogHelper.showAlertDialogWithCancel(getActivity(),
                            "ท่านต้องการแก้ไขข้อมูลการยืนยันตัวตนใช่หรือไม่",
                            "ใช่",
                            "ไม่ใช่",
                            true,
                            new DialogHelper.AlertDialogCallback() {
                                @Override
                                public void onClickOK() {
                                    Intent intentKyc5 = new Intent(getActivity(), NewKycActivity.class);
                                    startActivity(intentKyc5);
                                }

                                @Override
                                public void onClickCancel() {

                                }
                            });
                }
                break;
            case R.id.viewLogOut:
                logout();
                break;
            case R.id.viewSetFingerprint:
                Intent intentSetFingerprint = new Intent(getActivity(), FingerprintActivity.class);
                startActivity(intentSetFingerprint);
                break;
        }

    }

    /**
     * Offers three items. The index of an item in the items array is the which value the listener
     * switches on, so reordering the items means reordering the cases.
     */
    public void openDialogChoose() {
        // Called before the dialog is built and again after a choice; each call only requests
        // finalization and collection.
        freeMemory();

        final CharSequence[] items = {getString(R.string.text_change_profile_by_camera),
                getString(R.string.text_change_profile_by_gallery), getString(R.string.text_close)};
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.text_change_profile_select_type));
        builder.setItems(items, (dialog, which) -> {
            switch (which) {
                case 0:
                    openCamera();
                    break;
                case 1:
                    openPhotoGallery();
                    break;
                case 2:
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
            // Runs after every choice, so for the close item dismiss is called twice.
            dialog.dismiss();
            freeMemory();
        }).show();
    }

    /**
     * Asks for confirmation with an exit icon. On OK it calls the logout endpoint, and on a
     * response or a failure alike it clears the account, opens NewLoginActivity and finishes the
     * host activity, so the local sign-out never depends on the server's answer.
     */
    private void logout() {
        DialogHelper.showAlertDialogImage(getActivity(),
                "ออกจากระบบ",
                "คุณต้องการออกจากระบบหรือไม่",
                getActivity().getResources().getDrawable(R.drawable.icon_exit),
                new DialogHelper.AlertDialogCallback() {
                    @Override
                    public void onClickOK() {
                        // The loading dialog shown here is hidden in onResponse and onFailure.
                        DialogHelper.showLoadingDialog(getActivity());

                        // The service is built with the current session, so the server knows which
                        // session to end.
                        LoginService loginService = ServiceGenerator.createServiceWithSession(LoginService.class);
                        loginService.logout().enqueue(new Callback<ResponseServiceNormal>() {
                            @Override
                            public void onResponse(Call<ResponseServiceNormal> call, Response<ResponseServiceNormal> response) {
                                ResponseServiceNormal responseServiceNormal = response.body();
                                DialogHelper.hideLoadingDialog();
                                // Tracking value 1 marks a confirmed logout, matching the 0 sent
                                // from onClickCancel.
                                MyApplication.getApplication().trackingEventWithDimension(getString(R.string.tracking_category_user),
                                        "logout", "user_action", 1);
                                // The account is cleared before the login screen starts and before
                                // finish(), so nothing started afterwards finds the old account
                                // data.
                                AccountHelper.getInstance().clearAccount();
                                startActivity(new Intent(getActivity(), NewLoginActivity.class));
                                getActivity().finish();
                            }

                            @Override
                            public void onFailure(Call<ResponseServiceNormal> call, Throwable t) {
                                DialogHelper.hideLoadingDialog();
                                AccountHelper.getInstance().clearAccount();
                                startActivity(new Intent(getActivity(), NewLoginActivity.class));
                                getActivity().finish();
                            }
                        });
                    }

                    @Override
                    public void onClickCancel() {
                        // Cancelling only records the tracking event with value 0; no request is
                        // made and the screen stays as it is.
                        MyApplication.getApplication().trackingEventWithDimension(getString(R.string.tracking_category_user),
                                "logout", "user_action", 0);
                    }
                });
    }

    /**
     * Sends the scaled JPEG as the new avatar. A null file skips the request and shows the generic
     * error. freeMemory runs on every outcome, including the null case.
     */
    private void uploadAvatar(File fileUpload) {
        if (fileUpload != null) {
            // Sets the JVM-wide http.keepAlive property to false before the multipart call; it
            // stays set for the rest of the process.
            System.setProperty("http.keepAlive", "false");
            LoginService loginService = ServiceGenerator.createServiceWithSession(LoginService.class);
            // The file goes out as a multipart part named file with the fixed filename temp.jpg,
            // whatever its local path.
            RequestBody requestBodyFile = RequestBody.create(MediaType.parse("multipart/form-data"), fileUpload);
            Call<UserInformationResponse> call = loginService.uploadAvatar(MultipartBody.Part.createFormData(
                    "file", "temp.jpg", requestBodyFile
            ));
            call.enqueue(new Callback<UserInformationResponse>() {
                @Override
                public void onResponse(Call<UserInformationResponse> call, Response<UserInformationResponse> response) {
                    UserInformationResponse userInformationResponse = response.body();
                    // Success calls loadAvatar to fetch the new image URL. A non-success with no
                    // error body shows the generic error, and one with an error body goes to the
                    // session-expiry check with the original request.
                    if (userInformationResponse != null && userInformationResponse.isSuccess()) {
                        loadAvatar();
                    } else {
                        if (response.errorBody() == null) {
                            DialogHelper.showAlertDialog(getActivity(),
                                    getString(R.string.text_dialog_title),
                                    "เกิดข้อผิดพลาดกรุณาลองใหม่",
                                    null);
                        } else {
                            ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                        }
                    }
                    freeMemory();
                }

                @Override
                public void onFailure(Call<UserInformationResponse> call, Throwable t) {
                    // Network failures pass only the throwable's message to the shared failure
                    // handler.
                    ServiceUtils.handleFailure(getActivity(), t.getMessage());
                    freeMemory();
                }
            });
        } else {
            DialogHelper.showAlertDialog(getActivity(),
                    getString(R.string.text_dialog_title),
                    "เกิดข้อผิดพลาดกรุณาลองใหม่",
                    null);
            freeMemory();
        }
    }

    /**
     * Fetches the avatar through a service built by createServiceWithSessionGetAvatar and, on
     * success, passes the result to AccountHelper.updateProfileImage. This method does not touch
     * img_profile itself; the image on screen changes when the user-data stream subscribed in
     * onResume emits a new file URL.
     */
    private void loadAvatar() {
        LoginService loginService = ServiceGenerator.createServiceWithSessionGetAvatar(LoginService.class);
        Call<AvatarResponse> call = loginService.getAvartar();
        call.enqueue(new Callback<AvatarResponse>() {
            @Override
            public void onResponse(Call<AvatarResponse> call, Response<AvatarResponse> response) {
                AvatarResponse avatarResponse = response.body();
                if (avatarResponse != null && avatarResponse.isSuccess()) {
                    AccountHelper.getInstance().updateProfileImage(avatarResponse.getResult());
                } else {
                    // Any unsuccessful body, including a null one, goes to the session-expiry
                    // check with the error body and the original request.
                    ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<AvatarResponse> call, Throwable t) {
                ServiceUtils.handleFailure(getActivity(), t.getMessage());
            }
        });
    }

    /**
     * Runs pending finalizers and then requests garbage collection twice. The calls are only
     * requests to the runtime and do not guarantee that any memory is freed.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Collects whichever of the camera, external-storage read and external-storage write
     * permissions are not yet granted. If any are missing it requests only those and returns true,
     * otherwise it returns false. Below API 23 the check is skipped and it always returns false.
     */
    private boolean checkPermissionStatus() {
        if (Build.VERSION.SDK_INT >= 23) {
            String[] permissions;
            List<String> listPermissionsNeeded = new ArrayList<>();
            if (!isPermissionGranted(Manifest.permission.CAMERA)) {
                listPermissionsNeeded.add(Manifest.permission.CAMERA);
            }

            if (!isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            if (!isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (!listPermissionsNeeded.isEmpty()) {
                // toArray fills the pre-sized array in list order, and grantResults follows the
                // same order.
                permissions = new String[listPermissionsNeeded.size()];
                listPermissionsNeeded.toArray(permissions);
                requestPermissions(permissions, PERMISSION_REQUEST);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST:
                // grantResults is parallel to permissions, so index i refers to the same
                // permission in both. If the request is interrupted, the arrays are empty and
                // nothing happens. The chooser opens once, when every permission is granted.
                boolean granted = permissions.length > 0;
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        // The toast is shown once for each refused permission, so two refusals
                        // show it twice.
                        Toast.makeText(getContext(), "All permissions are required", Toast.LENGTH_SHORT).show();
                        Log.w("TAG", permissions[i] + " refused");
                    }
                }
                if (granted) {
                    openDialogChoose();
                }
                break;

        }
    }

    /**
     * Compares the current grant state of one permission, checked against the host activity.
     */
    private boolean isPermissionGranted(String type) {
        return ContextCompat.checkSelfPermission(getActivity(), type) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Ignores any result other than RESULT_OK. The gallery branch takes its URI from the returned
     * intent. The camera branch uses fileUri, set in openCamera or restored in onCreate, because
     * the capture intent wrote the photo into that URI.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_GALLERY:
                    if (data != null) {
                        fileUri = data.getData();
                        // The scan callback is empty; the scan is requested and decoding continues
                        // at once without waiting for it.
                        MediaScannerConnection.scanFile(getContext(), new String[]{fileUri.toString()}, null, (path1, uri) -> {
                        });
                        scaleImageFromGallery();
                    }
                    break;

                case REQ_CAMERA:
                    if (fileUri != null) {
                        // The camera URI is a MediaStore content URI, so it is turned into a file
                        // path before being passed to the scanner.
                        String fileName = getRealPathFromURI(getContext(),fileUri);
                        MediaScannerConnection.scanFile(getContext(), new String[]{fileName}, null, (path, uri) -> {
                        });
                        scaleImage();
                    }
                    break;
            }
        }
    }

    /**
     * Wraps the pick intent in a chooser titled Select File; the result returns to
     * onActivityResult with REQ_GALLERY.
     */
    private void openPhotoGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select File"), REQ_GALLERY);

    }

    /**
     * Creates the MediaStore entry first and keeps its URI in fileUri, then passes that URI as
     * EXTRA_OUTPUT so the camera writes the full photo there. onActivityResult reads fileUri back
     * for REQ_CAMERA.
     */
    public void openCamera() {
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        fileUri = getOutputMediaFile();
        i.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(i, REQ_CAMERA);
    }

    /**
     * Inserts an image row with MIME type image/jpg into external images and returns its content
     * URI. The local fileUri shadows the field, which is assigned by the caller, and the path
     * lookup's result is not kept.
     */
    private Uri getOutputMediaFile() {

        ContentValues values = new ContentValues(1);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
        Uri fileUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        getRealPathFromURI(getContext(), fileUri);
        return fileUri;
    }

    /**
     * Queries only the DATA column for the URI and returns the value from the first row. The
     * cursor is closed in finally whether the lookup returns or throws.
     */
    public String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = context.getContentResolver().query(contentUri,  proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Camera path: decodes the captured file, applies its EXIF orientation, scales it down, writes
     * temp.jpg at quality 60 into a folder named after the app under public Pictures, deletes the
     * original capture, then uploads. A null from rotateBitmap keeps the unrotated bitmap. A
     * decode failure shows the generic error and uploads nothing.
     */
    private void scaleImage() {
        bitmap = BitmapFactory.decodeFile(Media.getPath(getContext(), fileUri));
        if (bitmap != null) {
            Bitmap rotated = rotateBitmap(bitmap, fileUri);
            if (rotated != null) {
                bitmap = rotated;
            }
            // bmWidth holds the longer side, whichever it is. Example: a 4000x3000 photo gives a
            // ratio of 4000/1024 = 3.90625, so the result is 1024 by (int)(3000/3.90625) = 768,
            // keeping the aspect ratio.
            int bmWidth = bitmap.getWidth() > bitmap.getHeight() ? bitmap.getWidth() : bitmap.getHeight();
            if (bmWidth > 1024) {
                double pixelsRatio = (double) bmWidth / 1024;
                if (pixelsRatio != 0) {
                    // Filter false skips bilinear filtering when scaling. Images whose longer side
                    // is already 1024 or less are kept at their size.
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / pixelsRatio), (int) (bitmap.getHeight() / pixelsRatio), false);
                }
            }

            // Both image paths write to the same temp.jpg and overwrite any earlier copy. If the
            // folder is missing and cannot be created, the method returns without a message or an
            // upload.
            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
            if ((!folder.exists()) && (!folder.mkdirs())) {
                return;
            }

            File file = new File(folder.getPath(), "temp.jpg");

            OutputStream fOutputStream = null;
            try {
                fOutputStream = new FileOutputStream(file);
                // Quality 60 is on the JPEG scale of 0 to 100. The bitmap is recycled only after
                // the stream is flushed and closed, and the field is set to null so the recycled
                // bitmap is not reused.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fOutputStream);
                fOutputStream.flush();
                fOutputStream.close();
                bitmap.recycle();
                bitmap = null;

                // Removes the original captured photo through its file path. If the direct delete
                // leaves it in place, deleteFile is tried with the bare name, which targets the
                // app's private files directory.
                String realPathName = getRealPathFromURI(getContext(), fileUri);
                File fdelete = new File(realPathName);
                if (fdelete.exists()) {
                    fdelete.getCanonicalFile().delete();
                    if (fdelete.exists()) {
                        getActivity().deleteFile(fdelete.getName());
                    }
                }
                // The upload starts only after the file has been fully written and closed. Any
                // exception during the write stops the upload and shows an error message.
                uploadAvatar(file);

            } catch (Exception e) {
                // Closes the stream if the write failed before close(); a second close after a
                // successful one has no effect on a FileOutputStream. The user then sees the
                // generic error and no upload happens.
                closeQuietly(fOutputStream);
                DialogHelper.showAlertDialog(getActivity(),
                        getString(R.string.text_dialog_title),
                        "เกิดข้อผิดพลาดกรุณาลองใหม่",
                        null);
            }
        } else {
            DialogHelper.showAlertDialog(getActivity(),
                    getString(R.string.text_dialog_title),
                    "เกิดข้อผิดพลาดกรุณาลองใหม่",
                    null);
        }
    }

    /**
     * Same pipeline as scaleImage, except that orientation is read from the content stream through
     * rotateImageFromGallery and the picked source file is not deleted.
     */
    private void scaleImageFromGallery() {
        // The URI is turned into a string and parsed again before Media.getPath resolves it to a
        // file path for decoding.
        bitmap = BitmapFactory.decodeFile(Media.getPath(getContext(), Uri.parse(fileUri.toString())));
        if (bitmap != null) {
            Bitmap rotated = rotateImageFromGallery(bitmap, fileUri);
            if (rotated != null) {
                bitmap = rotated;
            }
            int bmWidth = bitmap.getWidth() > bitmap.getHeight() ? bitmap.getWidth() : bitmap.getHeight();

            if (bmWidth > 1024) {
                double pixelsRatio = (double) bmWidth / 1024;
                if (pixelsRatio != 0) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / pixelsRatio), (int) (bitmap.getHeight() / pixelsRatio), false);
                }
            }

            File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
            if ((!folder.exists()) && (!folder.mkdirs())) {
                return;
            }

            File file = new File(folder.getPath(), "temp.jpg");
            OutputStream fOutputStream = null;
            try {
                fOutputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fOutputStream);
                fOutputStream.flush();
                fOutputStream.close();
                bitmap.recycle();
                bitmap = null;
                uploadAvatar(file);

            } catch (Exception e) {
                closeQuietly(fOutputStream);
                DialogHelper.showAlertDialog(getActivity(),
                        getString(R.string.text_dialog_title),
                        "เกิดข้อผิดพลาดกรุณาลองใหม่",
                        null);
            }
        } else {
            DialogHelper.showAlertDialog(getActivity(),
                    getString(R.string.text_dialog_title),
                    "เกิดข้อผิดพลาดกรุณาลองใหม่",
                    null);
        }
    }

    /**
     * Closes the stream and ignores any IOException, so the error path can call it without adding
     * its own try block.
     */
    private void closeQuietly(OutputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Reads the orientation tag from the file behind the URI and maps each of the eight EXIF
     * values to a matrix; ORIENTATION_NORMAL returns the same bitmap instance. Returns null on an
     * I/O error or when there is not enough memory for the rotated copy, and the caller then keeps
     * the unrotated bitmap.
     */
    private Bitmap rotateBitmap(Bitmap bitmap, Uri uri) {
        Bitmap rotatedBitmap = null;
        try {

            ExifInterface ei = new ExifInterface(getRealPathFromURI(getContext(), uri));
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            Matrix matrix = new Matrix();
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.setRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.setRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    // A turn of -90 degrees equals the 270-degree clockwise turn that this tag
                    // calls for.
                    matrix.setRotate(-90);
                    break;
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    matrix.setScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    // Rotating 180 degrees and then mirroring horizontally gives a vertical flip.
                    matrix.setRotate(180);
                    matrix.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    // Transpose and transverse each combine a quarter turn with a horizontal
                    // mirror, in opposite directions.
                    matrix.setRotate(90);
                    matrix.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    matrix.setRotate(-90);
                    matrix.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                    return bitmap;
                default:
                    // unknown orientation: copied with the identity matrix
                    break;
            }

            try {
                // Filter true smooths the transformed pixels; for quarter turns the result's width
                // and height are swapped.
                return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            } catch (OutOfMemoryError ex) {
                ex.printStackTrace();
                rotatedBitmap = null;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return rotatedBitmap;
    }

    /**
     * Reads the orientation with Glide's ImageHeaderParser from a content stream, so no file path
     * is needed, and closes the stream right after parsing even if parsing throws. Unlike
     * rotateBitmap, the normal, undefined and unknown values and any I/O error all return the
     * input bitmap; only running out of memory during rotation returns null.
     */
    private Bitmap rotateImageFromGallery(Bitmap bitmap, Uri uri) {
        try {
            // A missing or unreadable URI throws FileNotFoundException here; it is caught below
            // and the unrotated bitmap is returned.
            InputStream inputStream = getContext().getContentResolver().openInputStream(uri);
            ImageHeaderParser imageHeaderParser = new ImageHeaderParser(inputStream);

            int orientation;
            try {
                orientation = imageHeaderParser.getOrientation();
            } finally {
                inputStream.close();
            }
            Matrix matrix = new Matrix();
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.setRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.setRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.setRotate(-90);
                    break;
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    matrix.setScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    matrix.setRotate(180);
                    matrix.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    matrix.setRotate(90);
                    matrix.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    matrix.setRotate(-90);
                    matrix.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                    return bitmap;
                case ExifInterface.ORIENTATION_UNDEFINED:
                    return bitmap;
                default:
                    return bitmap;
            }
            try {
                // Each of the six non-trivial orientations reaches this call with a matrix built
                // the same way as in rotateBitmap.
                return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            } catch (OutOfMemoryError ex) {
                ex.printStackTrace();
                return null;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }
}

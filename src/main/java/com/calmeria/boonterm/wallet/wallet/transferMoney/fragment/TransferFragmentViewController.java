/*
 * Drives the first page of a money-transfer flow, where the user picks either an in-app wallet
 * transfer or a PromptPay transfer, enters a recipient and an amount, and confirms. The typePay
 * string holds the chosen mode: checkType repaints the two mode cards and clears the fields, while
 * QR scans and bill-QR lookups switch to PromptPay directly, lock the recipient field and record
 * this in isScan. On confirm, onClickConfirm validates the form and then follows one of two paths.
 * The wallet path asks the server for a fee and then runs checkKyc; the PromptPay path checks the
 * stored KYC status and then runs a sending lookup. Each successful path posts the collected
 * details on RxBus and calls mController.onNextPage(1); picked contacts return with request code
 * 1051 and scanned codes with 1077, the latter possibly going through callCheckBillPromptpay and
 * callBillPromptpay to open QrPromptpayActivity.
 */
package com.calmeria.boonterm.wallet.wallet.transferMoney.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragmentWithToolBar;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;
import com.calmeria.boonterm.wallet.custom.ui.OnSingleClickListener;
import com.calmeria.boonterm.wallet.kycdata.NewKycActivity;
import com.calmeria.boonterm.wallet.main.ApplicationConfigData;
import com.calmeria.boonterm.wallet.main.ApplicationConfigDataPreference;
import com.calmeria.boonterm.wallet.model.AccountHelper;
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.service.Manage;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.login.bean.UserDataModel;
import com.calmeria.boonterm.wallet.service.wallet.WalletService;
import com.calmeria.boonterm.wallet.service.wallet.bean.CheckUserResponseModel;
import com.calmeria.boonterm.wallet.service.wallet.bean.ResponseCheckQr;
import com.calmeria.boonterm.wallet.setting.faq.FaqDialogFragmentViewController;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.utility.RealmUtill;
import com.calmeria.boonterm.wallet.utility.Utils;
import com.calmeria.boonterm.wallet.wallet.qr.QrPromptpayActivity;
import com.calmeria.boonterm.wallet.wallet.qr.model.BillPromptpayReq;
import com.calmeria.boonterm.wallet.wallet.qr.model.BillPromptpayRes;
import com.calmeria.boonterm.wallet.wallet.transferMoney.FragmentPageAdapter;
import com.calmeria.boonterm.wallet.wallet.transferMoney.TransferMoneyActivity;
import com.calmeria.boonterm.wallet.wallet.transferMoney.model.SendingLookupReq;
import com.calmeria.boonterm.wallet.wallet.transferMoney.model.SendingLookupRes;
import com.calmeria.boonterm.wallet.bill.barcode.ScannerQrActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.inthecheesefactory.thecheeselibrary.fragment.support.v4.app.bus.ActivityResultBus;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.squareup.otto.Subscribe;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;

public class TransferFragmentViewController extends BaseFragmentWithToolBar {
    /**
     * Remote Config key read by fetchWelcome. A value of "0" disables the PromptPay card, and any
     * other value, including a missing one, enables it.
     */
    private static final String STATUS_PROMPT_PAY = "status_prompt_pay";
    @BindView(R.id.edittext_money)
    EditText edittextMoney;
    private String current = "";

    @BindView(R.id.edittext_note)
    EditText edittextNote;

    @BindView(R.id.image_profile)
    CircleImageView imageProfile;
    @BindView(R.id.btn_confirm)
    ButtonOrange btnConfirm;
    String mobileNo;
    String idCard;
    @BindView(R.id.faqPromptpay)
    TextView faqPromptpay;

    @BindView(R.id.btn_open_my_qr)
    ImageView btnOpenMyQr;
    @BindView(R.id.btn_open_contact)
    ImageView btnOpenContact;
    @BindView(R.id.img_bewallet)
    ImageView img_bewallet;
    @BindView(R.id.img_prompt)
    ImageView img_prompt;
    @BindView(R.id.btnBewallet)
    CardView btnBewallet;
    @BindView(R.id.btnPromtpay)
    CardView btnPromtpay;
    /**
     * Selected transfer mode, either "PromptPay" or "Bewallet". It starts empty, and checkType and
     * onClickConfirm only test for "PromptPay", so the empty start value behaves exactly like the
     * wallet mode.
     */
    private String typePay = "";
    private Observable<UserDataModel> observable;

    /**
     * Receives onNextPage(1) once a wallet or PromptPay check succeeds. It is taken in onAttach
     * from the parent fragment, or from the host activity when there is no parent.
     */
    private FragmentPageAdapter.OnNextPage mController;

    @BindView(R.id.edittext_telephone)
    AutoCompleteTextView edittextTelephone;

    @BindView(R.id.input_edit_telephone)
    TextInputLayout inputEditTelephone;
    private String confirmStatus;
    /**
     * Amount parsed in onClickConfirm. checkTransferUser adds fee to it before comparing against
     * the wallet balance.
     */
    private double money;
    /**
     * Fee returned by the checkTransferUser call; checkKyc later passes it to the detail page.
     */
    private double fee;
    /**
     * Recipient proxy type chosen by checkTransferUserPromptpay from the recipient length, right
     * before the sending lookup.
     */
    String toProxyType;
    /**
     * True when the PromptPay recipient came from a scan (ReceiveScan or a bill-QR lookup).
     * checkTransferUserPromptpay then sends typeofSender "S" instead of "E". Tapping the PromptPay
     * card resets it to false.
     */
    private boolean isScan;

    /**
     * The argument bundle is left empty and nothing in this class reads arguments.
     */
    public static TransferFragmentViewController newInstance() {
        TransferFragmentViewController fragment = new TransferFragmentViewController();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Last amount parsed from the money field, stored both when that field loses focus and on
     * confirm.
     */
    private double amount;
    @BindView(R.id.text_balance)
    TextView textBalance;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.new_fragment_wallet_transfer_money, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root consumes touch events, so taps on empty areas of this page do not reach
        // views lying underneath it.
        v.setClickable(true);
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The controller comes from the parent fragment when one exists, otherwise from the
        // activity. Either must implement FragmentPageAdapter.OnNextPage, or attaching fails with
        // a ClassCastException naming the offending class.
        if (getParentFragment() != null) {
            try {
                mController = (FragmentPageAdapter.OnNextPage) getParentFragment();
            } catch (ClassCastException e) {
                throw new ClassCastException(
                        getParentFragment().getClass().getName() + " must implement " + TransferFragmentViewController.class.getName());
            }
        } else {
            try {
                mController = (FragmentPageAdapter.OnNextPage) (Activity) context;
            } catch (ClassCastException e) {
                throw new ClassCastException(
                        context.getClass().getName() + " must implement " + TransferFragmentViewController.class.getName());
            }
        }
        // mActivity is set only for an Activity context. The network failure callbacks check it
        // before posting work to the UI thread.
        if (context instanceof Activity) {
            this.mActivity = (Activity) context;
        }
    }

    @Override
    public void onContentViewCreated(View contentView, Bundle savedInstanceState) {
        super.onContentViewCreated(contentView, savedInstanceState);
        // Binds the views here. onActivityCreated uses them right away, so it relies on this
        // binding having run first.
        ButterKnife.bind(this, contentView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registering lets ReceiveScan receive ScanQr events. It is paired with the unregister
        // call in onDestroyView.
        ActivityResultBus.getInstance().register(this);
        mobileNo = AccountHelper.getInstance().getAccountData().getMobilePhoneNo();
        textBalance.setText(AccountHelper.getInstance().getAccountData().getWallet().getBalanceAmountStr());
        // typePay is still empty at this point, so this paints the wallet mode and clears both
        // input fields.
        checkType();

        faqPromptpay.setPaintFlags(faqPromptpay.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        faqPromptpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a FAQ dialog whose page content comes from Manage's web info data.
                FaqDialogFragmentViewController.newInstance("รู้จักกับพร้อมเพย์?", Manage.getInstance().getWebInfoData().getFaqPromptpay()).show(getFragmentManager(), "faqPromptpay");
            }
        });
        btnConfirm.setContent(getString(R.string.text_confirm), new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                onClickConfirm();
            }
        });
        btnOpenMyQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does not open a screen here. It posts a TransferMoneyActivity.MyQr event on the
                // result bus.
                ActivityResultBus.getInstance().postQueue(new TransferMoneyActivity.MyQr());
            }
        });


        // When the account has no file URL, an empty string is loaded, so the new_profile_main
        // placeholder remains shown.
        Glide.with(getContext()).load(TextUtils.isEmpty(AccountHelper.getInstance().getAccountData().getFileUrl()) ? "" : AccountHelper.getInstance().getAccountData().getFileUrl()).asBitmap().
                placeholder(R.drawable.new_profile_main).
                into(imageProfile);


        edittextMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (edittextMoney != null) {
                    if (!hasFocus) {
                        // When focus leaves the field, commas are stripped and the text is parsed,
                        // with empty text treated as "0". For example, "1,500" becomes 1500.0 and
                        // the field is rewritten with Utils.getNumber(1500.0).
                        amount = Double.valueOf(!TextUtils.isEmpty(edittextMoney.getText().toString().trim()) ? edittextMoney.getText().toString().trim().replace(",", "") : "0");
                        edittextMoney.setText(Utils
                                .getNumber(amount));
                    }

                }
            }
        });

        // Developer mode is turned off here, so fetchWelcome always uses the 3600-second cache
        // expiration rather than 0. Defaults come from R.xml.remote_config_defaults.
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        mFirebaseRemoteConfig.setConfigSettings(configSettings);
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
        // fetchWelcome first applies the already available value, then refreshes the PromptPay
        // card again once the fetch completes.
        fetchWelcome();

        // Fills the recipient autocomplete with phone numbers stored in Realm. The array size and
        // indices come from the same getRealm() list.
        String[] array = new String[RealmUtill.getRealm().size()];
        for (int i = 0; i < RealmUtill.getRealm().size(); i++) {
            array[i] = RealmUtill.getRealm().get(i).getPhoneNumber();
        }

        ArrayAdapter adapter = new ArrayAdapter(getContext(), android.R.layout.simple_dropdown_item_1line, array);

        edittextTelephone.setAdapter(adapter);
        // A threshold of 1 shows suggestions as soon as a single character has been typed.
        edittextTelephone.setThreshold(1);

        Intent pickContactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);

        // The contact button is shown only when some app can handle a phone pick intent.
        // openContact repeats this check before launching.
        if (pickContactIntent.resolveActivity(getContext().getPackageManager()) != null) {
            btnOpenContact.setVisibility(View.VISIBLE);
        } else {
            btnOpenContact.setVisibility(View.GONE);
        }
        btnBewallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-enabling the field undoes the lock set after a scan, even when the wallet
                // mode is already selected.
                edittextTelephone.setEnabled(true);
                // checkType runs only on an actual change of mode, because it clears the recipient
                // and amount fields.
                if (!typePay.equals("Bewallet")) {
                    typePay = "Bewallet";
                    checkType();
                }

            }
        });
        btnPromtpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!typePay.equals("PromptPay")) {
                    // A manual switch to PromptPay means the recipient no longer comes from a
                    // scan, so isScan is reset to false.
                    isScan = false;
                    typePay = "PromptPay";
                    checkType();
                }
            }
        });

    }

    private void fetchWelcome() {

        // The one-element array lets the completion callback below overwrite the value.
        final String[] data = {mFirebaseRemoteConfig.getString(STATUS_PROMPT_PAY)};
        if (data[0].equals("0")) {
            btnPromtpay.setEnabled(false);
        } else {
            btnPromtpay.setEnabled(true);
        }
        // Cache expiration is given in seconds: 3600 means one hour, and 0 is used only in
        // developer mode.
        long cacheExpiration = 3600;
        if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }

        mFirebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        try {
                            if (task.isSuccessful()) {
                                // Fetched values are activated only on success. The flag is
                                // re-read either way, so a failed fetch keeps the previous or
                                // default value.
                                mFirebaseRemoteConfig.activateFetched();
                            }
                            data[0] = mFirebaseRemoteConfig.getString(STATUS_PROMPT_PAY);
                            if (data[0].equals("0")) {
                                btnPromtpay.setEnabled(false);
                            } else {
                                btnPromtpay.setEnabled(true);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ActivityResultBus.getInstance().unregister(this);
    }

    /**
     * Applies the current typePay to the screen, re-enables both fields and clears them. In
     * PromptPay mode the recipient may be up to 15 characters, so a phone number, national ID or
     * e-wallet ID fits. Any other mode limits it to 10 characters, which is a phone number.
     */
    public void checkType() {
        edittextTelephone.setEnabled(true);
        edittextMoney.setEnabled(true);
        if (typePay.equals("PromptPay")) {
            faqPromptpay.setVisibility(View.VISIBLE);
            img_prompt.setImageResource(R.drawable.prom);
            img_bewallet.setImageResource(R.drawable.logo_app_gray);
            img_bewallet.setAlpha(0.3f);
            img_prompt.setAlpha(1f);
            btnBewallet.setCardBackgroundColor(Color.WHITE);
            btnPromtpay.setCardBackgroundColor(0xfffd8200);
            edittextTelephone.setText("");
            inputEditTelephone.setHint("เบอร์โทรศัพท์มือถือ/รหัสบัตรประชาชน/อี-วอลเล็ทไอดี");
            edittextMoney.setText("");
            // 15 is the longest recipient length that checkTransferUserPromptpay accepts, matching
            // EWALLETID.
            edittextTelephone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        } else {
            faqPromptpay.setVisibility(View.GONE);
            img_bewallet.setImageResource(R.drawable.logo_app);
            img_prompt.setImageResource(R.drawable.prom_gray);
            img_prompt.setAlpha(0.3f);
            img_bewallet.setAlpha(1f);
            btnBewallet.setCardBackgroundColor(0xfffd8200);
            btnPromtpay.setCardBackgroundColor(Color.WHITE);
            edittextTelephone.setText("");
            inputEditTelephone.setHint("เบอร์โทรศัพท์มือถือผู้รับ");
            edittextMoney.setText("");
            edittextTelephone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }
    }

    /**
     * Bus event carrying a scanned recipient (value) and amount as strings. A null value asks
     * ReceiveScan to open the camera scanner instead.
     */
    public static class ScanQr {
        String value;
        String amount;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    @Subscribe
    public void ReceiveScan(ScanQr scanQr) {
        // With no value, the else branch starts the camera scan through the permissions
        // dispatcher.
        if (scanQr.getValue() != null) {
            final String[] data = new String[1];
            // International prefix 0066 becomes the local leading 0
            if (scanQr.getValue().substring(0, 4).equals("0066")) {
                data[0] = "0" + scanQr.getValue().substring(4);
            } else {
                data[0] = scanQr.getValue();
            }
            // Switches to PromptPay mode by setting the views directly rather than through
            // checkType, because checkType would clear the prefilled recipient and amount.
            edittextTelephone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
            typePay = "PromptPay";
            isScan = true;
            faqPromptpay.setVisibility(View.VISIBLE);
            img_prompt.setImageResource(R.drawable.prom);
            img_bewallet.setImageResource(R.drawable.logo_app_gray);
            img_bewallet.setAlpha(0.3f);
            img_prompt.setAlpha(1f);
            btnBewallet.setCardBackgroundColor(Color.WHITE);
            btnPromtpay.setCardBackgroundColor(0xfffd8200);
            inputEditTelephone.setHint("เบอร์โทรศัพท์มือถือ/รหัสบัตรประชาชน/อี-วอลเล็ทไอดี");
            edittextTelephone.setText(data[0]);
            // The scanned recipient is locked. Tapping the wallet card unlocks it again.
            edittextTelephone.setEnabled(false);
            // The amount string is parsed as a double and reformatted with Utils.getNumber for
            // display.
            edittextMoney.setText(Utils.getNumber(Double.parseDouble(scanQr.getAmount())));
        } else {
            // Starts the camera scan through the permissions dispatcher rather than calling
            // openCamenraScanQrl directly.
            TransferFragmentViewControllerPermissionsDispatcher.openCamenraScanQrlWithCheck(this);
        }

    }


    @OnClick(R.id.btn_open_contact)
    public void onClickOpenContact() {
        // Routes through the permissions dispatcher instead of calling openContact directly.
        TransferFragmentViewControllerPermissionsDispatcher.openContactWithCheck(this);
    }

    public void openContact() {
        Intent pickContactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);

        if (pickContactIntent.resolveActivity(getContext().getPackageManager()) != null) {
            // 1051 is the request code that onActivityResult matches to read back the picked
            // contact.
            startActivityForResult(pickContactIntent, 1051);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the dispatcher can finish the camera or contact action that was waiting on
        // a permission.
        TransferFragmentViewControllerPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result for 1051 is handled whenever data is present. resultCode is not checked,
        // because a cancelled pick returns no intent.
        if (requestCode == 1051 && intent != null) {
            Uri contact1 = intent.getData();
            Cursor cursor = getActivity().getContentResolver().query(contact1, null, null, null, null);
            cursor.moveToFirst();
            // Email.DATA and Phone.NUMBER both name the generic DATA1 column, so on a phone row
            // this reads the phone number.
            int phoneIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);
            String num = cursor.getString(phoneIndex);
            cursor.close();
            // For example "081-234 5678" becomes "0812345678". A leading "+66" becomes "0", and
            // any other "+" is turned into "0".
            String result = num.replace(" ", "").replace("-", "");
            result = result.startsWith("+66") ? "0" + result.substring(3) : result.replace("+", "0");
            edittextTelephone.setText(result);
        } else if (requestCode == 1077) {
            if (resultCode == Activity.RESULT_OK) {
                String result = intent.getStringExtra("code");
                // Each space becomes the two characters "/r" (a slash followed by r) before the
                // content checks and before the text is sent on.
                result = result.replace(" ", "/r");
                // The checks are case-insensitive. Text without "vd-store" or "vending" that
                // contains "A0000" goes to the bill-QR lookup. Otherwise a result of exactly 10
                // characters is used as the recipient phone number, and anything else is ignored.
                if (!result.toLowerCase().contains("vd-store".toLowerCase()) && !result.toLowerCase().contains("vending".toLowerCase())
                        && result.toLowerCase().contains("A0000".toLowerCase())) {
                    callCheckBillPromptpay(result);
                } else if (result.length() == 10) {
                    edittextTelephone.setText(result);
                }
            }

        }
    }

    private void callCheckBillPromptpay(String result) {
        // Pre-fills the fixed sender-side fields and zero fees. The recipient, references and
        // amount are filled in only for tags "30" and "31". The one-element array lets the
        // callback update the request.
        final BillPromptpayReq[] billPromptpayReq = {new BillPromptpayReq()};
        billPromptpayReq[0].setToProxyType("BILLERID");
        billPromptpayReq[0].setTerminalType("80");
        billPromptpayReq[0].setFromProxyType("MSISDN");
        billPromptpayReq[0].setFromProxyValue(ApplicationConfigData.prefs().getTelephone());
        billPromptpayReq[0].setRqAppId("BEWT");
        billPromptpayReq[0].setFeeAmount("0.00");
        billPromptpayReq[0].setTransfererFee("0.00");
        billPromptpayReq[0].setTransfereeFee("0.00");
        billPromptpayReq[0].setTypeofSender("S");


        // The scanned text is sent to getCheckQrCode. The returned tag decides whether the form is
        // filled ("29") or a bill request is sent on ("30", "31"). Any other tag does nothing.
        ServiceGenerator.createServiceWithSession(WalletService.class).getCheckQrCode(result).enqueue(new Callback<ResponseCheckQr>() {
            @Override
            public void onResponse(Call<ResponseCheckQr> call, Response<ResponseCheckQr> response) {
                DialogHelper.hideLoadingDialog();
                ResponseCheckQr responseCheckQr = response.body();
                // Success needs both a body and its success flag. Otherwise a present body shows
                // its error description, and a missing body is passed to the session-expiry check.
                if (responseCheckQr != null && responseCheckQr.isSuccess()) {
                    String money;
                    // A QR result with no amount is treated as "0.00". For tags "30" and "31",
                    // callBillPromptpay then skips the server call and opens QrPromptpayActivity
                    // directly.
                    if (responseCheckQr.getResult().getAmount() != null) {
                        money = responseCheckQr.getResult().getAmount();
                    } else {
                        money = "0.00";
                    }

                    // Tag "29" fills the PromptPay form, locks the recipient and sets isScan, like
                    // ReceiveScan does. A leading "0066" becomes "0", so "0066812345678" turns
                    // into "0812345678". An empty value is kept as is.
                    if (responseCheckQr.getResult().getTag().equals("29")) {

                        final String[] data = new String[1];
                        if (responseCheckQr.getResult().getToProxyValue().isEmpty()) {
                            data[0] = responseCheckQr.getResult().getToProxyValue();
                        } else {
                            if (responseCheckQr.getResult().getToProxyValue().substring(0, 4).equals("0066")) {
                                data[0] = "0" + responseCheckQr.getResult().getToProxyValue().substring(4);
                            } else {
                                data[0] = responseCheckQr.getResult().getToProxyValue();
                            }
                        }
                        // Sets the PromptPay views directly rather than through checkType, so the
                        // recipient and amount set below are not cleared.
                        typePay = "PromptPay";

                        edittextTelephone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});

                        faqPromptpay.setVisibility(View.VISIBLE);
                        img_prompt.setImageResource(R.drawable.prom);
                        img_bewallet.setImageResource(R.drawable.logo_app_gray);
                        img_bewallet.setAlpha(0.3f);
                        img_prompt.setAlpha(1f);
                        btnBewallet.setCardBackgroundColor(Color.WHITE);
                        btnPromtpay.setCardBackgroundColor(0xfffd8200);
                        inputEditTelephone.setHint("เบอร์โทรศัพท์มือถือ/รหัสบัตรประชาชน/อี-วอลเล็ทไอดี");
                        edittextTelephone.setText(data[0]);
                        edittextTelephone.setEnabled(false);

                        isScan=true;
                        edittextMoney.setText(Utils.getNumber(Double.parseDouble(money)));

                    } else if (responseCheckQr.getResult().getTag().equals("30")) {
                        // Tag "30" copies the recipient and the three bill references, and uses
                        // the recipient value as the sender reference. It sends the request only
                        // when the stored status is "verified"; otherwise it shows the how-to
                        // dialog.
                        billPromptpayReq[0].setToProxyValue(responseCheckQr.getResult().getToProxyValue());
                        billPromptpayReq[0].setBillReference1(responseCheckQr.getResult().getBillReference1());
                        billPromptpayReq[0].setBillReference2(responseCheckQr.getResult().getBillReference2());
                        billPromptpayReq[0].setBillReference3(responseCheckQr.getResult().getBillReference3());
                        billPromptpayReq[0].setTranAmount(money);
                        billPromptpayReq[0].setSenderReferenceNo(billPromptpayReq[0].getToProxyValue());
                        if (ApplicationConfigDataPreference.getInstance().getStatus() != null && ApplicationConfigDataPreference.getInstance().getStatus().equals("verified")) {
                            callBillPromptpay(billPromptpayReq[0]);
                        } else {
                            FaqDialogFragmentViewController.newInstance("วิธีการผูกบัญชีพร้อมเพย์", Manage.getInstance().getWebInfoData().getHowToPromptpay()).show(getActivity().getSupportFragmentManager(), "HowToPromptpay");
                        }

                    } else if (responseCheckQr.getResult().getTag().equals("31")) {

                        // Tag "31" builds the same request as tag "30" but calls callBillPromptpay
                        // without checking the verification status.
                        billPromptpayReq[0].setToProxyValue(responseCheckQr.getResult().getToProxyValue());
                        billPromptpayReq[0].setBillReference1(responseCheckQr.getResult().getBillReference1());
                        billPromptpayReq[0].setBillReference2(responseCheckQr.getResult().getBillReference2());
                        billPromptpayReq[0].setBillReference3(responseCheckQr.getResult().getBillReference3());
                        billPromptpayReq[0].setSenderReferenceNo(billPromptpayReq[0].getToProxyValue());
                        billPromptpayReq[0].setTranAmount(money);
                        callBillPromptpay(billPromptpayReq[0]);

                    }

                } else {
                    // hideLoadingDialog is called again before the alert. The session-expiry path
                    // receives the raw error body and the original request.
                    if (responseCheckQr != null) {
                        DialogHelper.hideLoadingDialog();
                        DialogHelper.showAlertDialog(getActivity(), "", responseCheckQr.getErrorDescription(), null);
                    } else {
                        ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseCheckQr> call, Throwable t) {
                // Network failures hide the loading dialog and pass the message to
                // ServiceUtils.handleFailure.
                DialogHelper.hideLoadingDialog();
                ServiceUtils.handleFailure(getActivity(), t.getMessage());
            }
        });
    }


    private void callBillPromptpay(BillPromptpayReq billPromptpayReq) {
        // The loading dialog shown here is hidden on every path: direct navigation, each callback
        // branch, and the catch block.
        DialogHelper.showLoadingDialog(getActivity());
        try {
            // A parsed amount of exactly zero skips the server call. QrPromptpayActivity then
            // receives only the request and the amount string, with no
            // "ResponseVerificationMember" extra.
            if (Double.valueOf(billPromptpayReq.getTranAmount()) == 0) {
                DialogHelper.hideLoadingDialog();
                Intent intent = new Intent(getContext(), QrPromptpayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("Req", billPromptpayReq);
                bundle.putString("money", billPromptpayReq.getTranAmount());
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                WalletService service = ServiceGenerator.createServiceWithSession(WalletService.class);
                Call<BillPromptpayRes> call;
                // One fixed biller value goes to billBmkinfo and every other value goes to
                // billpromptpayinfo. Both take the same request type and return BillPromptpayRes.
                if (billPromptpayReq.getToProxyValue().equals("010755600066322")) {
                    call = service.billBmkinfo(billPromptpayReq);
                } else {
                    call = service.billpromptpayinfo(billPromptpayReq);
                }


                // The amount string is captured here so the callback can pass it on as the "money"
                // extra.
                String finaMoney = billPromptpayReq.getTranAmount();
                call.enqueue(new Callback<BillPromptpayRes>() {
                    @Override
                    public void onResponse(Call<BillPromptpayRes> call, Response<BillPromptpayRes> response) {
                        DialogHelper.hideLoadingDialog();
                        BillPromptpayRes responseVerificationMemberRes = response.body();
                        // Navigation needs the success flag, a result, and response code "0000".
                        // Other outcomes show the result's error description when a result exists,
                        // otherwise the top-level one.
                        if (responseVerificationMemberRes != null && responseVerificationMemberRes.getSuccess()) {
                            if (responseVerificationMemberRes.getResult() != null && "0000".equals(responseVerificationMemberRes.getResult().getResponseCode())) {
                                Intent intent = new Intent(getContext(), QrPromptpayActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("ResponseVerificationMember", responseVerificationMemberRes.getResult());
                                bundle.putSerializable("Req", billPromptpayReq);
                                bundle.putString("money", finaMoney);
                                intent.putExtras(bundle);
                                startActivity(intent);

                            } else {
                                if (responseVerificationMemberRes.getResult() != null) {
                                    DialogHelper.showAlertDialog(getActivity(), "", responseVerificationMemberRes.getResult().getErrorDescription(), null);
                                } else {
                                    DialogHelper.showAlertDialog(getActivity(), "", responseVerificationMemberRes.getErrorDescription(), null);
                                }

                            }
                        } else {
                            // With no body, the error body and request go to the session-expiry
                            // check instead of an alert.
                            if (responseVerificationMemberRes != null) {
                                DialogHelper.hideLoadingDialog();
                                DialogHelper.showAlertDialog(getActivity(), "", responseVerificationMemberRes.getResult() != null ? responseVerificationMemberRes.getResult().getErrorDescription() : responseVerificationMemberRes.getErrorDescription(), null);
                            } else {
                                ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BillPromptpayRes> call, Throwable t) {
                        DialogHelper.hideLoadingDialog();
                        ServiceUtils.handleFailure(getActivity(), t.getMessage());
                    }
                });

            }
        } catch (Exception e) {
            // Exceptions thrown while building or sending the call, for example a non-numeric
            // amount in Double.valueOf, hide the loading dialog and show failMessage.
            DialogHelper.hideLoadingDialog();
            failMessage(e.getMessage());
        }


    }

    private void callCheckKyc() {
        // PromptPay transfers require a stored status of exactly "verified". Otherwise the how-to
        // dialog opens and no lookup is made.
        if (ApplicationConfigDataPreference.getInstance().getStatus() != null && ApplicationConfigDataPreference.getInstance().getStatus().equals("verified")) {
            checkTransferUserPromptpay();
        } else {
            FaqDialogFragmentViewController.newInstance("วิธีการผูกบัญชีพร้อมเพย์", Manage.getInstance().getWebInfoData().getHowToPromptpay()).show(getFragmentManager(), "HowToPromptpay");
        }


    }


    private void failMessage(String message) {
        // Shows an error-type SweetAlert dialog with the given message. Its confirm button only
        // dismisses it.
        SweetAlertDialog pDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.ERROR_TYPE);
        pDialog.setContentText(message)
                .setTitleText("เกิดข้อผิดพลาด")
                .setConfirmText("ตกลง")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                })
                .show();
    }

    private void onClickConfirm() {

        // The amount is normalised before validation, with empty text becoming 0. The validators
        // and the branches below read the field again, so they depend on Utils.getNumber output
        // parsing again once commas are removed.
        amount = Double.valueOf(!TextUtils.isEmpty(edittextMoney.getText().toString().trim()) ? edittextMoney.getText().toString().trim().replace(",", "") : "0");
        edittextMoney.setText(Utils
                .getNumber(amount));

        // PromptPay compares only the amount with the balance before the KYC check. The wallet
        // path instead learns its fee from the server and compares amount plus fee in
        // checkTransferUser.
        if (typePay.equals("PromptPay")) {
            if (checkValidPrompt()) {
                money = Double.valueOf(edittextMoney.getText().toString().trim().replace(",", ""));
                // The amount is compared with the raw wallet balance. An amount equal to the
                // balance passes.
                if (money > AccountHelper.getInstance().getAccountData().getWallet().getBalanceAmount()) {
                    DialogHelper.showAlertDialog(getActivity(), getContext().getResources()
                            .getString(R.string.text_dialog_title), getContext().getString(R.string.text_account_balance_not_enouge), null);
                } else {
                    callCheckKyc();
                }
            }
        } else {
            // The wallet path checks the recipient phone, self-transfer, amount and note before
            // asking the server.
            if (checkValid()) {
                money = Double.valueOf(edittextMoney.getText().toString().trim().replace(",", ""));
                checkTransferUser();
            }
        }
    }

    private void checkTransferUser() {
        DialogHelper.showLoadingDialog(getActivity());
        // Sends the trimmed recipient and the comma-free amount. The response gives the fee and
        // the recipient data that checkKyc passes on.
        ServiceGenerator.createServiceWithSession(WalletService.class).checkTransferUser(edittextTelephone.getText().toString().trim(), Double.valueOf(edittextMoney.getText().toString().trim().replace(",", ""))).enqueue(new Callback<CheckUserResponseModel>() {
            @Override
            public void onResponse(Call<CheckUserResponseModel> call, Response<CheckUserResponseModel> response) {

                CheckUserResponseModel checkResponseModel = response.body();
                DialogHelper.hideLoadingDialog();
                if (checkResponseModel != null && checkResponseModel.isSuccess()) {
                    // The fee is stored in the field so checkKyc can include it in the detail-page
                    // event.
                    fee = checkResponseModel.getResult().getFee();
                    // For example, with a balance of 100.00, an amount of 99.50 and a fee of 1.00,
                    // the total is 100.50, which is above 100.00, so the insufficient-balance
                    // alert is shown.
                    if (money + fee > AccountHelper.getInstance().getAccountData().getWallet().getBalanceAmount()) {
                        DialogHelper.showAlertDialog(getActivity(), getContext().getResources()
                                .getString(R.string.text_dialog_title), getContext().getString(R.string.text_account_balance_not_enouge), null);
                    } else {
                        DialogHelper.hideLoadingDialog();
                        checkKyc(checkResponseModel);
                    }
                } else {
                    // Any unsuccessful response, with or without a body, goes to the
                    // session-expiry check.
                    ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<CheckUserResponseModel> call, Throwable t) {
                // Failure handling runs on the UI thread through mActivity and is skipped when no
                // activity was attached.
                if (mActivity != null) {
                    mActivity.runOnUiThread(() -> {
                        DialogHelper.hideLoadingDialog();
                        ServiceUtils.handleFailure(getActivity(), t.getMessage());
                    });
                }
            }
        });
    }

    private void checkTransferUserPromptpay() {
        // The recipient length picks the proxy type. For example, "0812345678" has length 10 and
        // gives MSISDN, 13 characters give NATID and 15 give EWALLETID. Any other length, such as
        // 12, shows the invalid-input alert and stops.
        if (edittextTelephone.length() == 10) {
            toProxyType = "MSISDN";
        } else if (edittextTelephone.length() == 13) {
            toProxyType = "NATID";
        } else if (edittextTelephone.length() == 15) {
            toProxyType = "EWALLETID";
        } else {
            DialogHelper.showAlertDialog(getActivity(), getContext().getResources()
                    .getString(R.string.text_dialog_title), getContext().getResources().getString(R.string.text_alert_invalid_input_value), null);

            return;
        }


        // The amount string without commas is sent in the request and then copied into the lookup
        // result on success.
        String tranamount = edittextMoney.getText().toString().trim().replace(",", "");

        SendingLookupReq sendingLookupReq = new SendingLookupReq();
        sendingLookupReq.setToProxyType(toProxyType);
        sendingLookupReq.setToProxyValue(edittextTelephone.getText().toString().trim());
        sendingLookupReq.setTerminalType("80");
        sendingLookupReq.setTranAmount(tranamount);
        // Scanned recipients send typeofSender "S", and typed ones send "E".
        if (isScan) {
            sendingLookupReq.setTypeofSender("S");
        } else {
            sendingLookupReq.setTypeofSender("E");
        }
        DialogHelper.showLoadingDialog(getActivity());
        ServiceGenerator.createServiceWithSession(WalletService.class).sendingLookup(sendingLookupReq).enqueue(new Callback<SendingLookupRes>() {
            @Override
            public void onResponse(Call<SendingLookupRes> call, Response<SendingLookupRes> response) {
                SendingLookupRes responseVerificationMemberRes = response.body();
                DialogHelper.hideLoadingDialog();
                try {
                    // Moving on needs the success flag, a result, and response code "0000". Other
                    // outcomes show the result's error description when available, otherwise the
                    // top-level one.
                    if (responseVerificationMemberRes != null && responseVerificationMemberRes.getSuccess()) {
                        if (responseVerificationMemberRes.getResult() != null && "0000".equals(responseVerificationMemberRes.getResult().getResponseCode())) {
                            DialogHelper.hideLoadingDialog();
                            responseVerificationMemberRes.getResult().setTranAmount(tranamount);
                            // Publishes the request, the lookup result and the trimmed note (null
                            // when the note is empty) on RxBus before switching to page 1.
                            RxBus.getInstance().send(new TransferDetailFragmentViewController.UpdateTransferMoneyPrompt(sendingLookupReq, responseVerificationMemberRes, edittextNote.getText().toString().length() != 0 ? edittextNote.getText().toString().trim() : null));
                            mController.onNextPage(1);
                        } else {
                            if (responseVerificationMemberRes.getResult() != null) {
                                DialogHelper.showAlertDialog(getActivity(), "", responseVerificationMemberRes.getResult().getErrorDescription(), null);
                            } else {
                                DialogHelper.showAlertDialog(getActivity(), "", responseVerificationMemberRes.getErrorDescription(), null);
                            }

                        }
                    } else {
                        if (responseVerificationMemberRes != null) {
                            DialogHelper.showAlertDialog(getActivity(), "", responseVerificationMemberRes.getResult() != null ? responseVerificationMemberRes.getResult().getErrorDescription() : responseVerificationMemberRes.getErrorDescription(), null);
                        } else {
                            ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                        }
                    }
                } catch (Exception e) {
                    // Any exception while handling the response is shown as an alert with its
                    // message.
                    DialogHelper.showAlertDialog(getActivity(), "", e.getMessage(), null);
                }
            }

            @Override
            public void onFailure(Call<SendingLookupRes> call, Throwable t) {
                if (mActivity != null) {
                    mActivity.runOnUiThread(() -> {
                        DialogHelper.hideLoadingDialog();
                        ServiceUtils.handleFailure(getActivity(), t.getMessage());
                    });
                }
            }
        });
    }

    /**
     * Validates the wallet form in order: phone format, not the user's own number, a non-zero
     * amount, an amount of at least 1, then the note if one is present. The first failure shows
     * its alert and returns false.
     */
    private boolean checkValid() {
        double money;
        if (TextUtils.isEmpty(edittextMoney.getText().toString().trim())) {
            money = 0;
        } else {
            money = Double.valueOf(edittextMoney.getText().toString().trim().replace(",", ""));
        }


        // Utils.checkValidPhoneNumber decides the format. The 10-character input filter in wallet
        // mode only caps the length.
        if (!Utils.checkValidPhoneNumber(edittextTelephone.getText().toString().trim())) {
            DialogHelper.showAlertDialog(getActivity(), getContext().getResources()
                            .getString(R.string.text_dialog_title),
                    getString(R.string.text_alert_enter_telephone_number)
                    ,
                    null
            );
            return false;
        }

        // Compared case-insensitively with the telephone stored in ApplicationConfigData prefs,
        // which blocks a transfer to oneself.
        if (edittextTelephone.getText().toString().trim().equalsIgnoreCase(ApplicationConfigData.prefs().getTelephone())) {
            DialogHelper.showAlertDialog(getActivity(), getContext().getResources()
                            .getString(R.string.text_dialog_title),
                    getContext().getString(R.string.text_cannot_transfer_account_owner)
                    ,
                    null
            );
            return false;
        }


        // Zero, including an empty field, gets the enter-amount message, while values between 0
        // and 1, such as 0.50, get the range alert below.
        if (money == 0) {
            DialogHelper.showAlertDialog(getActivity(), getContext().getResources()
                            .getString(R.string.text_dialog_title),
                    getString(R.string.text_alert_enter_money)
                    ,
                    null
            );
            return false;
        }
        if (money < 1) {
            DialogHelper.showAlertDialog(getActivity(), "จำนวนเงินไม่ถูกต้อง",
                    "สามารถโอนเงินได้ครั้งละ 1.00-10,000.00 บาท",
                    null
            );
            return false;
        }

        // The note is optional and is validated only when its trimmed text is not empty.
        if (!TextUtils.isEmpty(edittextNote.getText().toString().trim())) {
            if (!Utils.checkValidNote(edittextNote.getText().toString().trim())) {
                DialogHelper.showAlertDialog(getActivity(), getContext().getResources()
                                .getString(R.string.text_dialog_title),
                        getString(R.string.text_alert_transfer_note)
                        ,
                        null
                );
                return false;
            }
        }


        return true;
    }

    /**
     * Same amount and note checks as checkValid, but with no recipient checks. The PromptPay
     * recipient is checked later by its length in checkTransferUserPromptpay.
     */
    private boolean checkValidPrompt() {
        double money;
        if (TextUtils.isEmpty(edittextMoney.getText().toString().trim())) {
            money = 0;
        } else {
            money = Double.valueOf(edittextMoney.getText().toString().trim().replace(",", ""));
        }

        // Zero gets the enter-amount message, and 0 < amount < 1 gets the range alert.
        if (money == 0) {
            DialogHelper.showAlertDialog(getActivity(), getContext().getResources()
                            .getString(R.string.text_dialog_title),
                    getString(R.string.text_alert_enter_money)
                    ,
                    null
            );
            return false;
        }
        if (money < 1) {
            DialogHelper.showAlertDialog(getActivity(), "จำนวนเงินไม่ถูกต้อง",
                    "สามารถโอนเงินได้ครั้งละ 1-7,500.00 บาท",
                    null
            );
            return false;
        }

        if (!TextUtils.isEmpty(edittextNote.getText().toString().trim())) {
            if (!Utils.checkValidNote(edittextNote.getText().toString().trim())) {
                DialogHelper.showAlertDialog(getActivity(), getContext().getResources()
                                .getString(R.string.text_dialog_title),
                        getString(R.string.text_alert_transfer_note)
                        ,
                        null
                );
                return false;
            }
        }


        return true;
    }

    /**
     * The scanner is started with request code 1077, which is also put in its "code" extra.
     * onActivityResult handles the returned text.
     */
    public void openCamenraScanQrl() {
        Intent intent = new Intent(getActivity(), ScannerQrActivity.class);
        intent.putExtra("code", 1077);
        startActivityForResult(intent, 1077);
    }


    /**
     * A null Status or checkDopa is read as an empty string. "waiting" is compared
     * case-sensitively and the others ignore case. Outcomes: waiting+"Y" shows an under-review
     * message; waiting otherwise, completed+"N" or any unmatched status offers the KYC screen;
     * completed+"Y" or verified advances to the next page.
     */
    private void checkKyc(CheckUserResponseModel checkUserResponseModel) {
        // Stays null so that an empty note reaches the detail page as null.
        String note = null;
        String Status = ApplicationConfigDataPreference.getInstance().getStatus();

        String checkDopa = ApplicationConfigDataPreference.getInstance().getCheckDopa();
        if (Status == null) {
            Status = "";
        }
        if (checkDopa == null) {
            checkDopa = "";
        }

        if (Status.equals("waiting")) {
            if (checkDopa.equalsIgnoreCase("Y")) {
                DialogHelper.showAlertDialog(mActivity, getString(R.string.text_dialog_title),
                        "การยืนยันตัวตนของคุณ" + "\n" + "อยู่ระหว่างการตรวจสอบ",
                        null);
            } else {
                DialogHelper.showAlertDialogTwoWay(getActivity(), getActivity().getString(R.string.text_dialog_title),
                        "กรุณากรอกข้อมูลเพื่อยืนยันตัวตน",
                        new DialogHelper.AlertDialogCallback() {
                            @Override
                            public void onClickOK() {
                                Intent intent = new Intent(getActivity(), NewKycActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onClickCancel() {
                            }
                        });

            }

        } else if (Status.equalsIgnoreCase("completed") && checkDopa.equalsIgnoreCase("N")) {
            DialogHelper.showAlertDialogTwoWay(getActivity(), getActivity().getString(R.string.text_dialog_title),
                    "กรุณากรอกข้อมูลเพื่อยืนยันตัวตน",
                    new DialogHelper.AlertDialogCallback() {
                        @Override
                        public void onClickOK() {
                            Intent intent = new Intent(getActivity(), NewKycActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onClickCancel() {
                        }
                    });
        } else if (Status.equalsIgnoreCase("completed") && checkDopa.equalsIgnoreCase("Y") || Status.equalsIgnoreCase("verified")) {

            // The amount is parsed again from the field rather than taken from money. The fee is
            // the value stored by checkTransferUser, and the recipient picture URL comes from the
            // check result's member.
            RxBus.getInstance().send(new TransferDetailFragmentViewController.UpdateTransferMoney(Double.valueOf(edittextMoney.getText().toString().trim().replace(",", "")), fee,
                    edittextTelephone.getText().toString().trim(),
                    edittextNote.getText().toString().length() != 0 ? edittextNote.getText().toString().trim() : note,
                    checkUserResponseModel.getResult(),
                    checkUserResponseModel.getResult().getMember().getFileUrl()));
            // Page 1 is shown only after the transfer details have been sent on RxBus.
            mController.onNextPage(1);

        } else {
            DialogHelper.showAlertDialogTwoWay(getActivity(), getActivity().getString(R.string.text_dialog_title),
                    "กรุณากรอกข้อมูลเพื่อยืนยันตัวตน",
                    new DialogHelper.AlertDialogCallback() {
                        @Override
                        public void onClickOK() {
                            Intent intent = new Intent(getActivity(), NewKycActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onClickCancel() {
                        }
                    });
        }
    }

}

/*
 * Confirmation screen for a bill payment prepared by a previous QR step: it reads the verification
 * result, original request, note and amount from the launching intent, shows the amount, fee and
 * total, and on confirm checks the wallet balance before sending the payment. The request object
 * taken from the intent is filled in and posted through WalletService, and the outcome is handed
 * back to the caller with setResult before finishing. While started, the screen also listens on
 * RxBus and closes itself when a billing event arrives.
 */
package com.calmeria.boonterm.wallet.wallet.qr;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;
import com.calmeria.boonterm.wallet.custom.ui.OnSingleClickListener;
import com.calmeria.boonterm.wallet.main.ApplicationConfigData;
import com.calmeria.boonterm.wallet.model.AccountHelper;
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.wallet.WalletService;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.utility.Utils;
import com.calmeria.boonterm.wallet.wallet.qr.model.BillPromptpayReq;
import com.calmeria.boonterm.wallet.wallet.qr.model.BillPromptpayRes;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DetailActivity extends AppCompatActivity {


    @BindView(R.id.textview_title)
    TextView textviewTitle;
    @BindView(R.id.textview_campaign_cashback)
    TextView textviewCampaignCashback;
    @BindView(R.id.view_campaign_cashback)
    LinearLayout viewCampaignCashback;
    @BindView(R.id.textview_campaign_discount)
    TextView textviewCampaignDiscount;
    @BindView(R.id.view_campaign_discount)
    LinearLayout viewCampaignDiscount;
    @BindView(R.id.image_profile)
    CircleImageView imageProfile;
    @BindView(R.id.image_profile_user_destination)
    CircleImageView imageProfileUserDest;
    @BindView(R.id.textview_name)
    TextView textviewName;
    @BindView(R.id.text_transfer_money_between_account)
    TextView textTransferMoneyBetweenAccount;
    @BindView(R.id.text_note)
    LinearLayout textNote;
    @BindView(R.id.textview_money)
    TextView textviewMoney;
    @BindView(R.id.textview_include_fee)
    TextView textviewIncludeFee;
    @BindView(R.id.textview_total_money)
    TextView textviewTotalMoney;
    @BindView(R.id.btn_confirm)
    ButtonOrange btnConfirm;
    @BindView(R.id.textview_note)
    TextView textViewNote;

    /**
     * Both are parsed from intent extras in onCreate and reused by onClickConfirm for the balance
     * check.
     */
    private double fee = 0, amount = 0;


    private BillPromptpayRes.BillPromptPayResult billPromptpayRes;
    private BillPromptpayReq billRq;
    private String note;
    /**
     * Raw amount text as received, possibly with thousands separators; commas are stripped
     * wherever it is parsed or sent.
     */
    private String tranAmount;
    private CompositeSubscription compositeSubscription;

    @Override
    public void onStart() {
        super.onStart();
        // A new composite is made on each start because an RxJava 1 CompositeSubscription that was
        // unsubscribed in onStop immediately unsubscribes anything added to it later.
        compositeSubscription = new CompositeSubscription();

        // Bus events are delivered on the main thread, so finish() runs there; any other event
        // type is ignored.
        compositeSubscription.add(RxBus.getInstance().toObserverable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    if (event instanceof QrPromptpayActivity.BillingPromptEvent) {
                        finish();
                    }
                }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        String defaultUrl = "";
        if (bundle != null) {
            Bundle bundleActivity = getIntent().getExtras();
            // The extras are read by key, and each key has to match what the launching screen put
            // into the intent.
            billPromptpayRes = (BillPromptpayRes.BillPromptPayResult) bundleActivity.get("ResponseVerificationMember");
            billRq = (BillPromptpayReq) bundleActivity.get("Req");
            note = bundleActivity.getString("note");
            tranAmount = bundleActivity.getString("money");
            // Commas are removed before parsing, e.g. "1,250.50" gives 1250.5.
            amount = Double.parseDouble(tranAmount.replace(",", ""));
            // A missing transferee fee counts as zero, so the total then equals the amount.
            fee = Double.parseDouble(billPromptpayRes.getTransfereeFee() != null ? billPromptpayRes.getTransfereeFee() : "0.00");

        }

        // An empty profile URL falls back to defaultUrl, with the placeholder drawable shown while
        // loading.
        Glide.with(getApplicationContext()).load(!TextUtils.isEmpty(AccountHelper.getInstance().getAccountData().getFileUrl())
                ? AccountHelper.getInstance().getAccountData().getFileUrl() : defaultUrl).asBitmap().placeholder(R.drawable.new_profile_main).into(imageProfile);

        // The note text and its container are hidden together when the note is null or empty.
        textViewNote.setVisibility(TextUtils.isEmpty(note) ? View.GONE : View.VISIBLE);
        textNote.setVisibility(TextUtils.isEmpty(note) ? View.GONE : View.VISIBLE);
        // The dash is only set for a null note, when both note views are already hidden.
        textViewNote.setText(note == null ? "-" : note);

        textviewMoney.setText(String.format(Utils.getNumber(amount)));
        // The total shown is amount plus fee, e.g. 1250.50 + 5.00 = 1255.50, formatted by
        // Utils.getNumber.
        textviewTotalMoney.setText(String.format("%s", Utils.getNumber(amount + fee)));
        textviewName.setText(billPromptpayRes.getToBillerServiceName());
        // The fee always shows two decimals, e.g. 5 becomes "5.00".
        textviewIncludeFee.setText(String.format("%.02f", fee));

        btnConfirm.setContent(getString(R.string.text_confirm), new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                onClickConfirm();
            }
        });
    }

    @Override
    public void onDestroy() {
        if (compositeSubscription.isUnsubscribed()) {
            compositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends the RxBus subscription, so bus events only close the screen between onStart and
        // onStop.
        compositeSubscription.unsubscribe();
    }

    @OnClick(value = {R.id.btn_close})
    public void onClickClose() {
        // The close button behaves like the back key, so no result is set here.
        onBackPressed();
    }


    private void onClickConfirm() {
        double balance = AccountHelper.getInstance().getAccountData().getWallet().getBalanceAmount();
        // The total including fee is checked against the cached wallet balance, e.g. 1255.50
        // against a balance of 1200.00 shows the insufficient-balance alert and sends nothing.
        if (amount + fee > balance) {
            DialogHelper.showAlertDialog(this, getResources().getString(R.string.text_dialog_title), getString(R.string.text_account_balance_not_enouge), null);
        } else {
            // The loading dialog stays up until the callback hides it in onResponse or onFailure.
            DialogHelper.showLoadingDialog(this);

            // the request received from the previous screen is completed and sent
            BillPromptpayReq req = new BillPromptpayReq();
            // req now refers to the request passed in the extras, so the setters below fill in
            // that same object.
            req = billRq;
            // Proxy type, terminal type and sender proxy type are fixed here; the remaining fields
            // are copied from the verification result, the original request and the stored
            // telephone number.
            req.setToProxyType("BILLERID");
            req.setToProxyValue(billPromptpayRes.getToProxyValue());
            req.setTerminalType("80");
            // The amount is sent as text without commas, e.g. "1250.50".
            req.setTranAmount(tranAmount.replace(",", ""));
            req.setBillReference1(billRq.getBillReference1());
            req.setBillReference2(billRq.getBillReference2());
            req.setBillReference3(billRq.getBillReference3());
            req.setToReceiverBank(billPromptpayRes.getToReceiverBank());
            req.setSettlementDate(billPromptpayRes.getSettlementDate());
            req.setTerminalNo(billPromptpayRes.getTerminalNo());
            req.setRetrievalReferenceNumber(billPromptpayRes.getRetrievalReferenceNumber());
            req.setToAcctName(billPromptpayRes.getToBillerAccountName());
            req.setToServiceName(billPromptpayRes.getToBillerServiceName());
            req.setTypeofReceiver(billPromptpayRes.getTypeofReceiver());
            req.setReceiverTaxID(billPromptpayRes.getReceiverTaxID());
            req.setFromProxyType("MSISDN");
            req.setTypeofSender(billRq.getTypeofSender());
            req.setFromProxyValue(ApplicationConfigData.prefs().getTelephone());
            WalletService service = ServiceGenerator.createServiceWithSession(WalletService.class);
            Call<BillPromptpayRes> call = null;
            // Requests to this one proxy value go to billBmkTransfer; every other value uses
            // billpromptpaytransfer.
            if (req.getToProxyValue().equals("010755600066322"))
                call = service.billBmkTransfer(req);
            else
                call = service.billpromptpaytransfer(req);
            // Retrofit runs these callbacks on the main thread, so dialogs and finish() are called
            // directly from them.
            call.enqueue(new Callback<BillPromptpayRes>() {
                @Override
                public void onResponse(Call<BillPromptpayRes> call, Response<BillPromptpayRes> response) {
                    DialogHelper.hideLoadingDialog();
                    BillPromptpayRes res = response.body();
                    // Success needs both the body's success flag and result code "0000"; only that
                    // combination returns RESULT_OK.
                    if (res != null && res.getSuccess()) {
                        if (res.getResult() != null && res.getResult().getResponseCode().equals("0000")) {
                            Intent i = new Intent();
                            setResult(RESULT_OK, i);
                            finish();

                        } else if (res.getResult() != null) {
                            // A result with any other code shows its error description, and either
                            // button returns RESULT_CANCELED and closes the screen.
                            DialogHelper.showAlertDialog(DetailActivity.this, "", res.getResult().getErrorDescription(), new DialogHelper.AlertDialogCallback() {
                                @Override
                                public void onClickOK() {
                                    Intent i = new Intent();
                                    setResult(RESULT_CANCELED, i);
                                    finish();
                                }

                                @Override
                                public void onClickCancel() {
                                    Intent i = new Intent();
                                    setResult(RESULT_CANCELED, i);
                                    finish();
                                }
                            });
                        } else {
                            // With the success flag set but no result, an alert with an empty
                            // title and message is shown before cancelling.
                            DialogHelper.showAlertDialog(DetailActivity.this, "", "", new DialogHelper.AlertDialogCallback() {
                                @Override
                                public void onClickOK() {
                                    Intent i = new Intent();
                                    setResult(RESULT_CANCELED, i);
                                    finish();
                                }

                                @Override
                                public void onClickCancel() {
                                    Intent i = new Intent();
                                    setResult(RESULT_CANCELED, i);
                                    finish();
                                }
                            });
                        }
                    } else if (res != null) {
                        // A body whose success flag is false shows the result's error description
                        // if present, else the top-level one, and the screen stays open.
                        DialogHelper.showAlertDialog(DetailActivity.this, "", res.getResult() != null ? res.getResult().getErrorDescription() : res.getErrorDescription(), null);
                    } else {
                        DialogHelper.hideLoadingDialog();
                        // No parsed body means an error response; its error body and the original
                        // request go to ServiceUtils for the session-expiry check.
                        ServiceUtils.checkSessionExpire(DetailActivity.this, response.errorBody(), call.request());
                    }
                }

                @Override
                public void onFailure(Call<BillPromptpayRes> call, Throwable t) {
                    DialogHelper.hideLoadingDialog();
                    // Network or conversion failures hide the loader and pass only the exception
                    // message to ServiceUtils.
                    ServiceUtils.handleFailure(DetailActivity.this, t.getMessage());
                }
            });
        }
    }
}

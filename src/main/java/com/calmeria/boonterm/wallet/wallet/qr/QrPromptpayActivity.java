/*
 * Lets the user pay a PromptPay bill from the wallet. onCreate reads the verification result, the
 * request and the amount from the intent. A positive amount is shown locked; zero or less hides
 * the shop section and leaves the amount for the user to type. Confirming checks the amount
 * against zero and the wallet balance. It then either opens DetailActivity directly with the
 * received result or, when no amount came in, first fetches bill info through BillLookup and opens
 * DetailActivity with that answer. The DetailActivity result, or a BillingPromptEvent on RxBus,
 * finishes this screen.
 */
package com.calmeria.boonterm.wallet.wallet.qr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.BaseActivity;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;
import com.calmeria.boonterm.wallet.custom.ui.OnSingleClickListener;
import com.calmeria.boonterm.wallet.main_new.history.NewHistoryDetailActivity;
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

public class QrPromptpayActivity extends BaseActivity {
    @BindView(R.id.edittext_note)
    EditText editTextNote;
    @BindView(R.id.image_profile)
    CircleImageView imageProfile;
    @BindView(R.id.text_balance)
    TextView textBalance;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.nameShop)
    TextView nameShop;
    @BindView(R.id.nameCode)
    TextView nameCode;
    @BindView(R.id.edittext_money)
    EditText editTextMoney;
    @BindView(R.id.btn_confirm)
    ButtonOrange btnConfirm;
    @BindView(R.id.layout_shop)
    LinearLayout layout_shop;
    /**
     * Created in onStart and unsubscribed in onStop, so the RxBus listener lives only while the
     * screen is visible.
     */
    private CompositeSubscription compositeSubscription;
    /**
     * Result passed in under "ResponseVerificationMember"; forwarded unchanged to DetailActivity
     * when an amount came in.
     */
    private BillPromptpayRes.BillPromptPayResult billPromptpayRes;
    /**
     * Request passed in under "Req"; BillLookup fills in its amount and sender type before sending
     * it.
     */
    private BillPromptpayReq billPromptpayReq;
    /**
     * Amount as text: first the raw "money" extra, later the field's formatted text, which may
     * hold commas that BillLookup strips.
     */
    private String tranAmount;
    /**
     * Parsed amount, kept in step with the money field by the confirm click and by focus loss.
     */
    private double amount;
    /**
     * Stays 0 unless a result arrived with a positive amount; in that case it is the result's
     * transferee fee, read as "0.00" when absent.
     */
    private double fee;
    /**
     * True when the intent's amount is zero or less, which routes confirmation through BillLookup.
     */
    private boolean isNoMoney = false;

    @Override
    public void onStart() {
        super.onStart();
        compositeSubscription = new CompositeSubscription();
        compositeSubscription.add(RxBus.getInstance().toObserverable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // Any BillingPromptEvent on the bus finishes this screen, whoever posts it.
                    if (event instanceof QrPromptpayActivity.BillingPromptEvent) {
                        finish();
                    }
                }));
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
        compositeSubscription.unsubscribe();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_promptpay);
        ButterKnife.bind(this);

        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            billPromptpayRes = (BillPromptpayRes.BillPromptPayResult) bundle.get("ResponseVerificationMember");
            billPromptpayReq = (BillPromptpayReq) bundle.get("Req");
            tranAmount = bundle.getString("money");

            // Example: "150.00" gives amount 150 and a locked field. "0" sets isNoMoney and hides
            // the shop layout, leaving amount at 0 so the field stays editable.
            if (Double.valueOf(tranAmount) > 0) {
                amount = Double.parseDouble(tranAmount);
            } else {
                isNoMoney = true;
                layout_shop.setVisibility(View.GONE);

            }

            // Shop name and fee are read only when a result comes with a fixed amount; in the
            // no-amount flow the fee stays 0.
            if (billPromptpayRes != null && !isNoMoney) {
                nameShop.setText(billPromptpayRes.getToBillerServiceName());
                fee = Double.parseDouble(billPromptpayRes.getTransfereeFee() != null ? billPromptpayRes.getTransfereeFee() : "0.00");
            }
            nameCode.setText(billPromptpayReq.getFromProxyValue());
        }


        // Locks the field so the user cannot change an amount that came with the incoming data.
        if (amount > 0.00) {
            editTextMoney.setText(Utils.getNumber(amount));
            editTextMoney.setEnabled(false);
        }

        // Loads the account's profile picture as a bitmap into the round image, with the
        // placeholder drawable shown in the meantime.
        Glide.with(getApplicationContext())
                .load(TextUtils.isEmpty(AccountHelper.getInstance().getAccountData().getFileUrl()) ? "" : AccountHelper.getInstance().getAccountData().getFileUrl()).asBitmap()
                .placeholder(R.drawable.new_profile_main).into(imageProfile);

        // Balance and name come from the account data held by AccountHelper.
        textBalance.setText("ยอดเงินที่มี : " + AccountHelper.getInstance().getAccountData().getWallet().getBalanceAmountStr() + " บาท");
        textName.setText(AccountHelper.getInstance().getAccountData().getFullName());

        btnConfirm.setContent(getString(R.string.text_confirm_payment), new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Commas are removed before parsing, so "1,250.50" becomes 1250.5, and an empty
                // field counts as 0. The field is then rewritten in the helper's format, so
                // tranAmount later reads the same value.
                amount = Double.valueOf(!TextUtils.isEmpty(editTextMoney.getText().toString().trim()) ? editTextMoney.getText().toString().trim().replace(",", "") : "0");
                editTextMoney.setText(Utils.getNumber(amount));
                // Zero asks the user to enter an amount. Anything below 0.01, such as a negative
                // value, gets the invalid-amount alert. Only 0.01 and above proceed.
                if (amount == 0) {
                    DialogHelper.showAlertDialog(QrPromptpayActivity.this, getResources().getString(R.string.text_dialog_title),
                            getString(R.string.text_alert_enter_bill_money), null);
                } else if (amount < 0.01) {
                    DialogHelper.showAlertDialog(QrPromptpayActivity.this, "จำนวนเงินไม่ถูกต้อง", "", null);

                } else {

                    onClickConfirm();
                }
            }
        });


        editTextMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Reformat the entered amount when the field loses focus
                if (editTextMoney != null && !hasFocus) {
                    amount = Double.valueOf(!TextUtils.isEmpty(editTextMoney.getText().toString().trim()) ? editTextMoney.getText().toString().trim().replace(",", "") : "0");
                    editTextMoney.setText(Utils.getNumber(amount));
                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code that both confirmation paths use to start DetailActivity.
        if (requestCode == 1001) {
            // Success opens the history detail with "slip" set and closes this screen. A cancelled
            // payment just closes it, and other result codes leave it open.
            if (resultCode == Activity.RESULT_OK) {
                Intent intent = new Intent(this, NewHistoryDetailActivity.class);
                intent.putExtra("slip", true);
                startActivity(intent);
                finish();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                finish();
            }
        }
    }

    @OnClick(R.id.btn_close)
    public void onClickClose() {
        onBackPressed();
    }

    private void onClickConfirm() {

        // Read after the confirm click rewrote the field, so this holds the formatted amount.
        tranAmount = editTextMoney.getText().toString().trim();

        // Example: amount 100 and fee 5 against a balance of 104 shows the not-enough-balance
        // alert; with a balance of 105 the flow goes on.
        if (amount + fee > AccountHelper.getInstance().getAccountData().getWallet().getBalanceAmount()) {
            DialogHelper.showAlertDialog(this, getResources().getString(R.string.text_dialog_title),
                    getString(R.string.text_account_balance_not_enouge), null);
        } else {
            // With no incoming amount, the server must first return bill info; otherwise the
            // result already held is passed on.
            if (isNoMoney) {
                BillLookup();
            } else {
                Intent intent = new Intent(getApplicationContext(), DetailActivity.class);
                Bundle extra = new Bundle();
                extra.putSerializable("ResponseVerificationMember", billPromptpayRes);
                extra.putSerializable("Req", billPromptpayReq);
                extra.putString("note", editTextNote.getText().toString());
                extra.putString("money", tranAmount);
                intent.putExtras(extra);
                // Started for a result so onActivityResult can react to the payment outcome.
                startActivityForResult(intent, 1001);
            }
        }
    }

    /**
     * Sends the request with the entered amount and shows a loading dialog until the callback
     * runs. A body with success and response code "0000" opens DetailActivity with the server's
     * result. Other bodies show an error description, a missing body goes to the session-expiry
     * check, and a network failure goes to the shared failure handler.
     */
    public void BillLookup() {
        DialogHelper.showLoadingDialog(this);
        billPromptpayReq.setTranAmount(tranAmount.replace(",", ""));
        billPromptpayReq.setTypeofSender("S");
        WalletService service = ServiceGenerator.createServiceWithSession(WalletService.class);
        Call<BillPromptpayRes> call;
        // Requests for this one proxy value go to the billBmkinfo endpoint; all others use
        // billpromptpayinfo.
        if (billPromptpayReq.getToProxyValue().equals("010755600066322")) {
            call = service.billBmkinfo(billPromptpayReq);
        } else
            call = service.billpromptpayinfo(billPromptpayReq);
        call.enqueue(new Callback<BillPromptpayRes>() {
            @Override
            public void onResponse(Call<BillPromptpayRes> call, Response<BillPromptpayRes> response) {
                DialogHelper.hideLoadingDialog();

                BillPromptpayRes ResBase = response.body();
                if (ResBase != null && ResBase.getSuccess()) {
                    if (ResBase.getResult() != null && "0000".equals(ResBase.getResult().getResponseCode())) {
                        Intent intent = new Intent(getApplicationContext(), DetailActivity.class);
                        Bundle extra = new Bundle();
                        extra.putSerializable("ResponseVerificationMember", ResBase.getResult());
                        extra.putSerializable("Req", billPromptpayReq);
                        extra.putString("note", editTextNote.getText().toString());
                        extra.putString("money", tranAmount);
                        intent.putExtras(extra);
                        startActivityForResult(intent, 1001);
                    } else {
                        // The nested result's error description is preferred; the top-level one is
                        // used when there is no result.
                        if (ResBase.getResult() != null) {
                            DialogHelper.showAlertDialog(QrPromptpayActivity.this, "", ResBase.getResult().getErrorDescription(), null);
                        } else {
                            DialogHelper.showAlertDialog(QrPromptpayActivity.this, "", ResBase.getErrorDescription(), null);

                        }
                    }

                } else if (ResBase != null) {
                    DialogHelper.showAlertDialog(QrPromptpayActivity.this, "", ResBase.getResult() != null ? ResBase.getResult().getErrorDescription() : ResBase.getErrorDescription(), null);
                } else {
                    // With no parsed body, the error body and the original request are handed to
                    // the session-expiry check.
                    ServiceUtils.checkSessionExpire(QrPromptpayActivity.this, response.errorBody(), call.request());
                }


            }

            @Override
            public void onFailure(Call<BillPromptpayRes> call, Throwable t) {
                DialogHelper.hideLoadingDialog();
                ServiceUtils.handleFailure(QrPromptpayActivity.this, t.getMessage());
            }
        });
    }

    /**
     * Marker event with no data; its type alone tells the listener to finish.
     */
    public static class BillingPromptEvent {
    }
}

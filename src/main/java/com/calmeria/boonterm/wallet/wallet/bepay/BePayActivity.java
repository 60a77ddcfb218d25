/*
 * Shows the user's own payment QR code with balance, name and photo, and lets the user open a QR
 * scanner or look up a pending transaction to confirm or cancel. onCreate fetches the QR payload
 * and draws it; between onStart and onStop the screen follows user data from AccountHelper, and
 * between onResume and onPause it listens on RxBus for user-data refreshes, payment notifications
 * and plain notices. A pending transaction, found by the check button or pushed as a notification,
 * goes through showTransactionFound, whose buttons call confirmPay or cancelPay with its order
 * code.
 */
package com.calmeria.boonterm.wallet.wallet.bepay;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.base.MyApplication;
import com.calmeria.boonterm.wallet.bill.barcode.ScannerQrActivity;
import com.calmeria.boonterm.wallet.custom.BaseActivity;
import com.calmeria.boonterm.wallet.custom.ui.ButtonBlue;
import com.calmeria.boonterm.wallet.custom.ui.OnSingleClickListener;
import com.calmeria.boonterm.wallet.custom.ui.ViewPagerCustom;
import com.calmeria.boonterm.wallet.main_new.NewMainActivity;
import com.calmeria.boonterm.wallet.main_new.history.NewHistoryDetailActivity;
import com.calmeria.boonterm.wallet.model.AccountHelper;
import com.calmeria.boonterm.wallet.notification.CustomPushReceiver;
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.login.bean.UserDataModel;
import com.calmeria.boonterm.wallet.service.wallet.WalletService;
import com.calmeria.boonterm.wallet.service.wallet.bean.BePayCancelPayResponse;
import com.calmeria.boonterm.wallet.service.wallet.bean.BePayCheckTransactionResponse;
import com.calmeria.boonterm.wallet.service.wallet.bean.BePayConfirmPayParamModel;
import com.calmeria.boonterm.wallet.service.wallet.bean.BePayConfirmPayResponse;
import com.calmeria.boonterm.wallet.service.wallet.bean.BePayQRCodeResponse;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.utility.Utils;
import com.inthecheesefactory.thecheeselibrary.fragment.support.v4.app.bus.ActivityResultBus;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import net.glxn.qrgen.android.QRCode;
import net.glxn.qrgen.core.image.ImageType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BePayActivity extends BaseActivity {
    @BindView(R.id.img_profile)
    ImageView img_profile;
    @BindView(R.id.view_pager)
    ViewPagerCustom viewPager;
    @BindView(R.id.btn_open_scan_qr)
    View btnOpenScanQr;
    @BindView(R.id.txtBalanch)
    TextView txtBalanch;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.image_my_qr_code)
    ImageView imageMyQrCode;
    @BindView(R.id.btn_check_transaction)
    ButtonBlue btnCheckTransaction;
    /**
     * Last QR image drawn by generateBitmap; it stays set on imageMyQrCode.
     */
    private Bitmap qrBitmap;
    private MaterialDialog dialog;
    /**
     * Recreated in each onResume because an RxJava 1 CompositeSubscription, once unsubscribed in
     * onPause, immediately unsubscribes anything added to it later.
     */
    private CompositeSubscription compositeSubscription;
    /**
     * Request code for the camera permission prompt, matched again in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST = 0;
    /**
     * Kept so onStop and onDestroy can hand the same observable back to AccountHelper.unSubscribe.
     */
    private Observable<UserDataModel> observable;



    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();

        compositeSubscription = new CompositeSubscription();
        // Events are delivered on the main thread, so each branch below may touch views and show
        // dialogs directly.
        compositeSubscription.add(RxBus.getInstance().toObserverable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    if (o instanceof NewMainActivity.UpdateUserData) {
                        AccountHelper.getInstance().loadUserData(this);
                    } else if (o instanceof CustomPushReceiver.BePayNotification) {
                        CustomPushReceiver.BePayNotification notification = (CustomPushReceiver.BePayNotification) o;
                        // A pushed payment notification opens the same confirm-or-cancel dialog as
                        // the check button, with the order code and amount it carries.
                        showTransactionFound(notification.getOrderCode(), notification.getAmount());

                    } else if(o instanceof CustomPushReceiver.ReceiveNotification) {
                        CustomPushReceiver.ReceiveNotification notification = (CustomPushReceiver.ReceiveNotification) o;
                        // Any other notice is shown as a plain alert with the app's dialog title
                        // and no callback.
                        DialogHelper.showAlertDialogNoti(BePayActivity.this,
                                MyApplication.getAppContext().getString(R.string.text_dialog_title),
                                notification.message, null);
                    }
                }));

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Guards the unsubscribe so it runs once per subscription set.
        if (!compositeSubscription.isUnsubscribed()) {
            compositeSubscription.unsubscribe();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityResultBus.getInstance().register(this);

        // The Subscription returned by subscribe is not kept; cleanup goes through
        // AccountHelper.unSubscribe with this same observable.
        observable = AccountHelper.getInstance().subscribeUserData();
        observable.subscribe((userDataModel) -> {
            if (userDataModel != null) {
                if (userDataModel.getWallet() != null) {
                    // A missing or empty balance string shows "0.00"; a model without a wallet
                    // leaves the previous balance text in place.
                    txtBalanch.setText(TextUtils.isEmpty(userDataModel.getWallet().getBalanceAmountStr()) ? "0.00" : userDataModel.getWallet().getBalanceAmountStr());
                }
                // A null or empty full name is formatted as an empty string into
                // text_name_balance.
                String name = String.format(getString(R.string.text_name_balance), TextUtils.isEmpty(userDataModel.getFullName()) ? "" : userDataModel.getFullName());
                txt_name.setText(name);
                // The photo is loaded only for a non-empty URL and while the activity is not
                // finishing, so no Glide load is tied to an activity that is going away; otherwise
                // the current image stays.
                if (!TextUtils.isEmpty(userDataModel.getFileUrl()) && !isFinishing()) {
                    Glide.with(this).load(!TextUtils.isEmpty(userDataModel.getFileUrl()) ? userDataModel.getFileUrl() : "")
                            .asBitmap()
                            .placeholder(R.drawable.new_profile_main)
                            .error(R.drawable.new_profile_main)
                            .into(img_profile);
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityResultBus.getInstance().unregister(this);
        // Mirrors onStart: the bus registration and the user-data subscription made there end
        // here.
        AccountHelper.getInstance().unSubscribe(observable);
    }

    @Override
    protected void onDestroy() {
        // onPause has usually unsubscribed already, in which case the guard skips this step.
        if (!compositeSubscription.isUnsubscribed()) {
            compositeSubscription.unsubscribe();
        }
        AccountHelper.getInstance().unSubscribe(observable);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_be_pay);
        ButterKnife.bind(this);

        // An indeterminate progress dialog that back and outside taps cannot dismiss, using two
        // asset fonts for its text.
        dialog = new MaterialDialog.Builder(this)
                .title(R.string.text_on_loading)
                .content(R.string.text_please_waiting)
                .typeface(Typeface.createFromAsset(getAssets(), "fonts/SukhumvitSet-Medium.ttf"),
                        Typeface.createFromAsset(getAssets(), "fonts/SukhumvitSet-Text.ttf"))
                .progress(true, 0)
                .cancelable(false)
                .build();

        // The check button runs checkOlderTransaction, which disables the button until its request
        // ends.
        btnCheckTransaction.setListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                checkOlderTransaction();
            }
        });

        // The QR payload is fetched once per creation of the activity, not on each resume.
        getQrCode();

        ActivityResultBus.getInstance().register(this);

        btnOpenScanQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkPermissionStatus returns true when it has just asked for the camera
                // permission; scanning then waits for onRequestPermissionsResult, while false
                // means the permission is already granted, so scanning starts at once.
                if(!checkPermissionStatus()){
                    scanQr();
                }

            }
        });
    }

    @OnClick(R.id.btn_close_be_pay)
    public void onClickClose(){
        finish();
    }

    private void scanQr() {
        Intent intent = new Intent(this, ScannerQrActivity.class);
        // The same value, 1077, goes out both as the "code" extra and as the request code.
        intent.putExtra("code", 1077);
        startActivityForResult(intent, 1077);
    }

    private void getQrCode() {

        DialogHelper.showLoadingDialog(this);

        WalletService service = ServiceGenerator.createServiceWithSession(WalletService.class);
        Call<BePayQRCodeResponse> call = service.getBePayQrCode();
        call.enqueue(new Callback<BePayQRCodeResponse>() {
            @Override
            public void onResponse(Call<BePayQRCodeResponse> call, Response<BePayQRCodeResponse> response) {
                // The loading dialog is hidden first, in every outcome, before the body is
                // examined.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogHelper.hideLoadingDialog();
                    }
                });

                BePayQRCodeResponse bePayQRCodeResponse = response.body();
                // Only a body with results produces a QR. A body without results sends its code
                // and message to the session-expiry handler.
                if(bePayQRCodeResponse != null && bePayQRCodeResponse.getResults() != null) {
                    generateBitmap(bePayQRCodeResponse.getResults().getQrCode());
                }else if (bePayQRCodeResponse == null) {
                    // no body on an unsuccessful response
                    ServiceUtils.handleFailureWTFAPI(BePayActivity.this, response.message());
                }else {
                    // Any exception here is only logged. Apart
                    // from hiding the dialog, nothing then changes on screen.
                    try {
                        ServiceUtils.checkSessionExpireWTFAPI(BePayActivity.this, bePayQRCodeResponse.getCode(), bePayQRCodeResponse.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<BePayQRCodeResponse> call, Throwable t) {
                runOnUiThread(()->{
                    DialogHelper.hideLoadingDialog();
                    ServiceUtils.handleFailureWTFAPI(BePayActivity.this, t.getMessage());
                });
            }
        });
    }

    private void generateBitmap(String data) {
        if (!TextUtils.isEmpty(data)) {
            // Encodes the payload as a 500 by 500 pixel black-on-white image, written as JPG and
            // read back into a Bitmap.
            qrBitmap = QRCode.from(data).withSize(500, 500).withColor(Color.BLACK, ContextCompat.getColor(getApplicationContext(), R.color.white)).to(ImageType.JPG).bitmap();
            imageMyQrCode.setImageBitmap(qrBitmap);
        }
    }

    private void checkOlderTransaction(){
        // The button stays disabled until a callback re-enables it, in onResponse or in onFailure,
        // so checks cannot overlap.
        btnCheckTransaction.setEnableClick(false);
        DialogHelper.showLoadingDialog(this);
        WalletService service = ServiceGenerator.createServiceWithSession(WalletService.class);
        Call<BePayCheckTransactionResponse> call = service.checkBePayOlderTransaction();
        call.enqueue(new Callback<BePayCheckTransactionResponse>() {
            @Override
            public void onResponse(Call<BePayCheckTransactionResponse> call, Response<BePayCheckTransactionResponse> response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogHelper.hideLoadingDialog();
                        btnCheckTransaction.setEnableClick(true);
                    }
                });
                BePayCheckTransactionResponse bePayCheckTransactionResponse = response.body();
                if(bePayCheckTransactionResponse != null){
                    if(bePayCheckTransactionResponse.getResults() == null){
                        // A body without results and with code "0000", compared without case,
                        // shows the not-found dialog; any other code goes to the session-expiry
                        // handler.
                        if(bePayCheckTransactionResponse.getCode().equalsIgnoreCase("0000")){
                            showTransactionNotFound();
                        }else {
                            ServiceUtils.checkSessionExpireWTFAPI(BePayActivity.this, bePayCheckTransactionResponse.getCode(), bePayCheckTransactionResponse.getMessage());
                        }
                    }else {
                        // With results, the found transaction's order code and amount open the
                        // confirm-or-cancel dialog.
                        showTransactionFound(bePayCheckTransactionResponse.getResults().getOrderCode(), bePayCheckTransactionResponse.getResults().getAmount());
                    }
                }else {
                    // no body on an unsuccessful response
                    ServiceUtils.handleFailureWTFAPI(BePayActivity.this, response.message());
                }
            }

            @Override
            public void onFailure(Call<BePayCheckTransactionResponse> call, Throwable t) {
                runOnUiThread(()->{
                    btnCheckTransaction.setEnableClick(true);
                    DialogHelper.hideLoadingDialog();
                    ServiceUtils.handleFailureWTFAPI(BePayActivity.this, t.getMessage());
                });
            }
        });
    }

    private void showTransactionNotFound(){

        DialogHelper.showAlertDialog(this,
                                    getString(R.string.text_dialog_title),
                                    getString(R.string.text_wallet_be_pay_transaction_not_found),
                                    null);
    }

    private void showTransactionFound(String orderCode, double amount){

        // The message is filled with the amount formatted by Utils.getNumber and the currency
        // text; OK confirms and Cancel cancels the same order code.
        DialogHelper.showAlertDialogTwoWay(this,
                                        getString(R.string.text_dialog_title),
                                        String.format(getString(R.string.text_wallet_be_pay_confirm_pay), Utils.getNumber(amount), getString(R.string.text_bath)),
                                        getString(R.string.text_wallet_be_pay_confirm_pay_button),
                                        getString(R.string.text_wallet_be_pay_cancel_pay_button),
                                        false,
                                        new DialogHelper.AlertDialogCallback() {
                                            @Override
                                            public void onClickOK() {
                                                confirmPay(orderCode);
                                            }

                                            @Override
                                            public void onClickCancel() {
                                                cancelPay(orderCode);
                                            }
                                        });
    }

    private void confirmPay(String orderCode){
        DialogHelper.showLoadingDialog(this);
        // Confirm and cancel send the same parameter model, which carries only the order code.
        BePayConfirmPayParamModel bePayConfirmPayParamModel = new BePayConfirmPayParamModel(orderCode);

        WalletService service = ServiceGenerator.createServiceWithSession(WalletService.class);
        Call<BePayConfirmPayResponse> call = service.confirmBePayTransaction(bePayConfirmPayParamModel);
        call.enqueue(new Callback<BePayConfirmPayResponse>() {
            @Override
            public void onResponse(Call<BePayConfirmPayResponse> call, Response<BePayConfirmPayResponse> response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogHelper.hideLoadingDialog();
                    }
                });
                BePayConfirmPayResponse bePayConfirmPayResponse = response.body();
                if(bePayConfirmPayResponse != null && bePayConfirmPayResponse.getResults() != null){

                    // On success this opens the history detail with "slip" set to true, reloads
                    // user data so the balance refreshes, then closes this screen.
                    Intent historyDetailIntent = new Intent(BePayActivity.this, NewHistoryDetailActivity.class);
                    historyDetailIntent.putExtra("slip",true);
                    startActivity(historyDetailIntent);
                    AccountHelper.getInstance().loadUserData(BePayActivity.this);
                    finish();
                }else if (bePayConfirmPayResponse != null) {
                    ServiceUtils.checkSessionExpireWTFAPI(BePayActivity.this, bePayConfirmPayResponse.getCode(), bePayConfirmPayResponse.getMessage());
                }else {
                    ServiceUtils.handleFailureWTFAPI(BePayActivity.this, response.message());
                }
            }

            @Override
            public void onFailure(Call<BePayConfirmPayResponse> call, Throwable t) {
                runOnUiThread(()->{
                    DialogHelper.hideLoadingDialog();
                    ServiceUtils.handleFailureWTFAPI(BePayActivity.this, t.getMessage());
                });
            }
        });
    }

    private void cancelPay(String orderCode){
        DialogHelper.showLoadingDialog(this);
        BePayConfirmPayParamModel bePayConfirmPayParamModel = new BePayConfirmPayParamModel(orderCode);

        WalletService service = ServiceGenerator.createServiceWithSession(WalletService.class);
        Call<BePayCancelPayResponse> call = service.cancelBePayTransaction(bePayConfirmPayParamModel);
        call.enqueue(new Callback<BePayCancelPayResponse>() {
            @Override
            public void onResponse(Call<BePayCancelPayResponse> call, Response<BePayCancelPayResponse> response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogHelper.hideLoadingDialog();
                    }
                });
                BePayCancelPayResponse bePayCancelPayResponse = response.body();
                // A null body goes to the failure handler, and a body without results to the
                // session-expiry handler; a body with results only hides the loading dialog and
                // leaves the screen as it is.
                if(bePayCancelPayResponse == null){
                    ServiceUtils.handleFailureWTFAPI(BePayActivity.this, response.message());
                    return;
                }
                if(bePayCancelPayResponse.getResults() == null){
                    ServiceUtils.checkSessionExpireWTFAPI(BePayActivity.this, bePayCancelPayResponse.getCode(), bePayCancelPayResponse.getMessage());
                    return;
                }
            }

            @Override
            public void onFailure(Call<BePayCancelPayResponse> call, Throwable t) {
                runOnUiThread(()->{
                    DialogHelper.hideLoadingDialog();
                    ServiceUtils.handleFailureWTFAPI(BePayActivity.this, t.getMessage());
                });
            }
        });
    }

    private boolean checkPermissionStatus() {
        // Below API 23 the permission is granted at install, so the method returns false and
        // scanning starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> list = new ArrayList<>();

            if (!isPermissionGranted(Manifest.permission.CAMERA)) {
                list.add(Manifest.permission.CAMERA);
            }

            if (!list.isEmpty()) {
                // requestPermission
                requestPermissions(list.toArray(new String[list.size()]), PERMISSION_REQUEST);
                return true;
            }
        }
        return false;
    }

    private boolean isPermissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST: {
                // Each granted entry opens the scanner and each refused one shows a toast and
                // logs; empty arrays, which arrive when the prompt is interrupted, do nothing.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        scanQr();
                    } else {
                        Toast.makeText(this, "All permissions are required", Toast.LENGTH_SHORT).show();
                        Log.w("TAG", permissions[i] + " refused");
                    }
                }
            }
        }
    }

}

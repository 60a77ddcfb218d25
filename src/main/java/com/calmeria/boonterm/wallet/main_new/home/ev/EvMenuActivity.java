/*
 * Runs the EV menu. On opening it asks the EV service for the user's swap status by phone number
 * and, depending on the answer, goes straight to scanning, to a swap detail screen or to a booking
 * detail screen. The cached result in resultCheckStatus is set only for status 0, and it gates the
 * booking and station-search rows, which show an already-booked alert while it is set. The scan
 * row first asks for the camera permission on Android 6 and later, and in that case scanning
 * resumes in the permission callback. Results from the scanner and other screens are relayed to an
 * activity result bus and may trigger a fresh status check.
 */
package com.calmeria.boonterm.wallet.main_new.home.ev;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.main.ApplicationConfigData;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.ev.EvService;
import com.calmeria.boonterm.wallet.service.ev.bean.DataSlot;
import com.calmeria.boonterm.wallet.service.ev.bean.RequestCheckStatus;
import com.calmeria.boonterm.wallet.service.ev.bean.ResponseCheckStatus;
import com.calmeria.boonterm.wallet.service.ev.bean.ResultCheckStatus;
import com.calmeria.boonterm.wallet.service.ev.bean.ResultSendQrEv;
import com.calmeria.boonterm.wallet.service.ev.bean.ResultVerifySlot;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.inthecheesefactory.thecheeselibrary.fragment.support.v4.app.bus.ActivityResultBus;
import com.inthecheesefactory.thecheeselibrary.fragment.support.v4.app.bus.ActivityResultEvent;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EvMenuActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)Toolbar toolbar;
    @BindView(R.id.btnScan)LinearLayout btnScan;
    @BindView(R.id.btnBooking)LinearLayout btnBooking;
    @BindView(R.id.btnSearch)LinearLayout btnSearch;
    /**
     * Holds the booking list fragment that was added last; each booking tap creates a new one
     * rather than reusing it.
     */
    private Fragment fragment;
    /**
     * Non-null only after a status-0 reply from the service; null means no pending booking, which
     * unlocks the booking and search rows.
     */
    private ResultCheckStatus resultCheckStatus = null;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private final static int PERMISSION_REQUEST = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ev_menu);
        ButterKnife.bind(this);
        // This registration is undone in onDestroy; while it holds, onActivityResult posts each
        // result to the bus.
        ActivityResultBus.getInstance().register(this);
        // The status check runs on every creation, so each time this screen opens it may leave at
        // once for another screen.
        getCheckStatus();
        toolbar.setNavigationIcon(R.drawable.ic_back_black);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btnScan.setOnClickListener(this);
        btnBooking.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
    }

    private void getCheckStatus(){
        DialogHelper.showLoadingDialog(this);
        // The request is sent asynchronously with the stored telephone number; the loading dialog
        // shown above is hidden in both callbacks.
        ServiceGenerator
                .createServiceEv(EvService.class)
                .checkstatus(new RequestCheckStatus(ApplicationConfigData.prefs().getTelephone()))
                .enqueue(new Callback<ResponseCheckStatus>() {
                    @Override
                    public void onResponse(Call<ResponseCheckStatus> call, Response<ResponseCheckStatus> response) {
                        DialogHelper.hideLoadingDialog();
                        ResponseCheckStatus resp = response.body();
                        // Cleared before the checks, so any reply that is not status 0 (an error,
                        // a missing result, or status 1, 6 or any other value) leaves no cached
                        // booking. For example, status 3 keeps it null and stays on the menu with
                        // booking and search open.
                        resultCheckStatus = null;
                        if (response.code() == 200){
                            if (resp != null){
                                if (resp.getResult() != null){
                                    // Status 0: the result is cached and the scanner opens with it
                                    // at once, under request code 1077, so its return is handled
                                    // in onActivityResult.
                                    if (resp.getResult().getSwapStatus() == 0){
                                        resultCheckStatus = resp.getResult();
                                        Intent intent = new Intent(EvMenuActivity.this, ScannerQrEvActivity.class);
                                        intent.putExtra("resultCheckStatus", resultCheckStatus);
                                        startActivityForResult(intent, 1077);
                                    }else if (resp.getResult().getSwapStatus() == 1){
                                        ResultSendQrEv resultSendQrEv = new ResultSendQrEv();
                                        resultSendQrEv.setBookingNumber(resp.getResult().getBookingNumber());
                                        resultSendQrEv.setMachineCode(resp.getResult().getMachineCode());
                                        DataSlot dataSlot = new DataSlot(resp.getResult().getSlotId(), resp.getResult().getSlotType());
                                        resultSendQrEv.setSlotItem(dataSlot);
                                        resultSendQrEv.setMachineTypeDetail(resp.getResult().getMachineTypeDetail());
                                        Intent intent = new Intent(EvMenuActivity.this, EvDetailActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("resultSendQrEv", resultSendQrEv);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                        finish();
                                    } else if (resp.getResult().getSwapStatus() == 6){
                                        ResultVerifySlot resultVerifySlot = new ResultVerifySlot();
                                        resultVerifySlot.setBookingNumber(resp.getResult().getBookingNumber());
                                        resultVerifySlot.setMachineCode(resp.getResult().getMachineCode());
                                        DataSlot dataSlot = new DataSlot(resp.getResult().getSlotId(), resp.getResult().getSlotType());
                                        resultVerifySlot.setSlotItem(dataSlot);
                                        Intent intent = new Intent(EvMenuActivity.this, EvBookingDetailActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("machineTypeDetail", resp.getResult().getMachineTypeDetail());
                                        bundle.putSerializable("resultVerifySlot", resultVerifySlot);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                        finish();
                                    }
                                }else {
                                    // A body without a result shows the server's own message in
                                    // the error alert.
                                    DialogHelper.showAlertDialogEv(EvMenuActivity.this, true, resp.getMessage(), getResources().getDrawable(R.drawable.ic_error), null);
                                }
                            }else {
                                DialogHelper.showAlertDialogEv(EvMenuActivity.this, true, "เกิดข้อผิดพลาด\nกรุณาลองใหม่", getResources().getDrawable(R.drawable.ic_error), null);
                            }
                        }else {
                            // Any non-200 code goes to the session-expiry check with the error
                            // body and the original request.
                            ServiceUtils.checkSessionExpire(EvMenuActivity.this, response.errorBody(), call.request());
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseCheckStatus> call, Throwable t) {
                        DialogHelper.hideLoadingDialog();
                        // Network or conversion failures pass on only the throwable's message.
                        ServiceUtils.handleFailure(EvMenuActivity.this, t.getMessage());
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnScan:
                // Scan QR
                if (!checkPermissionStatus()){
                    scanQr();
                }
                break;
            case R.id.btnBooking:
                // Booking Menu
                if (resultCheckStatus == null) {
                    fragment = new EvItemFragment();
                    getSupportFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_out_right)
                            .add(R.id.fragment_content, fragment).addToBackStack("")
                            .commit();
                }else {
                    DialogHelper.showAlertDialogEv(EvMenuActivity.this, true, "คุณได้ทำการจองไว้แล้ว\nกรุณากดเมนูแสกนเพื่อทำรายการ", getResources().getDrawable(R.drawable.ic_error), null);
                }
                break;
            case R.id.btnSearch:
                // Uses the same gate as booking: the station list opens only when no status-0
                // booking is cached.
                if (resultCheckStatus == null) {
                    startActivity(new Intent(this, EvLocationActivity.class));
                }else {
                    DialogHelper.showAlertDialogEv(EvMenuActivity.this, true, "คุณได้ทำการจองไว้แล้ว\nกรุณากดเมนูแสกนเพื่อทำรายการ", getResources().getDrawable(R.drawable.ic_error), null);
                }
                break;
        }
    }

    /**
     * Returns true only when a permission request was sent, that is on Android 6 or later with the
     * camera not yet granted. Below Android 6, permissions are granted at install time, so it
     * returns false and scanning proceeds at once.
     */
    private boolean checkPermissionStatus(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            List<String> permissions = new ArrayList<>();
            if (!isPermissionGranted(Manifest.permission.CAMERA))permissions.add(Manifest.permission.CAMERA);
            if (!permissions.isEmpty()){
                requestPermissions(permissions.toArray(new String[permissions.size()]), PERMISSION_REQUEST);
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
        // Hands the station list's location answer on to EvItemFragment.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each entry of the reply is handled on its own. Only the camera is ever requested, so at
        // most one scan starts, and an empty reply, as when the prompt is dismissed, does nothing.
        switch (requestCode){
            case PERMISSION_REQUEST:
                for (int i = 0; i < permissions.length; i++){
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED){
                        scanQr();
                    }else {
                        Toast.makeText(this, "All permissions are required", Toast.LENGTH_SHORT).show();
                        Log.w("TAG", permissions[i] + " refused");
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in onCreate, so the bus keeps no reference
        // to a destroyed activity.
        ActivityResultBus.getInstance().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to the bus before the local handling, so listeners on the bus see every
        // result, including ones ignored below.
        ActivityResultBus.getInstance().postQueue(new ActivityResultEvent(requestCode, resultCode, data));
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Code 1007 with OK clears the whole fragment back stack and reloads the status. Code
            // 1077 with CANCELED either closes the menu, when the returned intent has a true
            // "finish" extra, or reloads the status. Other codes and outcomes are ignored here.
            if (requestCode == 1007 && resultCode == Activity.RESULT_OK) {
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                getCheckStatus();
            }else if (requestCode == 1077 && resultCode == Activity.RESULT_CANCELED){
                if (data != null && data.getBooleanExtra("finish", false)){
                    finish();
                }else {
                    getCheckStatus();
                }
            }
        }catch (Exception e){
            // Any exception in the handling above shows a fixed error alert and hides a loading
            // dialog that getCheckStatus may have shown.
            failMessage("คิวอาร์โค้ดไม่ถูกต้อง");
            DialogHelper.hideLoadingDialog();
            Log.i("Error", "WTF ==>" + e.getMessage());
        }
    }

    /**
     * Without a cached status the scanner opens with no extras. With one, status 0 passes it to
     * the scanner, while statuses 1 and 6 skip scanning and open the same detail screens as
     * getCheckStatus, then finish the menu. Within this class only status 0 is ever stored in
     * resultCheckStatus.
     */
    private void scanQr(){
        Intent intent = new Intent(EvMenuActivity.this, ScannerQrEvActivity.class);
        if (resultCheckStatus != null) {
            if (resultCheckStatus.getSwapStatus() == 0) {
                intent.putExtra("resultCheckStatus", resultCheckStatus);
                startActivityForResult(intent, 1077);
            } else if (resultCheckStatus.getSwapStatus() == 1) {
                ResultSendQrEv resultSendQrEv = new ResultSendQrEv();
                resultSendQrEv.setBookingNumber(resultCheckStatus.getBookingNumber());
                resultSendQrEv.setMachineCode(resultCheckStatus.getMachineCode());
                DataSlot dataSlot = new DataSlot(resultCheckStatus.getSlotId(), resultCheckStatus.getSlotType());
                resultSendQrEv.setSlotItem(dataSlot);
                resultSendQrEv.setMachineTypeDetail(resultCheckStatus.getMachineTypeDetail());
                Intent intent1 = new Intent(EvMenuActivity.this, EvDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("resultSendQrEv", resultSendQrEv);
                intent1.putExtras(bundle);
                startActivity(intent1);
                finish();
            } else if (resultCheckStatus.getSwapStatus() == 6) {
                ResultVerifySlot resultVerifySlot = new ResultVerifySlot();
                resultVerifySlot.setBookingNumber(resultCheckStatus.getBookingNumber());
                resultVerifySlot.setMachineCode(resultCheckStatus.getMachineCode());
                DataSlot dataSlot = new DataSlot(resultCheckStatus.getSlotId(), resultCheckStatus.getSlotType());
                resultVerifySlot.setSlotItem(dataSlot);
                Intent intent1 = new Intent(EvMenuActivity.this, EvBookingDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("machineTypeDetail", resultCheckStatus.getMachineTypeDetail());
                bundle.putSerializable("resultVerifySlot", resultVerifySlot);
                intent1.putExtras(bundle);
                startActivity(intent1);
                finish();
            }
        }else {
            startActivityForResult(intent, 1077);
        }
    }

    /**
     * Shows a modal error alert with the given text and a confirm button that only dismisses it.
     */
    private void failMessage(String message){
        new SweetAlertDialog(EvMenuActivity.this, SweetAlertDialog.ERROR_TYPE)
                .setContentText(message)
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

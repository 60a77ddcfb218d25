/*
 * Shows a booking read from a serialized ResultSendQrEv in the launching Intent, and on the Next
 * button asks the EV service to verify that slot. The stored resultSendQrEv feeds both the labels
 * set in onCreate and the request built in getVerify. A successful verification passes its result
 * and the machine type detail to EvBookingDetailActivity and finishes this screen. Other outcomes
 * show an alert, a warning, or go to the shared session-expiry check.
 */
package com.calmeria.boonterm.wallet.main_new.home.ev;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.dialog.CustomDialog;
import com.calmeria.boonterm.wallet.main.ApplicationConfigData;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.ev.EvService;
import com.calmeria.boonterm.wallet.service.ev.bean.RequestVerifySlot;
import com.calmeria.boonterm.wallet.service.ev.bean.ResponseVerifySlot;
import com.calmeria.boonterm.wallet.service.ev.bean.ResultSendQrEv;
import com.calmeria.boonterm.wallet.utility.DialogHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EvDetailActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.bookingNumber)
    TextView bookingNumber;
    @BindView(R.id.machineName)
    TextView machineName;
    @BindView(R.id.slotID)
    TextView slotID;
    @BindView(R.id.slotType)
    TextView slotType;
    @BindView(R.id.layoutBookingNumber)
    LinearLayout layoutBookingNumber;

    /**
     * Null until onCreate finds the "resultSendQrEv" extra; if it stays null, building the request
     * in getVerify throws inside its try block and the catch shows the exception message.
     */
    private ResultSendQrEv resultSendQrEv = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ev_detail);
        ButterKnife.bind(this);
        if(getIntent().getExtras() != null){
            Bundle bundle = getIntent().getExtras();
            if(bundle.getSerializable("resultSendQrEv") != null){
                resultSendQrEv = (ResultSendQrEv) bundle.getSerializable("resultSendQrEv");
                // Each label is a fixed prefix plus the value; two labels dereference
                // getSlotItem(), so a booking without a slot item throws here.
                bookingNumber.setText("รหัสการจอง : "+resultSendQrEv.getBookingNumber());
                machineName.setText("ชื่อตู้ : "+resultSendQrEv.getMachineTypeDetail());
                slotID.setText("รหัสช่อง : "+resultSendQrEv.getSlotItem().getSlotID());
                slotType.setText("ประเภทแบตเตอรี่ : "+resultSendQrEv.getSlotItem().getSlotType());
            }
        }

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVerify();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Returning without calling super makes the system back button do nothing on this screen.
        return;
    }

    /**
     * Sends one verify-slot request built from the stored telephone, machine code, slot id,
     * booking number and the constant 1. It shows a loading dialog that every path below hides,
     * and the reply is handled asynchronously through Retrofit's enqueue.
     */
    private void getVerify(){
        DialogHelper.showLoadingDialog(this);

        EvService requestService = ServiceGenerator.createServiceEv(EvService.class);
        try {
            Call<ResponseVerifySlot> loginCall = requestService.getVerifyslot(new RequestVerifySlot(ApplicationConfigData.prefs().getTelephone(), resultSendQrEv.getMachineCode(), resultSendQrEv.getSlotItem().getSlotID(), resultSendQrEv.getBookingNumber(),1));
            loginCall.enqueue(new Callback<ResponseVerifySlot>() {
                @Override
                public void onResponse(Call<ResponseVerifySlot> call , retrofit2.Response<ResponseVerifySlot> response) {

                    DialogHelper.hideLoadingDialog();
                    ResponseVerifySlot responseBody = response.body();
                    // Only HTTP 200 is parsed; any other code goes to
                    // ServiceUtils.checkSessionExpire with the error body and the original
                    // request.
                    if (response.code() == 200) {

                        if (responseBody != null) {

                            // A null result is treated as a refusal, and the server's message is
                            // shown as an error alert.
                            if (responseBody.getResult() != null) {

                                Intent intent = new Intent(EvDetailActivity.this, EvBookingDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("resultVerifySlot", responseBody.getResult());
                                bundle.putString("machineTypeDetail", resultSendQrEv.getMachineTypeDetail());
                                intent.putExtras(bundle);
                                startActivity(intent);
                                // finish removes this screen, so returning from the booking detail
                                // does not come back here.
                                finish();

                            } else {
                                DialogHelper.showAlertDialogEv(EvDetailActivity.this, true, responseBody.getMessage(), getResources().getDrawable(R.drawable.ic_error), null);
                            }
                        } else {
                            DialogHelper.showAlertDialogEv(EvDetailActivity.this, true, "เกิดข้อผิดพลาด\nกรุณาลองใหม่", getResources().getDrawable(R.drawable.ic_error), null);
                        }
                    } else {
                        ServiceUtils.checkSessionExpire(EvDetailActivity.this, response.errorBody(),call.request());
                    }
                }

                @Override
                public void onFailure(Call<ResponseVerifySlot> call , Throwable t) {
                    DialogHelper.hideLoadingDialog();
                    // Runs when no response arrived at all; the throwable's localized message is
                    // shown in a warning dialog.
                    CustomDialog.showNewCustomdialogWarning(EvDetailActivity.this, getString(R.string.text_exception), t.getLocalizedMessage(), null);
                }
            });
        }catch (Exception e){
            // Catches exceptions thrown while building the service, request or call, hiding the
            // loader before showing the message.
            DialogHelper.hideLoadingDialog();
            DialogHelper.showAlertDialogEv(this, true, e.getMessage(), getResources().getDrawable(R.drawable.ic_error), null);
        }
    }
}

/*
 * Scans a QR code with the ZBar camera view and sends its contents to the EV service, together
 * with any booking passed in by the launching intent. A successful reply opens EvDetailActivity
 * and closes this screen. When a ResultCheckStatus extra is present, a bottom panel shows that
 * booking's number, machine and expiry. From that panel the user can open directions to the
 * machine's coordinates or cancel the booking through the service. The camera starts in onResume
 * and is stopped in onPause, onDestroy and before each network call or confirmation, and most
 * dialog callbacks call onResume again to restart scanning; resultCheckStatus decides both the
 * booking number sent with a scan and the "finish" flag returned by getFinish.
 */
package com.calmeria.boonterm.wallet.main_new.home.ev;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.BaseActivity;
import com.calmeria.boonterm.wallet.custom.dialog.CustomDialog;
import com.calmeria.boonterm.wallet.custom.ui.ScanBillView;
import com.calmeria.boonterm.wallet.main.ApplicationConfigData;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.ev.EvService;
import com.calmeria.boonterm.wallet.service.ev.bean.RequestBookingCancelEv;
import com.calmeria.boonterm.wallet.service.ev.bean.RequestSendQrEv;
import com.calmeria.boonterm.wallet.service.ev.bean.ResponseBookingEv;
import com.calmeria.boonterm.wallet.service.ev.bean.ResponseSendQrEv;
import com.calmeria.boonterm.wallet.service.ev.bean.ResultCheckStatus;
import com.calmeria.boonterm.wallet.utility.DialogHelper;

import java.util.Locale;

import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered as the ResultHandler of mScannerView in each onResume, so decoded barcodes arrive in
 * handleResult.
 */
public class ScannerQrEvActivity extends BaseActivity implements ZBarScannerView.ResultHandler {

    private ZBarScannerView mScannerView;
    /**
     * Bundle key under which onSaveInstanceState stores mFlash and onCreate reads it back.
     */
    private static final String FLASH_STATE = "FLASH_STATE";
    private boolean mFlash;
    private ScanBillView scanBillView;

    /**
     * Booking taken from the "resultCheckStatus" extra, or null when scanning without one. It is
     * set to null after an accepted cancel or a successful scan, which flips the "finish" flag
     * that getFinish returns.
     */
    private ResultCheckStatus resultCheckStatus = null;
    /**
     * Coordinates for the directions link; they stay 0.0 when no booking is passed.
     */
    double latitude = 0.0;
    double longitude = 0.0;
    /**
     * Copy of the booking number used only by the cancel button. Unlike resultCheckStatus, it is
     * never cleared, and it stays empty without a booking.
     */
    String mBookingNumber = "";

    private ViewGroup contentFrame;

    private LinearLayout layoutBottom, layoutBookingDetail;

    private ImageView btnFlash, btnShowBooking;

    private TextView bookingNumber, machineName, expireDate;
    TextView btnShowDirctions;
    private Button btnCancel;

    private int requestCode;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ev_scanner);
        // Flash is restored only from a saved state, so a fresh launch starts with the flash off.
        mFlash = savedInstanceState != null && savedInstanceState.getBoolean(FLASH_STATE, false);

        if (getIntent() != null && getIntent().getSerializableExtra("resultCheckStatus") != null) {
            resultCheckStatus = (ResultCheckStatus) getIntent().getSerializableExtra("resultCheckStatus");
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        layoutBottom = (LinearLayout) findViewById(R.id.layoutBottom);
        contentFrame = (ViewGroup) findViewById(R.id.content_frame);
        btnFlash = (ImageView) findViewById(R.id.btnFlash);
        btnShowBooking = (ImageView) findViewById(R.id.btnShowBooking);
        layoutBookingDetail = (LinearLayout) findViewById(R.id.layoutBookingDetail);
        bookingNumber = (TextView) findViewById(R.id.bookingNumber);
        machineName = (TextView) findViewById(R.id.machineName);
        expireDate = (TextView) findViewById(R.id.expireDate);
        btnShowDirctions = (TextView) findViewById(R.id.btnShowDirctions);
        btnCancel = (Button) findViewById(R.id.btnCancel);

        // Without a booking these views keep whatever text the layout gives them.
        if (resultCheckStatus != null) {
            latitude = resultCheckStatus.getMachineLatitude();
            longitude = resultCheckStatus.getMachineLongitude();
            mBookingNumber = resultCheckStatus.getBookingNumber();
            bookingNumber.setText(resultCheckStatus.getBookingNumber());
            machineName.setText(resultCheckStatus.getMachineTypeDetail());
            expireDate.setText(resultCheckStatus.getExpireDate());
        }

        toolbar.setNavigationIcon(R.drawable.ic_back_black);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar arrow and the system back button both go through getFinish, so the
                // caller gets the same result either way.
                getFinish();
            }
        });


        // The anonymous subclass makes the library draw ScanBillView as the viewfinder.
        // scanBillView is assigned when the library calls createViewFinderView, not at this line.
        mScannerView = new ZBarScannerView(this) {

            @Override
            protected IViewFinder createViewFinderView(Context context) {
                scanBillView = new ScanBillView(context);
                return scanBillView;
            }
        };


        // Loosens how closely a camera preview size's aspect ratio must match the view when the
        // library picks one.
        mScannerView.setAspectTolerance(0.5f);
        // The bottom panel is shown only when a booking was passed in.
        if (resultCheckStatus != null)
            layoutBottom.setVisibility(View.VISIBLE);

        // Only the view is attached here; the camera itself starts in onResume.
        contentFrame.addView(mScannerView);

        btnShowBooking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts as a toggle: collapsing turns the arrow 180 degrees, and expanding sets it
                // back to 0.
                if (layoutBookingDetail.getVisibility() == View.VISIBLE) {
                    btnShowBooking.setRotation(180);
                    layoutBookingDetail.setVisibility(View.GONE);
                } else {
                    btnShowBooking.setRotation(0);
                    layoutBookingDetail.setVisibility(View.VISIBLE);
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The camera stays stopped while the confirmation is open. "No" calls onResume
                // directly to restart it, re-register the handler and reapply the flash.
                mScannerView.stopCamera();

                DialogHelper.showAlertDialogEv(ScannerQrEvActivity.this, false, "คุณต้องการยกเลิกการจองใช่ไหม", "ใช่", "ไม่",
                        getResources().getDrawable(R.drawable.ic_error), new DialogHelper.AlertDialogCallback() {
                            @Override
                            public void onClickOK() {
                                // Sends mBookingNumber, which is an empty string if no booking was
                                // passed.
                                cancalBooking(mBookingNumber);
                            }

                            @Override
                            public void onClickCancel() {
                                ScannerQrEvActivity.this.onResume();
                            }
                        });
            }
        });

        btnShowDirctions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String uri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%s,%s (%s)",
                        latitude, longitude, "");
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                // setPackage limits the intent to that one app, and startActivity throws
                // ActivityNotFoundException if no activity in it can handle the intent.
                intent.setPackage("com.google.android.apps.maps");
                startActivity(intent);
            }
        });
    }

    /**
     * Always returns RESULT_CANCELED, and "finish" is true only while a booking is still held.
     * After an accepted cancel resultCheckStatus is null, so the caller receives false.
     */
    private void getFinish() {
        Intent returnIntent = new Intent();

        if (resultCheckStatus != null) {
            returnIntent.putExtra("finish", true);
        } else {
            returnIntent.putExtra("finish", false);
        }
        setResult(Activity.RESULT_CANCELED, returnIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        getFinish();
    }

    /**
     * Shows the loading dialog, posts the cancel request asynchronously, and shows the outcome in
     * a dialog on the main thread. The camera was already stopped by the cancel button.
     */
    private void cancalBooking(String booking_number) {
        DialogHelper.showLoadingDialog(ScannerQrEvActivity.this);
        EvService evService = ServiceGenerator.createServiceEv(EvService.class);
        Call<ResponseBookingEv> call = evService.getBookingCancelEv(new RequestBookingCancelEv(booking_number));

        call.enqueue(new Callback<ResponseBookingEv>() {
            @Override
            public void onResponse(Call<ResponseBookingEv> call, Response<ResponseBookingEv> response) {
                // The loading dialog is hidden before any branch, so every outcome below starts
                // without it.
                DialogHelper.hideLoadingDialog();
                ResponseBookingEv rs = response.body();
                // This is cleared only when the cancellation is accepted. After any other reply,
                // the booking is kept for leaving the screen and for later scans.
                if (response.code() == 200) {
                    // A 200 status with an empty body falls to the generic system-error dialog
                    // further down.
                    if (rs != null) {
                        // A non-null result counts as accepted. The server's message is shown, and
                        // OK finishes with "finish" false because resultCheckStatus is now null.
                        if (rs.getResult() != null) {
                            resultCheckStatus = null;
                            DialogHelper.showAlertDialogEv(ScannerQrEvActivity.this, true, rs.getMessage(),
                                    getResources().getDrawable(R.drawable.ic_error), new DialogHelper.AlertDialogCallback() {
                                        @Override
                                        public void onClickOK() {
                                            resultCheckStatus = null;
                                            getFinish();
                                        }

                                        @Override
                                        public void onClickCancel() {

                                        }
                                    });
                        } else {
                            // A null result means the cancel was refused: the server's message is
                            // shown, and OK restarts scanning with the booking kept.
                            DialogHelper.showAlertDialogEv(ScannerQrEvActivity.this, true, rs.getMessage(),
                                    getResources().getDrawable(R.drawable.ic_error), new DialogHelper.AlertDialogCallback() {
                                        @Override
                                        public void onClickOK() {
                                            onResume();
                                        }

                                        @Override
                                        public void onClickCancel() {

                                        }
                                    });
                        }
                    } else {
                        // The body is null here; the generic system-error text is shown, and OK
                        // restarts the camera.
                        DialogHelper.showAlertDialogEv(ScannerQrEvActivity.this, true, getString(R.string.text_exception), getResources().getString(R.string.text_system_error),
                                getResources().getDrawable(R.drawable.ic_error), new DialogHelper.AlertDialogCallback() {
                                    @Override
                                    public void onClickOK() {
                                        onResume();
                                    }

                                    @Override
                                    public void onClickCancel() {

                                    }
                                });
                    }
                } else {
                    // Any status other than 200 is handed to checkSessionExpire along with the
                    // error body and request. No dialog here restarts the camera.
                    ServiceUtils.checkSessionExpire(ScannerQrEvActivity.this, response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<ResponseBookingEv> call, Throwable t) {
                DialogHelper.hideLoadingDialog();
                // A transport failure shows the exception message. OK restarts the camera.
                CustomDialog.showNewCustomdialogWarning(ScannerQrEvActivity.this, getString(R.string.text_exception), t.getLocalizedMessage(), new DialogHelper.AlertDialogCallback() {
                    @Override
                    public void onClickOK() {

                    }

                    // This is the callback that restarts the camera here; onClickOK above does
                    // nothing.
                    @Override
                    public void onClickCancel() {
                        onResume();
                    }
                });
            }
        });

    }


    /**
     * Also called directly from dialog callbacks to restart scanning. It sets the handler, starts
     * the camera and reapplies mFlash, so a flash toggled before a stop comes back on restart.
     */
    @Override
    public void onResume() {
        super.onResume();
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
        mScannerView.setFlash(mFlash);
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();
    }

    @Override
    public void onDestroy() {
        // The camera is released before the superclass tears the activity down.
        mScannerView.stopCamera();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // Only the flash flag is saved. It is read back in onCreate.
        state.putBoolean(FLASH_STATE, mFlash);
    }

    @Override
    public void handleResult(Result rawResult) {
        // Rejects empty contents and any format whose name is not "QRCODE", compared ignoring
        // case. OK on the rejection dialog calls onResume to scan again, and valid codes go
        // straight to getSendQr.
        if (TextUtils.isEmpty(rawResult.getContents()) || !rawResult.getBarcodeFormat().getName().equalsIgnoreCase("QRCODE")) {
            DialogHelper.showAlertDialog(this, getString(R.string.text_dialog_title),
                    "คิวอาร์โค้ดไม่ถูกต้อง", new DialogHelper.AlertDialogCallback() {
                @Override
                public void onClickOK() {
                    onResume();
                }

                @Override
                public void onClickCancel() {
                }
            });
        } else {
            getSendQr(rawResult.getContents());
        }
    }

    /**
     * Flips the flag that onResume reapplies and onSaveInstanceState stores, then applies it to
     * the running camera.
     */
    public void toggleFlash(View view) {
        mFlash = !mFlash;
        mScannerView.setFlash(mFlash);
    }

    /**
     * Stops the camera so no further scans arrive while the request is in flight. It then posts
     * the booking number, QR contents and the stored telephone, and on success hands off to
     * EvDetailActivity.
     */
    private void getSendQr(final String qrcode) {
        mScannerView.stopCamera();
        DialogHelper.showLoadingDialog(this);
        EvService evService = ServiceGenerator.createServiceEv(EvService.class);
        // Uses the held booking number, or "" when there is no booking or its number is null. The
        // "BW" literal is sent as it stands.
        RequestSendQrEv requestSendQrEv = new RequestSendQrEv((resultCheckStatus != null && resultCheckStatus.getBookingNumber() != null) ? resultCheckStatus.getBookingNumber() : "",
                qrcode, ApplicationConfigData.prefs().getTelephone(), "BW");
        Call<ResponseSendQrEv> call = evService.getSendQr(requestSendQrEv);
        call.enqueue(new Callback<ResponseSendQrEv>() {
            @Override
            public void onResponse(Call<ResponseSendQrEv> call, Response<ResponseSendQrEv> response) {
                DialogHelper.hideLoadingDialog();
                ResponseSendQrEv rs = response.body();
                if (response.code() == 200) {
                    if (rs != null) {
                        // Success needs HTTP 200, a body resultCode of "200" and a non-null
                        // result. For example, HTTP 200 with resultCode "400" shows the server's
                        // message and lets OK resume scanning.
                        if (rs.getResultCode().equals("200") && rs.getResult() != null) {
                            resultCheckStatus = null;
                            Intent myIntent = new Intent(ScannerQrEvActivity.this, EvDetailActivity.class);
                            Bundle bundle = new Bundle();
                            // The result is passed to EvDetailActivity as a Serializable under the
                            // key "resultSendQrEv".
                            bundle.putSerializable("resultSendQrEv", rs.getResult());
                            myIntent.putExtras(bundle);
                            startActivity(myIntent);
                            // The detail screen takes over, so the menu that asked for the scan closes too.
                            setResult(Activity.RESULT_CANCELED, new Intent().putExtra("finish", true));
                            finish();
                        } else {
                            DialogHelper.showAlertDialogEv(ScannerQrEvActivity.this, true, rs.getMessage(),
                                    getResources().getDrawable(R.drawable.ic_error), new DialogHelper.AlertDialogCallback() {
                                        @Override
                                        public void onClickOK() {
                                            onResume();
                                        }

                                        @Override
                                        public void onClickCancel() {

                                        }
                                    });
                        }
                    } else {
                        DialogHelper.showAlertDialogEv(ScannerQrEvActivity.this, true, getString(R.string.text_exception), getResources().getString(R.string.text_system_error),
                                getResources().getDrawable(R.drawable.ic_error), new DialogHelper.AlertDialogCallback() {
                                    @Override
                                    public void onClickOK() {
                                        onResume();
                                    }

                                    @Override
                                    public void onClickCancel() {

                                    }
                                });
                    }
                } else {
                    // Non-200 statuses are handled by checkSessionExpire exactly as in
                    // cancalBooking, with no camera restart from this screen.
                    ServiceUtils.checkSessionExpire(ScannerQrEvActivity.this, response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<ResponseSendQrEv> call, Throwable t) {
                DialogHelper.hideLoadingDialog();
                // On a transport failure, the exception's localized message is shown, and here OK
                // restarts the camera.
                DialogHelper.showAlertDialogEv(ScannerQrEvActivity.this, true, getString(R.string.text_exception), t.getLocalizedMessage(),
                        getResources().getDrawable(R.drawable.ic_error), new DialogHelper.AlertDialogCallback() {
                            @Override
                            public void onClickOK() {
                                onResume();
                            }

                            @Override
                            public void onClickCancel() {

                            }
                        });
            }
        });

    }
}

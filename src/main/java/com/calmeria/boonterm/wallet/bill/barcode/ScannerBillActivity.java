/*
 * Runs a camera barcode scanner for bills and returns the first decoded text to the caller.
 * onCreate builds a ZXingScannerView whose viewfinder is a ScanBillView and adds it to
 * content_frame, and two buttons switch the screen between landscape and sensor portrait. onResume
 * and onPause start and stop the camera, and onResume reapplies the saved flash flag each time.
 * When a scan has non-empty text, handleResult puts the text and the barcode format into the
 * result intent under "code" and "format", requests portrait and finishes. Empty text shows an
 * alert whose OK button restarts scanning through onResume.
 */
package com.calmeria.boonterm.wallet.bill.barcode;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.BaseActivity;
import com.calmeria.boonterm.wallet.custom.ui.ScanBillView;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.google.zxing.Result;

import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScannerBillActivity extends BaseActivity implements ZXingScannerView.ResultHandler ,View.OnClickListener {
    /**
     * Bundle key under which onSaveInstanceState stores mFlash, so the torch setting survives
     * recreation of the activity.
     */
    private static final String FLASH_STATE = "FLASH_STATE";
    private ZXingScannerView mScannerView;
    /**
     * Whether the torch should be on; it is applied in onResume and toggleFlash and saved in
     * onSaveInstanceState.
     */
    private boolean mFlash;
    /**
     * Read from the launching intent's "code" extra, 0 when absent; the result intent uses the
     * same key for the scanned String.
     */
    private int requestCode;
    /**
     * Assigned inside createViewFinderView, so it stays null until the scanner view builds its
     * viewfinder.
     */
    private ScanBillView scanBillView;
    private ImageView btnFlash;
    private TextView btnLandscape;
    private TextView btnProtrait;
    private ViewGroup contentFrame;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_scaling_scanner);
        // With no saved state the flash starts off; after recreation it takes the saved value.
        mFlash = state != null && state.getBoolean(FLASH_STATE, false);

        if (getIntent()!=null){
            requestCode = getIntent().getIntExtra("code",0);
        }

        contentFrame = (ViewGroup) findViewById(R.id.content_frame);
        btnFlash = (ImageView) findViewById(R.id.btnFlash);
        btnLandscape = (TextView) findViewById(R.id.btn_landscape);
        btnProtrait =(TextView)findViewById(R.id.btn_protrait);

        btnLandscape.setOnClickListener(this);
        btnProtrait.setOnClickListener(this);

        // The anonymous subclass replaces the library's default viewfinder with ScanBillView and
        // keeps a reference to it in scanBillView.
        mScannerView = new ZXingScannerView(this) {
            @Override
            protected IViewFinder createViewFinderView(Context context) {
                ScannerBillActivity.this.scanBillView = new ScanBillView(context);
                return ScannerBillActivity.this.scanBillView;
            }
        };

        mScannerView.setAutoFocus(true);
        mScannerView.setAspectTolerance(0.5f);
        contentFrame.addView(mScannerView);

    }

    @Override
    public void onResume() {
        super.onResume();
        mScannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
        mScannerView.startCamera();          // Start camera on resume
        // Reapplies mFlash every time the camera restarts, so the torch setting carries across
        // pause and resume.
        mScannerView.setFlash(mFlash);
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();           // Stop camera on pause
    }

    @Override
    public void onDestroy() {
        // Stops the camera again on destroy, in addition to onPause.
        mScannerView.stopCamera();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        state.putBoolean(FLASH_STATE, mFlash);
    }

    /**
     * Flips mFlash and pushes it to the scanner at once; the View argument is not read.
     */
    public void toggleFlash(View view) {
        mFlash = !mFlash;
        mScannerView.setFlash(mFlash);
    }

    @Override
    public void onClick(View view) {
        // Only the two orientation buttons are registered with this listener in onCreate; any
        // other id does nothing.
        switch (view.getId()) {
            case R.id.btn_landscape:
                // If the orientation change recreates the activity, onCreate rebuilds the scanner
                // and restores mFlash from the saved Bundle.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case R.id.btn_protrait:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Portrait is requested after the back press has already started leaving the screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    @Override
    public void handleResult(Result rawResult) {
        // A null or empty decoded text both take the alert branch.
        if(!TextUtils.isEmpty(rawResult.getText())){
            Intent intent = new Intent();
            intent.putExtra("code",rawResult.getText());
            intent.putExtra("format",rawResult.getBarcodeFormat().toString());

            setResult(RESULT_OK,intent);
            // Requests portrait before finishing, the same as onBackPressed does.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            finish();

        }else {
            DialogHelper.showAlertDialog(ScannerBillActivity.this, getString(R.string.text_dialog_title), "บาร์โค้ดไม่ถูกต้อง", new DialogHelper.AlertDialogCallback() {
                @Override
                public void onClickOK() {
                    // Calling onResume directly re-registers this handler and restarts the camera
                    // so the user can scan again; cancel leaves the scanner as it is.
                    onResume();
                }

                @Override
                public void onClickCancel() {

                }
            });

        }
    }
}

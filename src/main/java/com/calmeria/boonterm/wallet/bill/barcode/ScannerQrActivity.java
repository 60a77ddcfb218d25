/*
 * Full-screen QR scanner that returns the first non-empty decode to the caller. The
 * ZXingScannerView, with ScanQrView as its viewfinder, is the whole content view, and its camera
 * runs between onResume and onPause. handleResult sets RESULT_OK with the text under "code" and
 * the barcode format under "format" and then finishes. Empty text shows an alert whose OK button
 * restarts scanning.
 */
package com.calmeria.boonterm.wallet.bill.barcode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.BaseActivity;
import com.calmeria.boonterm.wallet.custom.ui.ScanQrView;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.google.zxing.Result;

import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScannerQrActivity extends BaseActivity implements ZXingScannerView.ResultHandler{

    private ZXingScannerView mScannerView;
    /**
     * Read from the intent's "code" extra, 0 when absent; the result intent reuses that key for
     * the scanned text.
     */
    private int requestCode;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        //for status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (getIntent()!=null){
            requestCode = getIntent().getIntExtra("code",0);
        }

        // The anonymous subclass supplies ScanQrView in place of the library's default viewfinder.
        mScannerView = new ZXingScannerView(this) {
            @Override
            protected IViewFinder createViewFinderView(Context context) {
                return new ScanQrView(context);
            }
        };
        mScannerView.setAspectTolerance(0.5f);

        // The scanner view itself is the content, so no layout resource is inflated.
        setContentView(mScannerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        mScannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
        mScannerView.startCamera();          // Start camera on resume
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();           // Stop camera on pause
    }

    @Override
    public void onDestroy() {
        // Stops the camera again here, in addition to onPause.
        mScannerView.stopCamera();
        super.onDestroy();
    }

    @Override
    public void handleResult(Result rawResult) {
        // A null or empty decoded text takes the alert branch.
        if(!TextUtils.isEmpty(rawResult.getText())){
            Intent intent = new Intent();
            intent.putExtra("code",rawResult.getText());
            intent.putExtra("format",rawResult.getBarcodeFormat().toString());

            setResult(RESULT_OK,intent);
            // Unlike the bill scanner, no orientation is requested before finishing.
            finish();

        }else {
            DialogHelper.showAlertDialog(ScannerQrActivity.this, getString(R.string.text_dialog_title), "คิวอาร์โค้ดไม่ถูกต้อง", new DialogHelper.AlertDialogCallback() {
                @Override
                public void onClickOK() {
                    // OK calls onResume directly to re-register the handler and restart the
                    // camera; cancel does nothing.
                    onResume();
                }

                @Override
                public void onClickCancel() {

                }
            });

        }
    }
}

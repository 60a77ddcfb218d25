/*
 * Captures a handwritten signature, saves it as a JPEG under the public Pictures/SignaturePad
 * folder, uploads it, and hands the result back to the caller. Save goes through
 * addJpgSignatureToGallery to saveBitmapToJPG, which writes the file and enqueues the upload.
 * scanMediaFile then registers the file with the media scanner and records its URI. When the
 * upload reports success, saveSignature returns the server path and the local URI as RESULT_OK
 * extras and finishes. isSignatured, kept up to date by the pad's listener, decides whether saving
 * is attempted at all.
 */
package com.calmeria.boonterm.wallet.kycdata;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.BaseActivity;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.kyc.ImageSignatureModel;
import com.calmeria.boonterm.wallet.service.kyc.ImageSignatureResponse;
import com.calmeria.boonterm.wallet.service.kyc.KycService;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.github.gcacace.signaturepad.views.SignaturePad;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignatureActivity extends BaseActivity {
    Bitmap newBitmap;
    SignaturePad signaturePad;
    /**
     * Set true when strokes are drawn and false when the pad is cleared.
     */
    private boolean isSignatured = false;
    /**
     * Holds the server-side path taken from the upload response, and returns it as the ImgPath
     * extra.
     */
    private String ImgSignature ;
    private String uripath ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
        ButterKnife.bind(this);

        signaturePad = findViewById(R.id.signaturePad);

        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {

            }

            @Override
            public void onSigned() {
                isSignatured = true;
            }

            @Override
            public void onClear() {
                isSignatured = false;
            }
        });
    }

    @OnClick(R.id.btn_save)
    public void onClickSaveSignature(){
        // Saving is refused when the pad has no strokes.
        if(isSignatured){
            Bitmap signatureBitmap = signaturePad.getSignatureBitmap();
            if (signatureBitmap != null) {
                // A success toast here only means the file was written and the upload was
                // enqueued. The upload result arrives later in its own callback.
                if (addJpgSignatureToGallery(signatureBitmap)) {
                    Toast.makeText(this, "บันทึกลายเซ็น", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "ไม่สามารถบันทึกลายเซ็นได้", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "ไม่สามารถบันทึกลายเซ็นได้", Toast.LENGTH_SHORT).show();
                runOnUiThread(DialogHelper::hideLoadingDialog);
            }
        }else{
            Toast.makeText(this, "ไม่สามารถบันทึกลายเซ็นได้", Toast.LENGTH_SHORT).show();
        }
    }

    public boolean addJpgSignatureToGallery(Bitmap signature) {
        boolean result = false;
        try {
            // The file name comes from the current time in milliseconds, for example
            // Signature_<millis>.jpg, so each save creates a new file.
            File photo = new File(getAlbumStorageDir("SignaturePad"), String.format("Signature_%d.jpg", System.currentTimeMillis()));
            saveBitmapToJPG(signature, photo);
            scanMediaFile(photo);
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void saveBitmapToJPG(Bitmap bitmap, File photo) throws IOException {
        // The signature is drawn onto a white canvas first because JPEG has no alpha channel, and
        // transparent pad pixels would otherwise not come out white.
        newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0f, 0f, null);

        // base is the longer side of the signature image.
        int base = 0;
        if (bitmap.getWidth() > bitmap.getHeight()) {
            base = bitmap.getWidth();
        } else {
            base = bitmap.getHeight();
        }

        // Scales the image down so its longer side is 900 pixels. For example, 1800x600 gives a
        // proportion of 2.0 and an output of 900x300, while anything 900 or smaller is left at its
        // original size.
        if (base > 900) {
            double proportion = base / 900.0;
            if (proportion!=0) {
                newBitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / proportion), (int) (bitmap.getHeight() / proportion), false);
            }
        }

        try {
            OutputStream stream = new FileOutputStream(photo);
            newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            stream.flush();
            stream.close();
            // Frees the bitmap's pixel memory once it has been written, since the bitmap is no
            // longer needed.
            newBitmap.recycle();
            newBitmap = null;
            // The upload starts only after the stream is flushed and closed, so the file is
            // complete when it is read. Exceptions here are rethrown, so the caller reports the
            // failure.
            UploadSignature(photo);
        } catch (Exception e) {
            throw new IOException(e);
        }
    }


    /**
     * Broadcasts the file so the gallery indexes it, and keeps its file URI as a string for the
     * UriPath result extra.
     */
    private void scanMediaFile(File photo) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photo);
        uripath = String.valueOf(contentUri);
        mediaScanIntent.setData(contentUri);
        SignatureActivity.this.sendBroadcast(mediaScanIntent);


    }

    /**
     * Returns the activity result under the keys ImgPath and UriPath, then closes the screen.
     */
    private void saveSignature() {

        Intent intent = new Intent();

        intent.putExtra("ImgPath", ImgSignature);
        intent.putExtra("UriPath", uripath);
        setResult(Activity.RESULT_OK, intent);
        finish();


    }

    public File getAlbumStorageDir(String albumName) {
        // Get the directory for the user's public pictures directory.
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), albumName);
        // mkdirs also returns false when the folder already exists, so this log line appears on
        // every save after the first. The folder is returned either way.
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }



    /**
     * Sends the file as a multipart part named "file". A null file sends nothing.
     */
    private void UploadSignature(File file) {


        if (file != null) {
            // Sets the process-wide http.keepAlive system property to false before building the
            // upload service.
            System.setProperty("http.keepAlive", "false");
            KycService apiService = ServiceGenerator.kycImgReq(KycService.class);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            Call<ImageSignatureResponse> call = apiService.uploadImgSignature(body);
            call.enqueue(new Callback<ImageSignatureResponse>() {
                @Override
                public void onResponse(Call<ImageSignatureResponse> call, Response<ImageSignatureResponse> response) {
                    ImageSignatureResponse model = response.body();

                    // Only a non-null body with a success flag closes the activity. Otherwise an
                    // alert is shown and the user stays on the screen to try again.
                    if (model != null && model.isSuccess()) {
                        ImageSignatureModel result = model.getResult();
                        ImgSignature = result.getPathKyc();
                        saveSignature();
                    } else {
                        DialogHelper.showAlertDialog(SignatureActivity.this,getString(R.string.text_dialog_title), "กรุณาลองใหม่อีกครั้ง", null);
                    }

                }

                @Override
                public void onFailure(Call<ImageSignatureResponse> call, Throwable t) {
                    DialogHelper.showAlertDialogTwoWay(SignatureActivity.this, getString(R.string.text_dialog_title), "กรุณาลองใหม่อีกครั้ง", null);
                }
            });
        }

    }




    /**
     * Finishes without calling setResult, so the caller receives the default canceled result and
     * no extras.
     */
    @OnClick(R.id.btn_close)
    public void onClickClose(){

        finish();


    }

    @OnClick(R.id.btn_clear)
    public void onClickClear(){

        // Empties the pad. The pad's onClear callback is what resets isSignatured.
        signaturePad.clear();
    }

}

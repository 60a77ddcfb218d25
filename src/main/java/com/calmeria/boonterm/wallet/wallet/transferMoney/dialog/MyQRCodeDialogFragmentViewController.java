/*
 * Shows a full-screen dialog with a QR code built from the account's mobile number and lets the
 * user share it as an image. onActivityCreated builds a 500x500 bitmap, shows it and wires the
 * share button. A share tap goes through the permissions dispatcher, which calls saveImage once
 * write-storage permission is held. saveImage writes the bitmap as a PNG under the public Pictures
 * directory, asks the media scanner to index it and hands the file to a callback that opens a
 * share chooser. The bitmap is recycled in onDestroyView, and the slide animations come from
 * getEnterAnimation and getExitAnimation.
 */
package com.calmeria.boonterm.wallet.wallet.transferMoney.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.fragment.FullscreenDialogFragment;
import com.calmeria.boonterm.wallet.custom.ui.ButtonBlue;
import com.calmeria.boonterm.wallet.custom.ui.OnSingleClickListener;
import com.calmeria.boonterm.wallet.model.AccountHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import net.glxn.qrgen.android.QRCode;
import net.glxn.qrgen.core.image.ImageType;

public class MyQRCodeDialogFragmentViewController extends FullscreenDialogFragment {


    @BindView(R.id.image_my_qr_code)
    ImageView imageMyQrCode;

    @BindView(R.id.btn_share_qr_code)
    ButtonBlue btnShareQRCode;

    /**
     * Built in onActivityCreated, read by saveImage and recycled in onDestroyView, so it can only
     * be drawn or written between those points.
     */
    private Bitmap qrBitmap;
    private File qrFile;

    /**
     * Takes no arguments; the QR content is read from AccountHelper when the activity is created.
     */
    public static MyQRCodeDialogFragmentViewController newInstance() {
        MyQRCodeDialogFragmentViewController fragment = new MyQRCodeDialogFragmentViewController();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_my_qr, container, false);

        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Zero means no animation. Otherwise the resource is loaded and played on the dialog's
        // root view; here that is slide_in_right.
        int enterAnimation = getEnterAnimation();
        if (enterAnimation != 0) {
            Animation animation = AnimationUtils.loadAnimation(view.getContext(), enterAnimation);
            view.startAnimation(animation);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //Create QR
        qrBitmap = QRCode.from(AccountHelper.getInstance().getAccountData().getMobilePhoneNo())
                .withSize(500, 500)
                .withColor(Color.BLACK, ContextCompat.getColor(getContext(), R.color.background_grey))
                .to(ImageType.JPG)
                .bitmap();
        btnShareQRCode.setContent(getString(R.string.text_share_my_qr_code), new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                MyQRCodeDialogFragmentViewControllerPermissionsDispatcher.saveImageWithCheck(MyQRCodeDialogFragmentViewController.this, new SaveImageCallback() {
                    @Override
                    public void onSuccess(File qrFile) {
                        Uri imageUri = Uri.parse("file://" + qrFile.getAbsolutePath());
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                        shareIntent.setType("image/*");
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        getActivity().startActivity(Intent.createChooser(shareIntent, "Share image File"));
                    }
                });
            }
        });

        // Set only after the bitmap has been built above, so the image view shows the code for the
        // current account number.
        imageMyQrCode.setImageBitmap(qrBitmap);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the dispatcher so a save that was waiting for the grant can run.
        MyQRCodeDialogFragmentViewControllerPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onDestroyView() {
        // Frees the bitmap's pixel memory before the view goes; after this, qrBitmap must not be
        // drawn or compressed.
        qrBitmap.recycle();
        super.onDestroyView();
    }

    @OnClick(R.id.btn_close)
    public void onClickClose() {
        close();
    }

    /**
     * Expects qrBitmap to be live and write permission to be held; the dispatcher calls this only
     * in that case. Every call writes the same file name, myQRCode.png, replacing any earlier
     * copy.
     */
    public void saveImage(SaveImageCallback callback) {
        String folderName = "/beWallet/";
        String fileName = "myQRCode.png";
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.
                DIRECTORY_PICTURES) + folderName);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File newFile = new File(Environment.
                getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + folderName, fileName);

        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(newFile);
        } catch (FileNotFoundException e) {
            return;
        }

        if (outStream != null) {
            // PNG is lossless, so the quality argument of 60 has no effect on the output.
            qrBitmap.compress(Bitmap.CompressFormat.PNG, 60, outStream);
            try {
                outStream.close();
            } catch (IOException e) {
            }
        }
        // Broadcasts the new file to the media scanner so gallery apps index it, then passes the
        // file on to the share step.
        addPicToGallery(getContext(), newFile.getPath());
        callback.onSuccess(newFile);
    }

    /**
     * Sends ACTION_MEDIA_SCANNER_SCAN_FILE carrying a file URI built from the given path; being
     * static, it works with any Context.
     */
    public static void addPicToGallery(Context context, String photoPath) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(photoPath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * onSuccess receives the written PNG file.
     */
    public interface SaveImageCallback {
        void onSuccess(File file);
    }

    @Override
    public int getEnterAnimation() {
        return com.calmeria.boonterm.wallet.R.anim.slide_in_right;
    }

    @Override
    public int getExitAnimation() {
        return com.calmeria.boonterm.wallet.R.anim.slide_out_right;
    }
}

/*
 * Lets the user supply an ID card photo, shrinks it, uploads it and gates the Next button on the
 * result. A tap on the image first runs checkPermissionStatus; when nothing was requested,
 * openDialogChoose starts either the camera, which writes into a new MediaStore row held in
 * fileUri, or the gallery picker. onActivityResult settles on the Uri, scaleImage writes a cache
 * JPEG from it, and uploadImage posts that file, and its callback updates the preview and the page
 * state. fileUri is saved with the instance state, because the camera result can arrive after the
 * page has been rebuilt.
 */
package com.calmeria.boonterm.wallet.login_new.register_new;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;
import com.calmeria.boonterm.wallet.custom.ui.OnSingleClickListener;
import com.calmeria.boonterm.wallet.main.RegisterDataUtil;
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.kyc.ImageVerifyResponse;
import com.calmeria.boonterm.wallet.service.kyc.KycService;
import com.calmeria.boonterm.wallet.utility.DialogHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Register page at position 4: the ID card photo. A camera shot or gallery pick is scaled to at
 * most 1024 px, uploaded, and the server's path goes into the register data; Next needs it.
 */
public class RegisterUploadImageFragment extends BaseFragment {

    /**
     * Request codes let onActivityResult tell a gallery result from a camera result, so the two
     * must differ.
     */
    public static final int REQ_GALLERY = 10;
    public static final int REQ_CAMERA = 20;
    private static final int PERMISSION_REQUEST = 0;

    private ImageView viewImgIdcard;
    private ButtonOrange btnNext;

    /**
     * The MediaStore row the camera writes into, or the picked gallery image.
     */
    private Uri fileUri;
    /**
     * Empty until an upload succeeds.
     */
    private String imgIdCard = "";

    public static RegisterUploadImageFragment newInstance() {
        RegisterUploadImageFragment fragment = new RegisterUploadImageFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // onActivityResult reads a REQ_CAMERA result only through fileUri, so it must survive
            // the activity being recreated while the camera is open.
            fileUri = savedInstanceState.getParcelable("file_uri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("file_uri", fileUri);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.setClickable(true);
        return view;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register_upload_image, container, false);
    }

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        viewImgIdcard = view.findViewById(R.id.view_img_idcard);
        btnNext = view.findViewById(R.id.btn_next);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewImgIdcard.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Asking for permissions skips the chooser for this tap; the user taps again.
                if (!checkPermissionStatus()) {
                    openDialogChoose();
                }
            }
        });
        btnNext.setContent(getString(R.string.text_regis_next), new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // imgIdCard is only set by a successful upload, so an empty value means no
                // accepted photo yet, and the alert blocks the step.
                if (imgIdCard.isEmpty()) {
                    DialogHelper.showAlertDialog(getActivity(), getString(R.string.text_dialog_title),
                            getString(R.string.text_add_image_please_upload_personal_id), null);
                } else {
                    RxBus.getInstance().send(new NewRegisterFragmentViewController.RegisterNextEvent());
                }
            }
        });
    }

    /**
     * Index 0 is the camera, 1 the gallery, 2 closes.
     */
    private void openDialogChoose() {
        CharSequence[] items = {getString(R.string.text_change_profile_by_camera),
                getString(R.string.text_change_profile_by_gallery), getString(R.string.text_close)};
        new AlertDialog.Builder(getContext())
                .setTitle(getString(R.string.text_change_profile_select_type))
                .setItems(items, (dialog, which) -> {
                    // For the camera, a MediaStore row is inserted first and passed as
                    // EXTRA_OUTPUT, so the camera writes the full image there; fileUri is set
                    // before the intent starts.
                    if (which == 0) {
                        ContentValues values = new ContentValues(1);
                        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
                        fileUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                        startActivityForResult(intent, REQ_CAMERA);
                    } else if (which == 1) {
                        // The Uri of the gallery pick comes back in the result intent, not in
                        // fileUri.
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setType("image/*");
                        startActivityForResult(Intent.createChooser(intent, "Select File"), REQ_GALLERY);
                    }
                    dialog.dismiss();
                }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results return early and leave fileUri as it was.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Trace: REQ_GALLERY with data takes the picked Uri; REQ_GALLERY without data, or any
        // other code, hits the second check and returns; REQ_CAMERA passes both checks and uses
        // the fileUri set when the camera was launched.
        if (requestCode == REQ_GALLERY && data != null) {
            fileUri = data.getData();
        } else if (requestCode != REQ_CAMERA) {
            return;
        }
        if (fileUri != null) {
            // scaleImage may return null, which uploadImage turns into an alert.
            uploadImage(scaleImage(fileUri));
        }
    }

    /**
     * Writes the image as a JPEG (quality 60) whose longer side is at most 1024 px, or returns
     * null when it cannot be read.
     */
    private File scaleImage(Uri uri) {
        // try-with-resources closes the input stream on every path, including the early null
        // return.
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }
            // Example: a 4000 by 3000 photo has largeSide 4000 and ratio 3.90625, and is scaled to
            // 1024 by 768; a 1024 by 500 image is left as is.
            int largeSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (largeSide > 1024) {
                double ratio = largeSide / 1024.0;
                // Both sides are divided by the same ratio, so the aspect ratio holds up to
                // truncation; the false flag turns off filtering during scaling.
                bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / ratio), (int) (bitmap.getHeight() / ratio), false);
            }
            // The same cache file name is reused, so each new shot overwrites the previous one.
            File file = new File(getContext().getCacheDir(), "register_idcard.jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
            }
            // Recycling after the file is written frees the pixels; the preview later decodes the
            // written file instead.
            bitmap.recycle();
            return file;
        } catch (Exception e) {
            // Any read, decode or write error becomes null.
            return null;
        }
    }

    /**
     * Uploads the JPEG as the multipart part "file". On success the preview shows it and the
     * server's path is kept as the ID card image of the registration.
     */
    private void uploadImage(File file) {
        if (file == null) {
            // A null file means scaling failed; the method returns here before the loading dialog
            // opens, so no dialog is left to hide.
            DialogHelper.showAlertDialog(getActivity(), getString(R.string.text_dialog_title), "เกิดข้อผิดพลาดกรุณาลองใหม่", null);
            return;
        }
        DialogHelper.showLoadingDialog(getActivity());
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The file name sent with the part is the cache name, register_idcard.jpg, every time.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        ServiceGenerator.kycImgReq(KycService.class).uploadImgVerify(body).enqueue(new Callback<ImageVerifyResponse>() {
            @Override
            public void onResponse(Call<ImageVerifyResponse> call, Response<ImageVerifyResponse> response) {
                // The loading dialog is hidden before either branch runs, so both outcomes leave
                // it closed.
                DialogHelper.hideLoadingDialog();
                ImageVerifyResponse model = response.body();
                if (model != null && model.isSuccess()) {
                    imgIdCard = model.getResult().getPathKyc();
                    RegisterDataUtil.getInstance().getRegisterData().setImageVerifyMember(imgIdCard);
                    // The preview decodes the scaled JPEG, not the original, so it shows what was
                    // uploaded.
                    viewImgIdcard.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                } else {
                    // A failed upload leaves imgIdCard and the register data as they were, so an
                    // earlier accepted photo still counts.
                    DialogHelper.showAlertDialog(getActivity(), getString(R.string.text_dialog_title), "กรุณาลองใหม่อีกครั้ง", null);
                }
            }

            @Override
            public void onFailure(Call<ImageVerifyResponse> call, Throwable t) {
                DialogHelper.hideLoadingDialog();
                ServiceUtils.handleFailure(getActivity(), t.getMessage());
            }
        });
    }

    /**
     * Returns true only when missing permissions were just requested. The picked and captured
     * images are read through their content Uris, so storage access is asked for only where the
     * camera's MediaStore row needs it (below API 29).
     */
    private boolean checkPermissionStatus() {
        List<String> neededPermList = new ArrayList<>();
        neededPermList.add(Manifest.permission.CAMERA);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            neededPermList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // The loop walks backwards so removing an index does not shift entries not yet checked;
        // with both permissions granted, index 1 and then index 0 are removed and the list ends
        // empty.
        for (int i = neededPermList.size() - 1; i >= 0; i--) {
            if (ContextCompat.checkSelfPermission(getContext(), neededPermList.get(i)) == PackageManager.PERMISSION_GRANTED) {
                neededPermList.remove(i);
            }
        }
        // Below API 23, permissions are granted at install and no request is made, so the chooser
        // opens at once.
        if (neededPermList.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        requestPermissions(neededPermList.toArray(new String[0]), PERMISSION_REQUEST);
        return true;
    }
}

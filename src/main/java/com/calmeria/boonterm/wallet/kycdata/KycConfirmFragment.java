/*
 * Collects the three images a KYC submission needs (two photo uploads and a drawn signature), then
 * sends the assembled model to the KYC save endpoint. Tapping a photo slot first checks photo
 * consent and runtime permissions, then offers camera or gallery. The chosen image is rotated by
 * its EXIF orientation, scaled down, re-encoded to a temp JPEG and uploaded, and the server path
 * is stored in one of two fields chosen by the shared imgIdCard flag. The confirm button validates
 * that all three paths are set before the model is saved. On success, preferences are updated and
 * the app moves to the main screen.
 */
package com.calmeria.boonterm.wallet.kycdata;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.dialog.CustomDialog;
import com.calmeria.boonterm.wallet.lib.ImageUtil;
import com.calmeria.boonterm.wallet.main.ApplicationConfigDataPreference;
import com.calmeria.boonterm.wallet.main_new.NewMainActivity;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.consent.ConsentService;
import com.calmeria.boonterm.wallet.service.consent.bean.ConsentListsItem;
import com.calmeria.boonterm.wallet.service.consent.bean.GetConsentResponse;
import com.calmeria.boonterm.wallet.service.consent.bean.UpdateConsentResponse;
import com.calmeria.boonterm.wallet.service.kyc.ImageVerifyModel;
import com.calmeria.boonterm.wallet.service.kyc.ImageVerifyResponse;
import com.calmeria.boonterm.wallet.service.kyc.KycService;
import com.calmeria.boonterm.wallet.service.login.bean.UserInformationResponse;
import com.calmeria.boonterm.wallet.service.login.bean.UserKycModel;
import com.calmeria.boonterm.wallet.setting.profile.Media;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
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
 * A simple {@link Fragment} subclass.
 * Use the {@link KycConfirmFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class KycConfirmFragment extends Fragment implements View.OnClickListener {

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    /**
     * Request code passed to requestPermissions for the camera and storage permission batch.
     */
    private static final int PERMISSION_REQUEST = 0;
    /**
     * Result of the most recent checkPermissionStatus call; true means a permission request was
     * just launched, so the current action stops.
     */
    private boolean permRequired = false;

    /**
     * Server path of the image uploaded while imgIdCard is false (the view_img_idcard slot); empty
     * until an upload succeeds.
     */
    private String kycImgVerifyMember = "";
    /**
     * Server path of the image uploaded while imgIdCard is true (the view_img_personal_id slot);
     * empty until an upload succeeds.
     */
    private String kycImgPersonalId = "";
    /**
     * Local image path returned by SignatureActivity in the "ImgPath" extra; empty until a
     * signature is drawn.
     */
    public String kycImgSignature = "";
    /**
     * These three request codes let onActivityResult tell signature, gallery and camera results
     * apart.
     */
    public static final int REQUEST_CODE_S = 1999;
    public static final int REQ_GALLERY = 10;
    public static final int REQ_CAMERA = 20;
    /**
     * Target URI for the camera capture, or the picked gallery URI; static, so it is shared by
     * every instance of this fragment and is read back in onActivityResult and the scaling
     * methods.
     */
    private static Uri fileUri;

    /**
     * Selects the upload slot: true routes to view_img_personal_id and kycImgPersonalId and also
     * enables the gallery option, false routes to view_img_idcard and kycImgVerifyMember.
     */
    private boolean imgIdCard = false;
    /**
     * Working bitmap during decode, rotate and scale; recycled and set to null after the JPEG is
     * written.
     */
    private Bitmap bitmap;
    /**
     * Starts true and becomes false only when the fetched consent status is empty or "N", so taps
     * made before the consent response arrives skip the consent dialog.
     */
    private boolean isConsent = true;
    /**
     * Consent record from getConsentList; its id is sent back when the user agrees.
     */
    private ConsentListsItem consentListsItem;

    @BindView(R.id.view_img_idcard)
    ImageView viewImgIdcard;

    @BindView(R.id.view_img_personal_id)
    ImageView viewImgPersonalId;

    @BindView(R.id.signatureImg)
    ImageView signatureImg;

    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    /**
     * Holds the same object as mParam1, since onCreateView assigns the reference, so the setters
     * in validateInfo change the model passed to newInstance.
     */
    private UserKycModel saveKycModel;
    private UserKycModel mParam1;
    /**
     * Set in onAttach and cleared in onDetach; the host activity must implement this interface.
     */
    private KycPersonalFragment.OnFragmentInteractionListener mListener;

    public KycConfirmFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param userKycModel the KYC data collected so far.
     * @return A new instance of fragment KycConfirmFragment.
     */
    public static KycConfirmFragment newInstance(UserKycModel userKycModel) {
        KycConfirmFragment fragment = new KycConfirmFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, userKycModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The model is read back from the serialized arguments, so it survives fragment
            // re-creation by the framework.
            mParam1 = (UserKycModel) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_kyc_confirm, container, false);
        ButterKnife.bind(this, rootView);
        // Null if the fragment was created without arguments.
        saveKycModel = mParam1;

        // All three image views share this fragment's onClick, which branches on the view id.
        viewImgIdcard.setOnClickListener(this);
        viewImgPersonalId.setOnClickListener(this);
        signatureImg.setOnClickListener(this);

        // Saving runs only after validateInfo has copied all three image paths into the model.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateInfo()) {
                    saveAlldata();
                }
            }
        });
        // The consent check starts as soon as the view exists, so isConsent is normally settled
        // before the first tap.
        getConsentList();
        return rootView;
    }

    /**
     * Checks the paths in a fixed order: the personal-id slot, then the verify-member slot, then
     * the signature. The first empty one shows a warning and returns false. Only when all three
     * are present are they copied into saveKycModel, so a failed check leaves the model unchanged.
     */
    private boolean validateInfo() {
        if (kycImgPersonalId.isEmpty()) {
            CustomDialog("\u0E01\u0E23\u0E38\u0E13\u0E32\u0E2D\u0E31\u0E1B\u0E42\u0E2B\u0E25\u0E14\u0E23\u0E39\u0E1B\u0E1A\u0E31\u0E15\u0E23\u0E1B\u0E23\u0E30\u0E0A\u0E32\u0E0A\u0E19");
            return false;
        } else if (kycImgVerifyMember.isEmpty()) {
            CustomDialog("\u0E01\u0E23\u0E38\u0E13\u0E32 \u0E2D\u0E31\u0E1B\u0E42\u0E2B\u0E25\u0E14\u0E23\u0E39\u0E1B\u0E04\u0E39\u0E48\u0E1A\u0E31\u0E15\u0E23\u0E1B\u0E23\u0E30\u0E0A\u0E32\u0E0A\u0E19");
            return false;
        } else if (kycImgSignature.isEmpty()) {
            CustomDialog("\u0E01\u0E23\u0E38\u0E13\u0E32\u0E40\u0E0B\u0E47\u0E19\u0E25\u0E32\u0E22\u0E40\u0E0B\u0E47\u0E19");
            return false;
        }
        saveKycModel.setImageSignature(kycImgSignature);
        saveKycModel.setImageVerifyMember(kycImgVerifyMember);
        saveKycModel.setImagePersonalID(kycImgPersonalId);
        return true;
    }

    /**
     * Shows a warning dialog with an empty title; both callbacks do nothing, so the dialog only
     * informs the user.
     */
    private void CustomDialog(String msg) {
        CustomDialog.showNewCustomdialogWarning(getActivity(), "", msg, new DialogHelper.AlertDialogCallback() {
            @Override
            public void onClickOK() {
            }

            @Override
            public void onClickCancel() {
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast at attach time rather than later when the listener is needed.
        if (context instanceof KycPersonalFragment.OnFragmentInteractionListener) {
            mListener = (KycPersonalFragment.OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Fetches the photo consent record for a fixed action key and app identifier. A missing body,
     * an unsuccessful response or a network failure leave isConsent at true.
     */
    private void getConsentList() {
        ConsentService consentService = ServiceGenerator.createServiceWithSession(ConsentService.class);
        String consentAction = "pdpaphoto";
        consentService.getConsent(consentAction, "bewallet").enqueue(new Callback<GetConsentResponse>() {
            @Override
            public void onResponse(Call<GetConsentResponse> call, Response<GetConsentResponse> response) {
                GetConsentResponse GetConsentResponse = response.body();
                if (GetConsentResponse != null && GetConsentResponse.isSuccess()) {
                    if (GetConsentResponse.getResult() != null) {
                        consentListsItem = GetConsentResponse.getResult();
                        // An empty status or "N" means consent was not given; any other value
                        // keeps isConsent true.
                        if ((GetConsentResponse.getResult().getStatus().isEmpty()) || GetConsentResponse.getResult().getStatus().equals("N")) {
                            isConsent = false;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetConsentResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Records the user's consent choice on the server, then continues to the picker. The chooser
     * opens on any HTTP response, whether or not the body reports success. On network failure only
     * the loading dialog is hidden, and because isConsent was already set to true by the caller,
     * the next tap goes straight to the permission check.
     */
    private void updateConsent(String consent_id, String status) {
        DialogHelper.showLoadingDialog(getActivity());
        ConsentService consentService = ServiceGenerator.createServiceWithSession(ConsentService.class);
        consentService.updateConsent(consent_id, status, "bewallet").enqueue(new Callback<UpdateConsentResponse>() {
            @Override
            public void onResponse(Call<UpdateConsentResponse> call, Response<UpdateConsentResponse> response) {
                DialogHelper.hideLoadingDialog();
                // After consent, the permission check gates the chooser; if permissions are
                // requested, the user must tap the slot again.
                permRequired = checkPermissionStatus();
                if (!permRequired){
                    openDialogChoose();
                }
            }

            @Override
            public void onFailure(Call<UpdateConsentResponse> call, Throwable t) {
                DialogHelper.hideLoadingDialog();
            }
        });
    }

    /**
     * The two photo slots share one flow: ask for consent if needed, then set imgIdCard, check
     * permissions and open the chooser. Only the imgIdCard value differs. The signature slot skips
     * consent and opens SignatureActivity once permissions are granted.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_img_idcard:
                if (!isConsent) {
                    CustomDialog.displayConsentDialogue("", getContext(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            switch (view.getId()) {
                                case R.id.btnConsentYes:
                                    // Both flags are set before the server call, so the slot
                                    // choice is already fixed when updateConsent's callback opens
                                    // the chooser.
                                    isConsent = true;
                                    imgIdCard = false;
                                    updateConsent(String.valueOf(consentListsItem.getConsentId()), "Y");
                                    break;
                            }
                        }
                    });
                } else{
                    // Consent already given, so go straight to the permission check.
                    imgIdCard = false;
                    permRequired = checkPermissionStatus();
                    if (!permRequired){
                        openDialogChoose();
                    }
                }
                break;
            case R.id.view_img_personal_id:
                if (!isConsent) {
                    CustomDialog.displayConsentDialogue("", getContext(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            switch (view.getId()) {
                                case R.id.btnConsentYes:
                                    isConsent = true;
                                    imgIdCard = true;
                                    updateConsent(String.valueOf(consentListsItem.getConsentId()), "Y");
                                    break;
                            }
                        }
                    });
                } else{
                    imgIdCard = true;
                    permRequired = checkPermissionStatus();
                    if (!permRequired){
                        openDialogChoose();
                    }
                }
                break;
            // The signature result comes back through onActivityResult with REQUEST_CODE_S.
            case R.id.signatureImg:
                permRequired = checkPermissionStatus();
                if (!permRequired) {
                    Intent signature = new Intent(getContext(), SignatureActivity.class);
                    startActivityForResult(signature, REQUEST_CODE_S);
                }
                break;
        }
    }

    /**
     * Returns true when a permission request was launched and false when nothing is missing. For
     * example, if only CAMERA is missing, requiredPerm is [CAMERA], a request with
     * PERMISSION_REQUEST is issued and the method returns true, so the caller does not open the
     * picker in that tap.
     */
    private boolean checkPermissionStatus() {
        // Below API 23 permissions are granted at install time, so the method falls through and
        // returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> requiredPerm = new ArrayList<>();
            if (!isPermissionGranted(android.Manifest.permission.CAMERA)) {
                requiredPerm.add(android.Manifest.permission.CAMERA);
            }
            if (!isPermissionGranted(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                requiredPerm.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (!isPermissionGranted(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requiredPerm.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (!requiredPerm.isEmpty()) {
                // toArray fills an array sized exactly to the list.
                String[] array = new String[requiredPerm.size()];
                requestPermissions(requiredPerm.toArray(array), PERMISSION_REQUEST);
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the source chooser. With imgIdCard true the items are camera, gallery, close (indexes
     * 0 to 2). Otherwise they are camera, close (indexes 0 and 1), and the imgIdCard check on
     * index 1 keeps the gallery from opening for that slot.
     */
    public void openDialogChoose() {
        freeMemory();
        CharSequence content[] = null;
        if (imgIdCard) {
            content = new CharSequence[]{
                    getString(R.string.text_change_profile_by_camera),
                    getString(R.string.text_change_profile_by_gallery),
                    getString(R.string.text_close)
            };
        } else {
            content = new CharSequence[]{
                    getString(R.string.text_change_profile_by_camera),
                    getString(R.string.text_close)
            };
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.text_change_profile_select_type));
        // Every choice ends with the dismiss and freeMemory calls after the switch.
        builder.setItems(content, (di, which) -> {
            switch (which) {
                case 0:
                    openCamera();
                    break;
                case 1:
                    if (imgIdCard) {
                        openPhotoGallery();
                    }
                    break;
                case 2:
                    di.dismiss();
                    break;
            }
            di.dismiss();
            freeMemory();
        }).show();
    }

    /**
     * Result arrives in onActivityResult with REQ_GALLERY, and data.getData() gives the picked
     * image URI.
     */
    private void openPhotoGallery() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        photoPickerIntent.setType("image/*");
        startActivityForResult(Intent.createChooser(photoPickerIntent, "Select File"), REQ_GALLERY);
    }

    /**
     * The camera writes the full image to fileUri instead of returning a thumbnail, and that URI
     * is read back when REQ_CAMERA returns.
     */
    public void openCamera() {
        Intent photoCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        fileUri = getOutputMediaFile();
        photoCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(photoCameraIntent, REQ_CAMERA);
    }

    /**
     * Inserts an empty JPEG entry in the shared image collection to get a content URI the camera
     * app can write into.
     */
    private Uri getOutputMediaFile() {
        ContentValues values = new ContentValues(1);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
        Uri uri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        getRealPathFromURI(getContext(), uri);
        return uri;
    }

    /**
     * Resolves a media content URI to a file path by reading the DATA column of the first row. The
     * cursor is closed in finally on every path, including when getColumnIndexOrThrow throws.
     */
    public String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Routes results by request code. A signature result only updates the preview and the
     * signature path. Camera and gallery results go through a media scan, then a scaling method
     * that ends in an upload. Any result other than RESULT_OK is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_S) {
            if (resultCode == Activity.RESULT_OK) {
                String ImgPath = data.getStringExtra("ImgPath");
                // This local variable shadows the static fileUri field, so a signature result
                // leaves the camera or gallery URI untouched.
                String fileUri = data.getStringExtra("UriPath");
                kycImgSignature = ImgPath;
                Picasso.with(getContext()).load(fileUri).into(signatureImg);
            }
        } else if (requestCode == REQ_GALLERY || requestCode == REQ_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {

                switch (requestCode) {
                    case REQ_GALLERY:
                        if (data != null) {
                            // The picked image replaces fileUri, which scaleImageFromGallery then
                            // reads.
                            fileUri = data.getData();
                            MediaScannerConnection.scanFile(getContext(), new String[]{fileUri.toString()}, null, (path, uri) -> {
                            });
                            scaleImageFromGallery();
                        }
                        break;

                    case REQ_CAMERA:
                        if (fileUri != null) {
                            // The camera path is scanned by its file path, resolved through the
                            // DATA column, so the new photo is indexed.
                            MediaScannerConnection.scanFile(getContext(), new String[]{getRealPathFromURI(getContext(), fileUri)}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(final String path, final Uri uri) {
                                }
                            });
                            scaleImage();
                        }
                        break;
                }
            }
        }
    }


    /**
     * Wraps ContextCompat so the check works on every API level.
     */
    private boolean isPermissionGranted(String p) {
        return ContextCompat.checkSelfPermission(getContext(), p) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Asks the runtime to run pending finalizers and collect garbage around bitmap-heavy steps;
     * the VM may treat these calls as hints.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Camera path: decode the captured file, apply its EXIF rotation, scale so the longer side is
     * at most 1024 pixels, write a JPEG at quality 60, delete the original capture and upload the
     * result. Decode failure shows an alert and uploads nothing.
     */
    private void scaleImage() {
        File file = null;

        bitmap = BitmapFactory.decodeFile(Media.getPath(getContext(), fileUri));
        if (bitmap != null) {
            // rotateBitmap returns null on failure, and then the unrotated bitmap is kept.
            Bitmap rotated = rotateBitmap(bitmap, fileUri);
            if (rotated != null) {
                bitmap = rotated;
            }
            // The longer side decides the scale. For example, 4000x3000 gives 4000, scale 4000 /
            // 1024.0 = 3.90625, and a new size of 1024x768, so the aspect ratio is kept.
            int maxWidthMaxHeight = 0;

            if (bitmap.getWidth() > bitmap.getHeight()) {
                maxWidthMaxHeight = bitmap.getWidth();
            } else {
                maxWidthMaxHeight = bitmap.getHeight();
            }

            // Images whose longer side is 1024 or less are not scaled.
            if (maxWidthMaxHeight > 1024) {
                double scale = maxWidthMaxHeight / 1024.0;
                if (scale != 0) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / scale), (int) (bitmap.getHeight() / scale), false);
                }
            }

            // Output goes to a folder named after the app under the public Pictures directory; if
            // it cannot be created, the method returns without uploading or showing an alert.
            File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
            if (!mediaStorageDir.exists()) {
                if (!mediaStorageDir.mkdirs())
                    return;
            }
            // The same temp.jpg name is reused, so each capture overwrites the previous one.
            file = new File(mediaStorageDir.getPath(), "temp.jpg");
            try {
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
                out.flush();
                out.close();
                // The bitmap is recycled only after compress has written it out.
                bitmap.recycle();
                bitmap = null;
                // Removes the full-size camera file, because only the scaled copy is uploaded. If
                // deleting through the canonical path fails, deleteFile is tried with the bare
                // name, which targets the app's private files directory.
                File fdelete = new File(getRealPathFromURI(getContext(), fileUri));
                if (fdelete.exists()) {
                    if (fdelete.getCanonicalFile().delete()) {

                    } else {
                        if (fdelete.exists()) {
                            getActivity().deleteFile(fdelete.getName());
                        }
                    }
                }

                // Reached only after the temp file is written and closed.
                UploadImage(file);
            } catch (Exception e) {
                // Any write or delete error lands here, and nothing is uploaded.
                DialogHelper.showAlertDialog(getActivity(), getString(R.string.text_dialog_title), "กรุณาลองใหม่อีกครั้ง", null);
            }
        } else {
            DialogHelper.showAlertDialog(getActivity(), getString(R.string.text_dialog_title), "เกิดข้อผิดพลาดกรุณาลองใหม่", null);
        }
    }

    /**
     * Gallery path, the same as scaleImage but with three differences: the picked image is
     * previewed at once in the target slot, orientation is read from the content stream instead of
     * a file path, and the picked original is never deleted.
     */
    private void scaleImageFromGallery() {
        File file = null;

        bitmap = BitmapFactory.decodeFile(Media.getPath(getContext(), Uri.parse(fileUri.toString())));
        String Image = Uri.parse(fileUri.toString()).toString();
        // The preview uses the same slot routing as the upload so the image appears where the
        // server path will be stored.
        if (imgIdCard) {
            ImageUtil.loadString(getContext(), Image, viewImgPersonalId, R.drawable.ic_user);
        } else {
            ImageUtil.loadString(getContext(), Image, viewImgIdcard, R.drawable.ic_user);
        }
        if (bitmap != null) {
            // Returns null only on OutOfMemoryError, and then the unrotated bitmap is kept.
            Bitmap rotated = rotateImageFromGallery(bitmap, fileUri);
            if (rotated != null) {
                bitmap = rotated;
            }
            int maxWidthMaxHeight = 0;

            if (bitmap.getWidth() > bitmap.getHeight()) {
                maxWidthMaxHeight = bitmap.getWidth();
            } else {
                maxWidthMaxHeight = bitmap.getHeight();
            }

            if (maxWidthMaxHeight > 1024) {
                double scale = maxWidthMaxHeight / 1024.0;
                if (scale != 0) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / scale), (int) (bitmap.getHeight() / scale), false);
                }
            }

            File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
            if (!mediaStorageDir.exists()) {
                if (!mediaStorageDir.mkdirs())
                    return;
            }
            file = new File(mediaStorageDir.getPath(), "temp.jpg");
            try {
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
                out.flush();
                out.close();
                bitmap.recycle();
                bitmap = null;

                // Upload gets the scaled temp.jpg, not the user's original picture.
                UploadImage(file);
            } catch (Exception e) {
                DialogHelper.showAlertDialog(getActivity(), getString(R.string.text_dialog_title), "กรุณาลองใหม่อีกครั้ง", null);
            }
        } else {
            DialogHelper.showAlertDialog(getActivity(), getString(R.string.text_dialog_title), "เกิดข้อผิดพลาดกรุณาลองใหม่", null);
        }
    }

    /**
     * Reads EXIF orientation from the file behind the URI and builds a matrix to undo it.
     * ROTATE_270 uses -90, the same turn as 270 clockwise. The flip and transpose cases combine a
     * rotation with a horizontal mirror. Normal or unknown orientation returns the input
     * unchanged. An IOException returns null (bitmap2 is never set), and so does OutOfMemoryError;
     * callers treat null as keeping the original.
     */
    private Bitmap rotateBitmap(Bitmap bitmap, Uri mImageUri) {
        Bitmap bitmap2 = null;
        try {
            ExifInterface ei = new ExifInterface(getRealPathFromURI(getContext(), mImageUri));
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            Matrix matrix = new Matrix();
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.setRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.setRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    // A -90 turn is the same as rotating 270 degrees clockwise.
                    matrix.setRotate(-90);
                    break;
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    matrix.setScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    // Rotating 180 and then mirroring horizontally gives a vertical flip.
                    matrix.setRotate(180);
                    matrix.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    matrix.setRotate(90);
                    matrix.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    matrix.setRotate(-90);
                    matrix.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                    return bitmap;
                default:
                    return bitmap;
            }
            try {
                // Passing filter true smooths the pixels when the matrix rotates or mirrors the
                // image.
                bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap2;
    }

    /**
     * Same matrix mapping as rotateBitmap, but the orientation comes from Glide's
     * ImageHeaderParser on the content stream, so it works for gallery URIs without a file path.
     * If parsing throws, orientation stays -1, the default case applies and the bitmap comes back
     * unchanged. The stream is closed in finally. An I/O error opening the stream also returns the
     * original bitmap; only OutOfMemoryError returns null.
     */
    private Bitmap rotateImageFromGallery(Bitmap bitmap, Uri mImageUri) {
        try {
            InputStream in = getActivity().getContentResolver().openInputStream(mImageUri);
            ImageHeaderParser imageParser = new ImageHeaderParser(in);
            int orientation = -1;
            try {
                orientation = imageParser.getOrientation();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                in.close();
            }
            Matrix matrix = new Matrix();
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.setRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.setRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.setRotate(-90);
                    break;
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    matrix.setScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    matrix.setRotate(180);
                    matrix.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    matrix.setRotate(90);
                    matrix.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    matrix.setRotate(-90);
                    matrix.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                    return bitmap;
                default:
                    return bitmap;
            }
            try {
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                return null;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Uploads the file as one multipart part named "file". On a successful response the same temp
     * file is decoded for the slot preview, and the returned server path is stored in the field
     * chosen by imgIdCard. Any failure shows an alert and leaves both stored paths unchanged.
     */
    private void UploadImage(File file) {
        if (file != null) {
            // Sets a JVM-wide property, so it affects every later HttpURLConnection in the
            // process, not only this call.
            System.setProperty("http.keepAlive", "false");

            KycService uploadFileService = ServiceGenerator.kycImgReq(KycService.class);
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            Call<ImageVerifyResponse> call = uploadFileService.uploadImgVerify(body);

            call.enqueue(new Callback<ImageVerifyResponse>() {
                @Override
                public void onResponse(Call<ImageVerifyResponse> call, Response<ImageVerifyResponse> response) {

                    ImageVerifyResponse imageVerifyResponse = response.body();
                    // imgIdCard is read when the response arrives, so its value at that moment
                    // decides which slot and field are filled.
                    if (imageVerifyResponse != null && imageVerifyResponse.isSuccess()) {
                        Bitmap bMap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        if (imgIdCard) {
                            viewImgPersonalId.setImageBitmap(bMap);
                            ImageVerifyModel infModel = imageVerifyResponse.getResult();
                            kycImgPersonalId = infModel.getPathKyc();
                        } else {
                            viewImgIdcard.setImageBitmap(bMap);
                            ImageVerifyModel infModel = imageVerifyResponse.getResult();
                            kycImgVerifyMember = infModel.getPathKyc();
                        }
                    } else {
                        DialogHelper.showAlertDialog(getActivity(), getString(R.string.text_dialog_title), "กรุณาลองใหม่อีกครั้ง", null);
                    }
                }

                @Override
                public void onFailure(Call<ImageVerifyResponse> call, Throwable t) {
                    DialogHelper.showAlertDialog(getActivity(), getString(R.string.text_dialog_title), t.getMessage(), null);
                }
            });
        } else {
            DialogHelper.showAlertDialog(getActivity(), getString(R.string.text_dialog_title), "กรุณาลองใหม่อีกครั้ง", null);
        }
    }

    /**
     * Sends the validated model to the save endpoint with checkDopa set to "Y". A loading dialog
     * covers the request. On success the returned status and the same flag are written to
     * preferences before the success dialog. A 500 shows a system error. Any other unsuccessful
     * response, including a 200 whose body reports failure, goes through the session-expiry
     * handler.
     */
    public void saveAlldata() {
        DialogHelper.showLoadingDialog(getActivity());
        KycService kycservice = ServiceGenerator.kycServiceReq(KycService.class);
        saveKycModel.setCheckDopa("Y");
        kycservice.saveNewMemberKyc(saveKycModel).enqueue(new Callback<UserInformationResponse>() {
            @Override
            public void onResponse(Call<UserInformationResponse> call, Response<UserInformationResponse> response) {
                UserInformationResponse kycResult = response.body();
                DialogHelper.hideLoadingDialog();
                if (kycResult != null && kycResult.isSuccess()){
                    ApplicationConfigDataPreference.getInstance().setStatus(kycResult.getResult().getStatus());
                    ApplicationConfigDataPreference.getInstance().setCheckDopa("Y");
                    showAlertDialog(getActivity(), "BeWallet", "บันทึกข้อมูลเรียบร้อย", new DialogHelper.AlertDialogCallback() {
                        @Override
                        public void onClickOK() {
                            // Pressing OK opens the main screen and finishes the host activity, so
                            // the KYC flow cannot be returned to with Back.
                            Intent i = new Intent(getContext(), NewMainActivity.class);
                            startActivity(i);
                            getActivity().finish();
                        }

                        @Override
                        public void onClickCancel() {
                        }
                    });
                } else {
                    if (response.code() == 400) {
                        ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                    } else if (response.code() == 500) {
                        DialogHelper.showAlertDialog(getActivity(), getString(R.string.text_exception), getString(R.string.text_system_error), null);
                    } else {
                        ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                    }
                }
            }

            // A network failure only hides the loader and shows a retry alert, and the model keeps
            // its fields.
            @Override
            public void onFailure(Call<UserInformationResponse> call, Throwable t) {
                DialogHelper.hideLoadingDialog();
                DialogHelper.showAlertDialog(getActivity(), getString(R.string.text_dialog_title), "กรุณาลองใหม่อีกครั้ง", null);
            }
        });
    }

    /**
     * Static, so they are shared by every call and instance; each showAlertDialog call replaces
     * them.
     */
    private static AlertDialog.Builder mBuilder;
    private static AlertDialog mDialog;

    /**
     * Builds a single-button, non-cancelable success dialog from the new_dialog layout. The OK
     * button is hidden, and the cancel button acts as the only confirm with a fixed label, a green
     * background and a success icon. Clicking it dismisses whatever dialog mDialog refers to at
     * that moment and then calls onClickOK if a callback was given.
     */
    public static void showAlertDialog(final Activity contexts, String title, String content, final DialogHelper.AlertDialogCallback alertDialogCallback) {
        mBuilder = new AlertDialog.Builder(contexts);
        View view = contexts.getLayoutInflater().inflate(R.layout.new_dialog, null);
        mBuilder.setCancelable(false);
        mBuilder.setView(view);
        mDialog = mBuilder.create();
        // A transparent window background lets the layout's own shape show as the dialog frame.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not shown when the activity is finishing; the button is still wired below, but nothing
        // appears on screen.
        if (!contexts.isFinishing() && mDialog != null) {
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        }
        // The views are found after show(), which works because the view was attached before
        // create().
        final ImageView iconDialog = (ImageView) view.findViewById(R.id.icon_dialog);
        final TextView btnOk = (TextView) view.findViewById(R.id.btn_ok);
        final TextView btnCancel = (TextView) view.findViewById(R.id.btn_cancel);
        final TextView txtTitle = (TextView) view.findViewById(R.id.title);
        final TextView txtContent = (TextView) view.findViewById(R.id.content);
        btnOk.setVisibility(View.GONE);
        txtTitle.setText(title);
        txtContent.setText(content);
        btnCancel.setText("ตกลง");
        iconDialog.setImageResource(R.drawable.ic_success);
        btnCancel.setBackground(contexts.getResources().getDrawable(R.drawable.new_button_green_dialog));
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                if (alertDialogCallback != null)
                    alertDialogCallback.onClickOK();
            }
        });
    }
}

/*
 * Lets the user attach two photographed documents, an identity copy and a bank book copy, upload
 * each one to the wallet service, and then submit the new bank account. Each upload button records
 * which document is being handled in uploadCurrentType, checks runtime permissions and opens a
 * camera-or-gallery chooser. onActivityResult then decodes the picked image, corrects its EXIF
 * orientation, downscales it, writes a JPEG into the cache folder and uploads it. The server file
 * name in the upload response is stored per document, checkValidForm requires both names, and
 * confirm hands them to AddBankAccountHelper before saveNewBankAccount is called. fileUri and
 * uploadCurrentType go into the saved instance state, so a camera or gallery result that arrives
 * after the fragment is recreated still knows the photo and its document.
 */
package com.calmeria.boonterm.wallet.setting.addBankAccount.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.base.MyApplication;
import com.calmeria.boonterm.wallet.custom.dialog.CustomDialog;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;
import com.calmeria.boonterm.wallet.custom.ui.OnSingleClickListener;
import com.calmeria.boonterm.wallet.main_new.profile.info.InfoActivity;
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.wallet.WalletService;
import com.calmeria.boonterm.wallet.service.wallet.bean.SaveBankAccountResponse;
import com.calmeria.boonterm.wallet.service.wallet.bean.UploadImageResponse;
import com.calmeria.boonterm.wallet.setting.addBankAccount.manage.AddBankAccountHelper;
import com.calmeria.boonterm.wallet.setting.profile.Media;
import com.calmeria.boonterm.wallet.utility.DialogHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@RuntimePermissions
public class AddAccountUploadImageFragmentViewController extends BaseFragment {

    /**
     * ButterKnife fills these views in onContentViewCreated, and they stay null until then; the
     * upload callback can also look the view buttons up again through the saved content view.
     */
    @BindView(R.id.view_img_identity_copy)
    ImageView viewIdentityCopy;

    @BindView(R.id.view_img_bookbank_copy)
    ImageView viewImgBookbankCopy;

    @BindView(R.id.btn_upload_identity)
    LinearLayout btnUploadIdentity;

    @BindView(R.id.btn_view_identity_copy)
    LinearLayout btnViewIdentityCopy;

    @BindView(R.id.btn_upload_bookbank)
    LinearLayout btnUploadBookbank;

    @BindView(R.id.btn_view_bookbank_copy)
    LinearLayout btnViewBookbankCopy;

    @BindView(R.id.btn_confirm)
    ButtonOrange btnConfirm;

    /**
     * Holds the image being processed. For the camera it is the MediaStore row created before
     * capture, and for the gallery it is the picked content URI. It is saved and restored with the
     * instance state.
     */
    private Uri fileUri;
    /**
     * Request code for the requestPermissions call in checkPermissionStatus;
     * onRequestPermissionsResult passes every result on to the dispatcher regardless of code.
     */
    private final static int PERMISSION_REQUEST = 0;
    private File mediaFile;
    /**
     * Values of uploadCurrentType. Any value other than TYPE_BOOKBANK, including the default 0, is
     * handled as the identity document in onActivityResult and in the upload callback.
     */
    private int TYPE_BOOKBANK = 1;
    private int TYPE_PERSONAL_ID = 2;

    /**
     * Local URIs of the captured or picked images; after a successful upload Glide loads them into
     * the preview ImageViews.
     */
    private Uri personalIdPathUrl;
    private Uri bookbankPathUrl;

    /**
     * Server file names taken from the upload response. Both must be non-empty for checkValidForm
     * to pass, and confirm passes them to AddBankAccountHelper.
     */
    private String personalIdPath;
    private String bookbankPath;

    /**
     * Preview paths returned by the upload, stored per document next to the file names.
     */
    private String personalIdPathPreview;
    private String bookbankPathPreview;

    private String cameraPath;
    /**
     * Set by the upload button before the chooser opens; it decides which document's fields a
     * camera or gallery result fills.
     */
    private int uploadCurrentType;
    /**
     * True when checkPermissionStatus has just requested missing permissions; in that case the
     * chooser is not opened from that tap.
     */
    private boolean permRequired;

    /**
     * Set only when the consent dialog's yes button is tapped. It is not written to the saved
     * state, so a recreated fragment asks for consent again.
     */
    private boolean isConsent = false;

    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to tell a camera
     * result from a gallery result.
     */
    public static final int REQ_CAMERA = 88;
    public static final int REQ_GALLERY = 99;
    private static final String KEY_FILE_URI = "file_uri";
    private static final String KEY_UPLOAD_TYPE = "upload_type";
    /**
     * Content view kept for the findViewById fallback in the upload callback.
     */
    private View view;

    /**
     * Working bitmap during scaling; it is recycled and set to null once the JPEG has been
     * written.
     */
    private Bitmap bitmap;

    /**
     * The argument bundle is empty and nothing in this class reads from it.
     */
    public static AddAccountUploadImageFragmentViewController newInstance() {
        AddAccountUploadImageFragmentViewController fragment = new AddAccountUploadImageFragmentViewController();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation there is no saved state, so fileUri stays null and uploadCurrentType
        // stays 0.
        if (savedInstanceState != null) {
            fileUri = savedInstanceState.getParcelable(KEY_FILE_URI);
            uploadCurrentType = savedInstanceState.getInt(KEY_UPLOAD_TYPE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_FILE_URI, fileUri);
        outState.putInt(KEY_UPLOAD_TYPE, uploadCurrentType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root consumes touches, so taps on empty areas of this screen do not reach
        // views drawn beneath it.
        v.setClickable(true);
        return v;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_account_upload_image, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The network callbacks post UI work through mActivity, and they skip that work when it is
        // null.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onContentViewCreated(View contentView, Bundle savedInstanceState) {
        super.onContentViewCreated(contentView, savedInstanceState);
        ButterKnife.bind(this, contentView);
        // Kept so the upload callback can find views again if a bound field is null.
        view = contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The form is validated first. Both file names are copied into AddBankAccountHelper
        // because saveAddNewAccount reads them back from there, not from these fields.
        btnConfirm.setContent(getString(R.string.text_accept), new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (checkValidForm()) {
                    AddBankAccountHelper.getInstance().setPathFileBankAccount(bookbankPath);
                    AddBankAccountHelper.getInstance().setPathFilePersonalId(personalIdPath);
                    saveAddNewAccount();
                }
            }
        });
        btnUploadBookbank.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The type is recorded before the permission check, so a later result is stored
                // against the right document.
                uploadCurrentType = TYPE_BOOKBANK;
                permRequired = checkPermissionStatus();
                if (!permRequired) {
                    AddAccountUploadImageFragmentViewControllerPermissionsDispatcher.openDialogChooseWithCheck(AddAccountUploadImageFragmentViewController.this);
                }
            }
        });

        btnUploadIdentity.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                uploadCurrentType = TYPE_PERSONAL_ID;
                // The permission check runs before the consent dialog, so missing permissions are
                // requested even while consent is still pending. After yes, the chooser opens only
                // if nothing was missing when the button was tapped.
                permRequired = checkPermissionStatus();
                // The identity document upload requires the user's consent first
                if (!isConsent) {
                    // Only a click on btnConsentYes sets isConsent; any other button leaves it
                    // false, so the next tap shows the dialog again.
                    CustomDialog.displayConsentDialogue("", getContext(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int id = view.getId();
                            if (id == R.id.btnConsentYes) {
                                isConsent = true;
                                if (!permRequired) {
                                    AddAccountUploadImageFragmentViewControllerPermissionsDispatcher.openDialogChooseWithCheck(AddAccountUploadImageFragmentViewController.this);
                                }
                            }
                        }
                    });
                } else {

                    if (!permRequired) {
                        AddAccountUploadImageFragmentViewControllerPermissionsDispatcher.openDialogChooseWithCheck(AddAccountUploadImageFragmentViewController.this);
                    }
                }
            }
        });
    }

    /**
     * The identity copy is checked first and only one alert is shown at a time. If both documents
     * are missing, the user sees only the identity message until that one is uploaded.
     */
    private boolean checkValidForm() {
        if (TextUtils.isEmpty(personalIdPath)) {
            DialogHelper.showAlertDialog(getActivity(), getString(R.string.text_dialog_title), getString(R.string.text_add_image_please_upload_personal_id), null);
            return false;
        }
        if (TextUtils.isEmpty(bookbankPath)) {
            DialogHelper.showAlertDialog(getActivity(), getString(R.string.text_dialog_title), getString(R.string.text_add_image_please_upload_bookbank), null);
            return false;
        }
        return true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Asks the runtime for finalization and garbage collection; it is called around the chooser
     * dialog and after every network response.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // Cancelled or failed results are ignored and leave the previous images and paths in
        // place.
        if (resultCode == Activity.RESULT_OK) {
            // For the camera, fileUri is the MediaStore row created in openCamera, and the camera
            // has written the photo into it. The data intent is not used here.
            if (requestCode == REQ_CAMERA) {
                if (fileUri != null) {
                    if (uploadCurrentType == TYPE_BOOKBANK) {
                        bookbankPathUrl = fileUri;
                    } else {
                        personalIdPathUrl = fileUri;
                    }

                    // Resolves the row to a file path through the DATA column, so the media
                    // scanner can index the new photo.
                    String realPathFromLocal = getRealPathFromURI(getContext(), fileUri);

                    String[] paths = {realPathFromLocal};
                    // The scan completion is ignored; scaleImage runs at once without waiting for
                    // it.
                    MediaScannerConnection.scanFile(getContext(), paths, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {

                        }
                    });

                    scaleImage();
                }
            } else if (requestCode == REQ_GALLERY) {
                if (data != null) {
                    // The picked image's content URI replaces fileUri, so scaleImageFromGallery
                    // and rotateImageFromGallery both read from it.
                    fileUri = data.getData();
                    if (uploadCurrentType == TYPE_BOOKBANK) {
                        bookbankPathUrl = fileUri;
                    } else {
                        personalIdPathUrl = fileUri;
                    }
                    scaleImageFromGallery();
                }
            }
        }
    }

    /**
     * Shows its own loading dialog and hides it again on every exit path before uploadImage shows
     * the next one. Decode or write failures end in the fixed error alert.
     */
    private void scaleImageFromGallery() {
        DialogHelper.showLoadingDialog(getActivity());
        // BitmapFactory.decodeFile returns null when the resolved path cannot be decoded, and that
        // leads to the else branch's alert.
        bitmap = BitmapFactory.decodeFile(Media.getPath(getActivity(), Uri.parse(fileUri.toString())));
        if (bitmap != null) {
            // A null result from rotation means the rotated copy could not be made, and the
            // unrotated bitmap is kept.
            Bitmap rotated = rotateImageFromGallery(bitmap, fileUri);
            if (rotated != null) {
                bitmap = rotated;
            }
            // Downscale so that the longer side is at most MaxSize pixels
            int largeSide = (bitmap.getWidth() > bitmap.getHeight()) ? bitmap.getWidth() : bitmap.getHeight();
            // Example: a 4000×3000 photo gives ratio 4000/1024 = 3.90625, which scales it to
            // 1024×768; an 800×600 image is left untouched.
            int MaxSize = 1024;
            if (largeSide > MaxSize) {
                double ratio = (double) largeSide / (double) MaxSize;
                if (ratio != 0) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / ratio), (int) (bitmap.getHeight() / ratio), false);
                }
            }
            // The folder under the cache directory is named after the app_name string resource and
            // is created on first use. If mkdirs fails, the method stops with the error alert.
            File imgFile = new File(getContext().getCacheDir(), getContext().getResources().getString(R.string.app_name));
            if (!imgFile.exists()) {
                if (!imgFile.mkdirs()) {
                    DialogHelper.hideLoadingDialog();
                    DialogHelper.showAlertDialog(getActivity(), getString(R.string.text_dialog_title),"เกิดข้อผิดพลาดกรุณาลองใหม่",null);
                    return;
                }
            }

            // randomNumber gives 0–999, so names range from bank_0.jpg to bank_999.jpg inside the
            // app-named cache folder.
            File uploadFile = new File(imgFile.getPath(), "bank_" + String.format("%d", randomNumber()) + ".jpg");

            // The JPEG is written at quality 60. The bitmap is recycled once the file exists
            // because only the file is uploaded.
            try (FileOutputStream fOut = new FileOutputStream(uploadFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fOut);
                fOut.flush();
                fOut.close();
                bitmap.recycle();
                bitmap = null;
                DialogHelper.hideLoadingDialog();
                uploadImage(uploadFile);
            } catch (Exception e) {
                // Any exception deletes the partly written file before the alert is shown.
                uploadFile.delete();
                DialogHelper.hideLoadingDialog();
                DialogHelper.showAlertDialog(getActivity(), getString(R.string.text_dialog_title),"เกิดข้อผิดพลาดกรุณาลองใหม่",null);
            }
        } else {
            DialogHelper.hideLoadingDialog();
            DialogHelper.showAlertDialog(getActivity(), getString(R.string.text_dialog_title),"เกิดข้อผิดพลาดกรุณาลองใหม่",null);
        }
    }

    /**
     * Camera counterpart of scaleImageFromGallery. It reads orientation through rotateBitmap from
     * the file path rather than a stream, and it shows no loading dialog of its own before
     * uploadImage does.
     */
    private void scaleImage() {
        bitmap = BitmapFactory.decodeFile(Media.getPath(getContext(), fileUri));
        if (bitmap != null) {
            // rotateBitmap returns null when the EXIF read throws or memory runs out; in that case
            // the decoded bitmap is used as it is.
            Bitmap rotated = rotateBitmap(bitmap, fileUri);
            if (rotated != null) {
                bitmap = rotated;
            }
            // Downscale so that the longer side is at most MaxSize pixels
            int largeSide = (bitmap.getWidth() > bitmap.getHeight()) ? bitmap.getWidth() : bitmap.getHeight();
            int MaxSize = 1024;
            if (largeSide > MaxSize) {
                double ratio = (double) largeSide / (double) MaxSize;
                if (ratio != 0) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / ratio), (int) (bitmap.getHeight() / ratio), false);
                }
            }
            File imgFile = new File(getContext().getCacheDir(), getContext().getResources().getString(R.string.app_name));
            if (!imgFile.exists()) {
                if (!imgFile.mkdirs()) {
                    return;
                }
            }

            File uploadFile = new File(imgFile.getPath(), "bank_" + String.format("%d", randomNumber()) + ".jpg");

            try (FileOutputStream fOut = new FileOutputStream(uploadFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fOut);
                fOut.flush();
                fOut.close();
                bitmap.recycle();
                bitmap = null;
                File file = new File(getRealPathFromURI(getContext(), fileUri));
                uploadImage(uploadFile);
            } catch (Exception e) {
                uploadFile.delete();
                DialogHelper.showAlertDialog(getActivity(), getString(R.string.text_dialog_title),"เกิดข้อผิดพลาดกรุณาลองใหม่",null);
            }
        }else {
            DialogHelper.showAlertDialog(getActivity(), getString(R.string.text_dialog_title),"เกิดข้อผิดพลาดกรุณาลองใหม่",null);
        }
    }

    /**
     * Opens a fresh stream from the content resolver and reads only the image header with Glide's
     * ImageHeaderParser. Normal or unrecognised orientations return the input bitmap. An
     * IOException also returns the input, because rotatedBitmap starts as the input. Only an
     * OutOfMemoryError yields null. The stream is closed in finally on every path.
     */
    private Bitmap rotateImageFromGallery(Bitmap bitmap, Uri imageUri) {
        Bitmap rotatedBitmap = bitmap;
        InputStream is = null;
        try {
            is = getActivity().getContentResolver().openInputStream(imageUri);
            ImageHeaderParser imageHeaderParser = new ImageHeaderParser(is);
            int orientation = imageHeaderParser.getOrientation();
            Matrix matrix = new Matrix();
            // Each EXIF orientation maps to a rotation, with postScale(-1, 1) adding a horizontal
            // mirror for the flipped variants. For example, TRANSPOSE rotates 90° and then
            // mirrors.
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    return bitmap;
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    matrix.setScale(-1f, 1f);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.setRotate(180f);
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    matrix.setRotate(180f);
                    matrix.postScale(-1f, 1f);
                    break;
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    matrix.setRotate(90f);
                    matrix.postScale(-1f, 1f);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.setRotate(90f);
                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    matrix.setRotate(-90f);
                    matrix.postScale(-1f, 1f);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.setRotate(-90f);
                    break;
                default:
                    return bitmap;
            }
            try {
                // A 90° or 270° rotation swaps the output's width and height, so a 4000×3000
                // bitmap becomes 3000×4000 before it is downscaled.
                rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                rotatedBitmap = null;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return rotatedBitmap;
    }

    /**
     * A new Random is created on every call and returns a value from 0 to 999.
     */
    private int randomNumber() {
        Random random = new Random();

        int randomNumber = random.nextInt(1000);
        return randomNumber;
    }

    /**
     * Reads the orientation tag with ExifInterface from the file path that getRealPathFromURI
     * returns; a missing tag counts as ORIENTATION_NORMAL and returns the input. An IOException,
     * such as an unreadable path, makes it return null.
     */
    private Bitmap rotateBitmap(Bitmap bitmap, Uri selectedImage) {
        Bitmap rotatedBitmap = null;
        ExifInterface ei = null;
        try {
            ei = new ExifInterface(getRealPathFromURI(getContext(), selectedImage));
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            Matrix matrix = new Matrix();
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    return bitmap;
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    matrix.setScale(-1f, 1f);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    matrix.setRotate(180f);
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    matrix.setRotate(180f);
                    matrix.postScale(-1f, 1f);
                    break;
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    matrix.setRotate(90f);
                    matrix.postScale(-1f, 1f);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    matrix.setRotate(90f);
                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    matrix.setRotate(-90f);
                    matrix.postScale(-1f, 1f);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    matrix.setRotate(-90f);
                    break;
                default:
                    rotatedBitmap = bitmap;
                    break;
            }

            // Filtering is on so that the rotated pixels are smoothed; memory exhaustion is caught
            // and turned into a null result.
            try {
                rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                rotatedBitmap = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotatedBitmap;
    }

    /**
     * Sends the file as a multipart part named "file" under its own name, using a session-carrying
     * WalletService. The http.keepAlive system property is set to false process-wide just before
     * the call.
     */
    private void uploadImage(File imageFile) {
        DialogHelper.showLoadingDialog(getActivity());
        System.setProperty("http.keepAlive", "false");
        WalletService walletService = ServiceGenerator.createServiceWithSession(WalletService.class);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
        MultipartBody.Part image = MultipartBody.Part.createFormData("file", imageFile.getName(), requestBody);
        walletService.uploadImage(image).enqueue(new Callback<UploadImageResponse>() {
            @Override
            public void onResponse(Call<UploadImageResponse> call, final Response<UploadImageResponse> response) {
                if (mActivity != null) {
                    mActivity.runOnUiThread(() -> DialogHelper.hideLoadingDialog());
                }
                // The body is null for non-success HTTP codes, and then the error body goes to
                // checkSessionExpire.
                final UploadImageResponse model = response.body();
                if (model != null && model.isSuccess()) {
                    if (mActivity != null) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // uploadCurrentType is read when the response arrives, not when
                                // the upload starts, so the result goes to whichever document is
                                // current at that moment.
                                if (uploadCurrentType == TYPE_BOOKBANK) {
                                    if (btnViewBookbankCopy == null) {
                                        btnViewBookbankCopy = view.findViewById(R.id.btn_view_bookbank_copy);
                                    }
                                    btnViewBookbankCopy.setVisibility(View.VISIBLE);
                                    // The server's file name is what is later submitted; the
                                    // preview image shows the local URI, and the error drawable is
                                    // shown if Glide cannot load it.
                                    bookbankPath = model.getResult().getFileName();
                                    bookbankPathPreview = model.getResult().getPathPreview();
                                    Glide.with(getContext()).load(Uri.parse(bookbankPathUrl.toString())).error(R.drawable.ic_logo_transparent_slip).into(viewImgBookbankCopy);
                                } else {
                                    if (btnViewIdentityCopy == null) {
                                        btnViewIdentityCopy = view.findViewById(R.id.btn_view_identity_copy);
                                    }
                                    btnViewIdentityCopy.setVisibility(View.VISIBLE);
                                    personalIdPath = model.getResult().getFileName();
                                    personalIdPathPreview = model.getResult().getPathPreview();
                                    Glide.with(getContext()).load(Uri.parse(personalIdPathUrl.toString())).error(R.drawable.ic_logo_transparent_slip).into(viewIdentityCopy);
                                }
                            }
                        });
                    }
                } else {
                    // An unsuccessful response leaves the previous path for this document
                    // unchanged.
                    ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                }
                freeMemory();
                // The temporary JPEG is deleted once a response arrives, whether it succeeded or
                // not. onFailure deletes it as well.
                imageFile.delete();
            }

            @Override
            public void onFailure(Call<UploadImageResponse> call, final Throwable t) {
                if (mActivity != null) {
                    mActivity.runOnUiThread(() -> {
                        DialogHelper.hideLoadingDialog();
                        // The loading dialog is hidden before the failure message is shown; the
                        // stored path is not touched.
                        ServiceUtils.handleFailure(getActivity(), t.getMessage());
                    });
                }
                freeMemory();
                imageFile.delete();
            }
        });
    }

    /**
     * Runs only once the dispatcher has confirmed that all three permissions are granted. The item
     * positions map 0 to the camera, 1 to the gallery and 2 to close, and the dialog is dismissed
     * after any choice.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void openDialogChoose() {
        freeMemory();
        final CharSequence[] items = {mActivity.getString(R.string.text_change_profile_by_camera), mActivity.getString(R.string.text_change_profile_by_gallery), mActivity.getString(R.string.text_close)};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(mActivity.getString(R.string.text_change_profile_select_type));
        builder.setItems(items, (dialog, which) -> {
            switch (which) {
                case 0:
                    openCamera();
                    break;
                case 1:
                    openPhotoGallery();
                    break;
                case 2:
                    dialog.dismiss();
                    break;
            }
            dialog.dismiss();
            freeMemory();
        }).show();
    }

    private void openPhotoGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select File"), REQ_GALLERY);
    }

    /**
     * A MediaStore row is created first and passed as EXTRA_OUTPUT, so the camera writes the
     * full-size photo there. That is why fileUri has to survive recreation through the saved
     * state.
     */
    public void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        fileUri = getOutputMediaFile();
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(cameraIntent, REQ_CAMERA);
    }

    private Uri getOutputMediaFile() {
        // The new image row carries only a MIME type; its content URI comes back from insert.
        ContentValues values = new ContentValues(1);
        values.put("mime_type", "image/jpg");

        Uri result = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        getRealPathFromURI(getContext(), result);
        return result;
    }

    /**
     * Queries the MediaStore DATA column for the URI and returns the first row. The URI must
     * resolve to a row that has that column, or getColumnIndexOrThrow throws
     * IllegalArgumentException. The cursor is closed in finally whether the lookup succeeds or
     * throws.
     */
    public String getRealPathFromURI(final Context context, final Uri contentUri) {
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
     * Called by the dispatcher when any of the three permissions is refused; it only shows an
     * alert, and the chooser stays closed.
     */
    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showDeniedForCamera() {
        DialogHelper.showAlertDialog(getActivity(), getContext().getResources().getString(R.string.text_dialog_title), getContext().getResources().getString(R.string.text_alert_denied_camera_permission), null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the generated dispatcher finish a pending openDialogChooseWithCheck or route to
        // showDeniedForCamera.
        AddAccountUploadImageFragmentViewControllerPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Submits the bank id, account number, account name and both uploaded file names, all read
     * from the AddBankAccountHelper singleton. On success it records a tracking event, sends
     * ShowBtnBackEvent(false) over RxBus, and adds the result fragment into content_fragment with
     * back stack entry "uploadFragment".
     */
    private void saveAddNewAccount(){
        DialogHelper.showLoadingDialog(getActivity());
        WalletService service = ServiceGenerator.createServiceWithSession(WalletService.class);
        service.saveNewBankAccount(AddBankAccountHelper.getInstance().getBankSelect().getId()
                , AddBankAccountHelper.getInstance().getAccountNumber()
                , AddBankAccountHelper.getInstance().getAccountName()
                , AddBankAccountHelper.getInstance().getPathFileBankAccount()
                , AddBankAccountHelper.getInstance().getPathFilePersonalId())
                .enqueue(new Callback<SaveBankAccountResponse>() {
                    @Override
                    public void onResponse(Call<SaveBankAccountResponse> call, final Response<SaveBankAccountResponse> response) {
                        if (mActivity != null) {
                            mActivity.runOnUiThread(() -> {
                                DialogHelper.hideLoadingDialog();
                            });
                        }
                        final SaveBankAccountResponse result = response.body();
                        if (result != null && result.isSuccess()) {
                            MyApplication.getApplication().trackingEventWithDimension(MyApplication.getApplication().getString(R.string.tracking_category_user), "add_bank_account", "add_bank_account");
                            if (mActivity != null) {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        RxBus.getInstance().send(new InfoActivity.ShowBtnBackEvent(false));
                                        getChildFragmentManager()
                                                .beginTransaction()
                                                .setCustomAnimations(
                                                        R.anim.slide_in_right,
                                                        R.anim.slide_in_left,
                                                        R.anim.slide_out_left,
                                                        R.anim.slide_out_right)
                                                .add(R.id.content_fragment, AddAccountResultFragmentViewController.newInstance())
                                                .addToBackStack("uploadFragment")
                                                .commitAllowingStateLoss();
                                    }
                                });
                            }
                        } else {
                            // A null body or a failure flag goes to the session check with the
                            // error body; no result screen is shown.
                            ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                        }
                        freeMemory();
                    }

                    @Override
                    public void onFailure(Call<SaveBankAccountResponse> call, final Throwable t) {
                        if (mActivity != null) {
                            mActivity.runOnUiThread(() -> {
                                DialogHelper.hideLoadingDialog();
                                ServiceUtils.handleFailure(getActivity(), t.getMessage());
                            });
                        }
                        freeMemory();
                    }
                });
    }

    /**
     * Below Android M, permissions are granted at install time, so the method returns false.
     * Otherwise it requests every missing one of the three in one call and returns true. Example:
     * with only the camera granted, it requests both storage permissions and returns true.
     */
    private boolean checkPermissionStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            List<String> neededPermList = new ArrayList<>();
            String perm;
            perm = Manifest.permission.CAMERA;
            if (!isPermissionGranted(perm)) {
                neededPermList.add(perm);
            }
            perm = Manifest.permission.READ_EXTERNAL_STORAGE;
            if (!isPermissionGranted(perm)) {
                neededPermList.add(perm);
            }
            perm = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            if (!isPermissionGranted(perm)) {
                neededPermList.add(perm);
            }
            if (!neededPermList.isEmpty()) {
                requestPermissions(neededPermList.toArray(new String[neededPermList.size()]), PERMISSION_REQUEST);
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    private boolean isPermissionGranted(String permission) {
        // Compares against PERMISSION_GRANTED using the hosting activity, so it needs the fragment
        // to be attached.
        return (ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED);
    }
}

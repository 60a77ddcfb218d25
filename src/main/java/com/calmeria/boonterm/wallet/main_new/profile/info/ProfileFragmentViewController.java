/*
 * Shows the signed-in user's KYC profile and lets them replace their avatar photo. onCreate
 * restores a pending camera Uri, binds the views and calls getProfile. getProfile's callback fills
 * the labels through dataProfile and wires two rows to open UpdateProfileFragmentViewController
 * over this screen. Tapping the avatar passes the camera permission check and opens a
 * camera/gallery picker. The result arrives in onActivityResult and is decoded, turned upright
 * from its EXIF orientation, shrunk to at most 1024 pixels a side and saved as a JPEG.
 * uploadAvatar then sends it and loadAvatar refreshes the stored profile image, with fileUri and
 * bitmap carrying state between these steps.
 */
package com.calmeria.boonterm.wallet.main_new.profile.info;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.BaseActivity;
import com.calmeria.boonterm.wallet.main.ApplicationConfigData;
import com.calmeria.boonterm.wallet.model.AccountHelper;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.kyc.KycService;
import com.calmeria.boonterm.wallet.service.login.LoginService;
import com.calmeria.boonterm.wallet.service.login.bean.AvatarResponse;
import com.calmeria.boonterm.wallet.service.login.bean.UserDataModel;
import com.calmeria.boonterm.wallet.service.login.bean.UserInformationResponse;
import com.calmeria.boonterm.wallet.service.login.bean.UserKycModel;
import com.calmeria.boonterm.wallet.setting.profile.Media;
import com.calmeria.boonterm.wallet.setting.profile.UpdateProfileFragmentViewController;
import com.calmeria.boonterm.wallet.utility.DateHelper;
import com.calmeria.boonterm.wallet.utility.DialogHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;

@RuntimePermissions
public class ProfileFragmentViewController extends BaseActivity {

    private static final int PERMISSION_REQUEST = 0;
    /**
     * Request codes that onActivityResult matches to tell a gallery pick from a camera capture.
     */
    public static final int REQ_GALLERY = 10;
    public static final int REQ_CAMERA = 20;
    /**
     * Set only by openEdit and never cleared, so once an edit screen has been opened the toolbar's
     * back arrow always goes through onBackPressed instead of finish.
     */
    private UpdateProfileFragmentViewController fragmentViewController;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Tapping this image is handled by onClickAvatar; dataProfile loads the current avatar into
     * it.
     */
    @BindView(R.id.img_profile_avatar)
    ImageView imgProfileAvatar;
    @BindView(R.id.menu_name)
    TextView menuName;
    @BindView(R.id.menu_address)
    TextView menuAddress;
    @BindView(R.id.menu_gender)
    TextView menuGender;
    @BindView(R.id.menu_birthdate)
    TextView menuBirthdate;
    @BindView(R.id.menu_email)
    TextView menuEmail;
    @BindView(R.id.menu_country)
    TextView menuCountry;
    @BindView(R.id.menu_personalID)
    TextView menuPersonalID;
    /**
     * dataProfile gives this row and the signature row their titles and click handlers that open
     * the edit fragment.
     */
    @BindView(R.id.menu_ImageVerify)
    TextView menuImageVerify;
    @BindView(R.id.menu_ImageSignature)
    TextView menuImageSignature;
    /**
     * Handed to AccountHelper.unSubscribe in both onPause and onDestroy.
     */
    private Observable<UserDataModel> observable;
    /**
     * Gender labels from R.array.gender; dataProfile shows index 0 for "male" and index 1 for any
     * other non-empty value, so the array needs at least two entries.
     */
    private ArrayList<String> listGender;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera app writes to fileUri while this activity may be destroyed; restoring it
        // under the "file_uri" key from onSaveInstanceState lets onActivityResult still find the
        // capture after recreation.
        if (savedInstanceState != null) {
            fileUri = savedInstanceState.getParcelable("file_uri");
        }
        setContentView(R.layout.fragment_profile);
        // Must run after setContentView so the @BindView fields resolve against the inflated
        // layout before toolbar is used below.
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.drawable.ic_back_black);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an edit fragment on the back stack, onBackPressed pops it and returns to
                // the profile; if none was ever opened the activity closes.
                if (fragmentViewController != null) {
                    onBackPressed();
                } else {
                    finish();
                }
            }
        });
        listGender = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.gender)));
        // Runs on every creation, including after recreation, so the profile is fetched again each
        // time.
        getProfile();
    }

    /**
     * Shows the loading dialog, fetches the KYC user information asynchronously with Retrofit and
     * passes the member record to dataProfile. Any other outcome ends in an alert. The outer catch
     * only covers exceptions thrown while building or enqueuing the call, not those inside the
     * callbacks.
     */
    private void getProfile() {
        try {
            DialogHelper.showLoadingDialog(this);
            KycService service = ServiceGenerator.kycServiceReq(KycService.class);
            Call<UserInformationResponse> call = service.getData();
            call.enqueue(new Callback<UserInformationResponse>() {
                @Override
                public void onResponse(Call<UserInformationResponse> call, Response<UserInformationResponse> response) {
                    // Retrofit gives a null body for non-2xx responses, so HTTP errors land in the
                    // else branch together with replies whose isSuccess is false.
                    UserInformationResponse data = response.body();
                    DialogHelper.hideLoadingDialog();
                    if (data != null && data.isSuccess()) {
                        try {
                            UserKycModel result = data.getResult().getResultMember();
                            // Sets the process-wide default locale to Thai before formatting,
                            // which also affects later default-locale formatting elsewhere in the
                            // app.
                            Locale.setDefault(new Locale("th", "TH"));
                            dataProfile(result);
                        } catch (Exception e) {
                            DialogHelper.hideLoadingDialog();
                            e.getMessage();
                            DialogHelper.showAlertDialog(ProfileFragmentViewController.this, getString(R.string.text_dialog_title), e.getMessage(), null);
                        }

                    } else {
                        DialogHelper.showAlertDialog(ProfileFragmentViewController.this, getString(R.string.text_dialog_title), "กรุณาลองใหม่อีกครั้ง", null);
                        runOnUiThread(DialogHelper::hideLoadingDialog);
                    }
                }

                @Override
                public void onFailure(Call<UserInformationResponse> call, Throwable t) {
                    // Network or conversion failures use the two-button alert variant with the
                    // throwable's message.
                    DialogHelper.showAlertDialogTwoWay(ProfileFragmentViewController.this, getString(R.string.text_dialog_title),
                            t.getMessage(), null);
                    runOnUiThread(DialogHelper::hideLoadingDialog);
                }
            });

        } catch (Exception e) {
            e.getMessage();
        }

    }

    /**
     * Writes each label as a fixed Thai caption plus the value, or a fixed Thai placeholder when
     * the value is null or empty. A null result leaves the views as the layout defines them.
     */
    private void dataProfile(UserKycModel result) {
        if (result != null) {

            menuName.setText(String.format("ชื่อ : %s", TextUtils.isEmpty(result.getFullName()) ? "ยังไม่ระบุ" : String.format("%s", result.getFullName())));
            // The address row is only written when a province object exists. Inside this branch
            // the province is non-null, so the all-null test is false and the composed form is
            // always used. Empty parts are dropped, and each part after the first gets a leading
            // space. For example address "12 Road", province "A", subprovince "B", district "C"
            // and postcode "10100" give "12 Road A B C 10100".
            if(result.getCurrentProvince() != null) {
                menuAddress.setText(String.format("ที่อยู่ : %s",
                        (result.getCurrentAddress() == null && result.getCurrentProvince() == null && result.getPostcode() == null) ? "ยังไม่ระบุ" : String.format("%s%s%s%s%s",
                                TextUtils.isEmpty(result.getCurrentAddress()) ? "" : result.getCurrentAddress() + " ",
                                TextUtils.isEmpty(result.getCurrentProvince().getDescription()) ? "" : result.getCurrentProvince().getDescription(),
                                TextUtils.isEmpty(result.getCurrentSubprovince().getDescription()) ? "" : " " + result.getCurrentSubprovince().getDescription(),
                                TextUtils.isEmpty(result.getCurrentDistrict().getDescription()) ? "" : " " + result.getCurrentDistrict().getDescription(),
                                TextUtils.isEmpty(result.getCurrentDistrict().getDataPostcode()) ? "" : " " + result.getCurrentDistrict().getDataPostcode())));
            }
            // No empty check here: String.format prints a null ID as the text "null".
            menuPersonalID.setText(String.format("หมายเลขบัตรประชาชน : %s", result.getPersonalID()));
            // Compared case-insensitively, so "MALE" or "Male" also pick the first label; "female"
            // or any other non-empty text picks the second.
            menuGender.setText(String.format("เพศ : %s", !TextUtils.isEmpty(result.getGender()) ?
                    (result.getGender().equalsIgnoreCase("male") ? listGender.get(0) : listGender.get(1)) : "ยังไม่ระบุ"));
            // getDate reformats the stored date and falls back to the same placeholder if parsing
            // fails.
            menuBirthdate.setText(String.format("วันเกิด : %s", !TextUtils.isEmpty(result.getBirthdate()) ? getDate(result.getBirthdate()) : "ยังไม่ระบุ"));
            menuEmail.setText(String.format("อีเมล : %s", !TextUtils.isEmpty(result.getEmail()) ? (result.getEmail()) : "ยังไม่ระบุ"));
            menuCountry.setText(String.format("ประเทศ : %s", !TextUtils.isEmpty(result.getCountry()) ? (result.getCountry()) : "ยังไม่ระบุ"));

            menuImageVerify.setText("รูปถ่ายบัตรประชาชน");
            // The listener captures this result object, so the edit screen receives the display
            // URL from this load, or an empty string when there is none, plus the Thai title as
            // its type.
            menuImageVerify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openEdit(!TextUtils.isEmpty(result.getImgVerifyMemberDisplay()) ? result.getImgVerifyMemberDisplay() : "", "รูปถ่ายบัตรประชาชน");
                }
            });

            menuImageSignature.setText("ลายเซ็น");
            menuImageSignature.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openEdit(!TextUtils.isEmpty(result.getImgSignatureDisplay()) ? result.getImgSignatureDisplay() : "", "ลายเซ็น");
                }
            });


            // With no avatar URL the bundled default drawable is shown. Otherwise the URL is
            // loaded as a bitmap, with the same drawable as placeholder and error image.
            if (TextUtils.isEmpty(result.getImageProfileDisplay()))
                Glide.with(this).load(R.drawable.new_profile_main).into(imgProfileAvatar);
            else
                Glide.with(this).load(!TextUtils.isEmpty(result.getImageProfileDisplay()) ? result.getImageProfileDisplay() : "").asBitmap().placeholder(R.drawable.new_profile_main).error(R.drawable.new_profile_main).into(imgProfileAvatar);
        }
    }

    /**
     * Parses the server value with DateHelper.formatSimple and reformats it for the app's language
     * preference. Any exception, including a pattern mismatch, returns the Thai placeholder.
     */
    private String getDate(String s) {
        try {
            String birthdate = DateHelper.showBirthDateWithLocal(DateHelper.formatSimple.parseDateTime(s), ApplicationConfigData.prefs().getLanguage());
            return birthdate;
        } catch (Exception e) {
            return "ยังไม่ระบุ";
        }
    }

    /**
     * Goes through the permission helper, which asks for CAMERA if needed and then calls
     * openDialogChoose when granted or showDeniedForCamera when refused.
     */
    @OnClick(R.id.img_profile_avatar)
    public void onClickAvatar() {
        ProfileFragmentViewControllerPermissionsDispatcher.openDialogChooseWithCheck(ProfileFragmentViewController.this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending camera Uri across recreation; onCreate reads it back under the same
        // key.
        outState.putParcelable("file_uri", fileUri);
    }

    @Override
    public void onPause() {
        super.onPause();
        AccountHelper.getInstance().unSubscribe(observable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AccountHelper.getInstance().unSubscribe(observable);
    }

    /**
     * Adds a new edit fragment into R.id.content_fragment over the profile and records it on the
     * "update" back stack so Back removes it. The four animations are enter, exit, pop-enter and
     * pop-exit in that order. Each call adds another fragment and replaces the field.
     */
    private void openEdit(String result, String type) {
        fragmentViewController = UpdateProfileFragmentViewController.newInstance(result, type);
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_out_right)
                .add(R.id.content_fragment, fragmentViewController)
                .addToBackStack("update")
                .commit();
    }

    /**
     * Sends the file as a multipart part named "file" with file name "temp.jpg" through the
     * session service, and calls loadAvatar on success. The temp file is deleted after any HTTP
     * response but kept after a network failure. A null file only shows an alert.
     */
    private void uploadAvatar(File file) {
        if (file != null) {
            // This is a JVM-wide system property, so the setting stays in effect after this
            // upload.
            System.setProperty("http.keepAlive", "false");
            LoginService service = ServiceGenerator.createServiceWithSession(LoginService.class);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

            service.uploadAvatar(MultipartBody.Part.createFormData("file", "temp.jpg", requestBody))
                    .enqueue(new Callback<UserInformationResponse>() {
                        @Override
                        public void onResponse(Call<UserInformationResponse> call,
                                               Response<UserInformationResponse> response) {
                            UserInformationResponse data = response.body();
                            if (data != null && data.isSuccess()) {
                                loadAvatar();
                            } else {
                                // A non-2xx reply carries an error body, which
                                // ServiceUtils.checkSessionExpire inspects along with the request;
                                // a 2xx reply with a failed flag gets the generic Thai alert.
                                if (response.errorBody() == null)
                                    DialogHelper.showAlertDialog(
                                            ProfileFragmentViewController.this,
                                            getString(R.string.text_dialog_title),
                                            "เกิดข้อผิดพลาดกรุณาลองใหม่",
                                            null);
                                else
                                    ServiceUtils.checkSessionExpire(ProfileFragmentViewController.this,
                                            response.errorBody(), call.request());
                            }
                            // Runs for both success and error replies, after which the uploaded
                            // temp JPEG is removed.
                            freeMemory();
                            file.delete();
                        }

                        @Override
                        public void onFailure(Call<UserInformationResponse> call, Throwable t) {
                            DialogHelper.showAlertDialog(
                                    ProfileFragmentViewController.this,
                                    getString(R.string.text_dialog_title),
                                    t.getMessage(),
                                    null);
                            freeMemory();
                        }
                    });
        } else {
            DialogHelper.showAlertDialog(
                    ProfileFragmentViewController.this,
                    getString(R.string.text_dialog_title),
                    "เกิดข้อผิดพลาดกรุณาลองใหม่",
                    null);
            freeMemory();
        }
    }

    /**
     * Fetches the new avatar through a separate session service and stores it with
     * AccountHelper.updateProfileImage. The ImageView on this screen is not reloaded here.
     */
    private void loadAvatar() {
        LoginService service = ServiceGenerator.createServiceWithSessionGetAvatar(LoginService.class);
        service.getAvartar()
                .enqueue(new Callback<AvatarResponse>() {
                    @Override
                    public void onResponse(Call<AvatarResponse> call,
                                           Response<AvatarResponse> response) {
                        AvatarResponse data = response.body();
                        if (data != null && data.isSuccess()) {
                            AccountHelper.getInstance().updateProfileImage(data.getResult());
                        } else {
                            // Called for every unsuccessful reply, even when the error body is
                            // null.
                            ServiceUtils.checkSessionExpire(ProfileFragmentViewController.this,
                                    response.errorBody(), call.request());
                        }
                    }

                    @Override
                    public void onFailure(Call<AvatarResponse> call, Throwable t) {
                        ServiceUtils.handleFailure(ProfileFragmentViewController.this, t.getMessage());
                    }
                });
    }

    private Bitmap bitmap;
    private Uri fileUri;

    /**
     * Asks the runtime to run pending finalizers and collect garbage. Both are requests the
     * runtime may act on later or not at all. Called around the picker dialog and after uploads.
     */
    @Override
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Reached only through the permission helper after CAMERA is granted, so the gallery choice
     * also waits for camera permission. Item indexes follow the array order: 0 camera, 1 gallery,
     * 2 close. Every choice then dismisses the dialog.
     */
    @NeedsPermission({Manifest.permission.CAMERA})
    public void openDialogChoose() {
        freeMemory();
        final CharSequence[] items = {getString(R.string.text_change_profile_by_camera), getString(R.string.text_change_profile_by_gallery),
                getString(R.string.text_close)};
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.text_change_profile_select_type));
        builder.setItems(items, (dialog, item) -> {
            switch (item) {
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

    /**
     * Asks for an image from external media inside a chooser; onActivityResult reads the returned
     * data Uri under REQ_GALLERY.
     */
    private void openPhotoGallery() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select File"), REQ_GALLERY);
    }

    /**
     * Creates a MediaStore row first and passes its Uri as EXTRA_OUTPUT so the camera writes the
     * full-size image there. fileUri remembers it for onActivityResult.
     */
    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        fileUri = getOutputMediaFile();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, REQ_CAMERA);
    }

    /**
     * Inserts a MediaStore image row carrying only the MIME type and returns its content Uri; the
     * path looked up from that Uri is discarded here.
     */
    private Uri getOutputMediaFile() {
        ContentValues contentValues = new ContentValues(1);
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
        Uri final_real_img_path = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        getRealPathFromURI(this, final_real_img_path);
        return final_real_img_path;
    }

    /**
     * Queries the MediaStore DATA column for the Uri and returns the first row's file path,
     * closing the cursor in finally. It does not return null for a missing cursor or row; the
     * resulting exception propagates to the caller.
     */
    public String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Called by the permission helper when CAMERA is refused; it shows an alert and opens no
     * picker.
     */
    @OnPermissionDenied(Manifest.permission.CAMERA)
    void showDeniedForCamera() {
        DialogHelper.showAlertDialog(ProfileFragmentViewController.this, getResources().getString(R.string.text_dialog_title), getResources().getString(R.string.text_alert_denied_camera_permission), null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results so the helper can call openDialogChoose or
        // showDeniedForCamera.
        ProfileFragmentViewControllerPermissionsDispatcher.onRequestPermissionsResult(ProfileFragmentViewController.this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, leaving fileUri as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_GALLERY:
                    if (data != null) {
                        // The picked content Uri replaces fileUri so scaleImageFromGallery reads
                        // it. The scan is started with the Uri's string form and its completion
                        // callback does nothing.
                        fileUri = data.getData();
                        MediaScannerConnection.scanFile(this, new String[]{fileUri.toString()}, null, (path, uri) -> {
                        });
                        scaleImageFromGallery();
                    }
                    break;
                case REQ_CAMERA:
                    // fileUri comes from openCamera or from the saved state; it is scanned by its
                    // file path so the new photo shows up in media listings.
                    if (fileUri != null) {
                        MediaScannerConnection.scanFile(getApplicationContext(),
                                new String[]{getRealPathFromURI(getApplicationContext(), fileUri)}, null, (path, uri) -> {
                                });
                        scaleImage();
                    }
                    break;
            }
        }
    }

    /**
     * Handles the camera capture. It decodes the file behind fileUri, turns it upright, shrinks it
     * and writes it as "temp.jpg" in a Pictures subfolder named after the app. It then deletes the
     * original capture and uploads the JPEG. If the folder can't be created it returns with no
     * alert.
     */
    private void scaleImage() {
        bitmap = BitmapFactory.decodeFile(Media.getPath(getApplicationContext(), fileUri));
        if (bitmap != null) {
            Bitmap rotated = rotateBitmap(bitmap, fileUri);//Auto rotate image
            if (rotated != null) {
                bitmap = rotated;
            }
            // A 4000×3000 photo gives maxside 4000 and ratio 3.90625, so it becomes 1024×768;
            // anything with its longer side at 1024 or less keeps its size.
            int maxside = (bitmap.getWidth() > bitmap.getHeight()) ? bitmap.getWidth() : bitmap.getHeight();
            if (maxside > 1024) {
                double ratio = (maxside / 1024.0);
                if (ratio != 0)
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / ratio), (int) (bitmap.getHeight() / ratio), false);
            }
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    return;
                }
            }

            File tempFile = new File(dir.getPath(), "temp.jpg");
            try {
                FileOutputStream fos = new FileOutputStream(tempFile);
                // JPEG quality 60 keeps the upload small; the file is flushed and closed before it
                // is read for upload.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
                fos.flush();
                fos.close();

                // Recycled and cleared once the JPEG is written, so the pixel memory is released
                // before the network call.
                bitmap.recycle();
                bitmap = null;

                // Removes the full-size capture. If deleting the canonical file fails, deleteFile
                // then removes a file of the same name from the app's private files directory.
                File tempReal = new File(getRealPathFromURI(ProfileFragmentViewController.this, fileUri));
                if (tempReal.exists()) {
                    tempReal.getCanonicalFile().delete();
                    if (tempReal.exists()) {
                        deleteFile(tempReal.getName());
                    }
                }
                // Any exception while writing or cleaning up skips the upload and shows an alert.
                uploadAvatar(tempFile);
            } catch (Exception e) {
                DialogHelper.showAlertDialog(
                        ProfileFragmentViewController.this,
                        getString(R.string.text_dialog_title),
                        "เกิดข้อผิดพลาดกรุณาลองใหม่",
                        null);
            }
        } else {
            // Decoding failed, for example when the path can't be resolved; this alert overload
            // takes an extra false argument.
            DialogHelper.showAlertDialog(
                    false,
                    ProfileFragmentViewController.this,
                    getString(R.string.text_dialog_title),
                    "เกิดข้อผิดพลาดกรุณาลองใหม่",
                    null);
        }
    }

    /**
     * Same pipeline as scaleImage for a gallery pick. Orientation is read from the content stream
     * rather than a file path, and the picked original is left in place.
     */
    private void scaleImageFromGallery() {
        bitmap = BitmapFactory.decodeFile(Media.getPath(ProfileFragmentViewController.this, Uri.parse(fileUri.toString())));
        if (bitmap != null) {

            Bitmap rotated = rotateImageFromGallery(bitmap, fileUri);//Auto rotate image
            if (rotated != null) {
                bitmap = rotated;
            }
            int maxside = (bitmap.getWidth() > bitmap.getHeight()) ? bitmap.getWidth() : bitmap.getHeight();
            if (maxside > 1024) {
                double ratio = (maxside / 1024.0);
                if (ratio != 0)
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / ratio), (int) (bitmap.getHeight() / ratio), false);
            }
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    return;
                }
            }

            File tempFile = new File(dir.getPath(), "temp.jpg");
            try {
                FileOutputStream fos = new FileOutputStream(tempFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
                fos.flush();
                fos.close();

                bitmap.recycle();
                bitmap = null;

                uploadAvatar(tempFile);
            } catch (Exception e) {
                DialogHelper.showAlertDialog(
                        ProfileFragmentViewController.this,
                        getString(R.string.text_dialog_title),
                        "เกิดข้อผิดพลาดกรุณาลองใหม่",
                        null);
            }
        } else {
            DialogHelper.showAlertDialog(
                    false,
                    ProfileFragmentViewController.this,
                    getString(R.string.text_dialog_title),
                    "เกิดข้อผิดพลาดกรุณาลองใหม่",
                    null);
        }
    }

    /**
     * Reads the EXIF orientation from the file behind fileUri and builds a matrix to undo it. A
     * normal orientation returns the input unchanged. Other cases return a transformed copy, for
     * example ROTATE_90 turns 4000×3000 into 3000×4000. Out of memory returns null and an
     * IOException leaves btm null, so in both cases scaleImage keeps the unrotated bitmap.
     */
    private Bitmap rotateBitmap(Bitmap bitmap, Uri fileUri) {
        Bitmap btm = null;
        try {
            ExifInterface exifInterface = new ExifInterface(getRealPathFromURI(getApplicationContext(), fileUri));
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            Matrix m = new Matrix();
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    return bitmap;
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    m.setScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    m.setRotate(180);
                    break;
                // Rotating 180 degrees and then mirroring horizontally gives a vertical flip.
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    m.setRotate(180);
                    m.postScale(-1, 1);
                    break;
                // A 90-degree turn followed by a horizontal mirror reverses the transpose
                // orientation; transverse below does the same with -90.
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    m.setRotate(90);
                    m.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    m.setRotate(90);
                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    m.setRotate(-90);
                    m.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    m.setRotate(-90);
                    break;
                // Unknown values fall through with an identity matrix, so createBitmap below still
                // returns an unchanged copy.
                default:
                    btm = bitmap;
                    break;
            }
            try {
                btm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                return btm;
            } catch (OutOfMemoryError ex) {
                ex.printStackTrace();
                return null;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return btm;
    }

    /**
     * Same mapping as rotateBitmap, but the orientation comes from Glide's ImageHeaderParser
     * reading the content stream, which works for Uris that have no file path. The stream is
     * closed in finally. Unknown orientations and I/O errors return the input bitmap, while out of
     * memory returns null.
     */
    private Bitmap rotateImageFromGallery(Bitmap bitmap, Uri fileUri) {
        try {
            InputStream inputStream = getContentResolver().openInputStream(fileUri);
            int orientation;
            try {
                ImageHeaderParser imageHeaderParser = new ImageHeaderParser(inputStream);
                orientation = imageHeaderParser.getOrientation();
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
            }

            Matrix m = new Matrix();
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    return bitmap;
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    m.setScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    m.setRotate(180);
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    m.setRotate(180);
                    m.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    m.setRotate(90);
                    m.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    m.setRotate(90);
                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    m.setRotate(-90);
                    m.postScale(-1, 1);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    m.setRotate(-90);
                    break;
                default:
                    return bitmap;
            }
            try {
                return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            } catch (OutOfMemoryError ex) {
                ex.printStackTrace();
                return null;
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

}

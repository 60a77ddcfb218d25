/*
 * Collects the user's signature as one step of the registration flow. Tapping the signature image
 * first checks the storage permissions, then opens SignatureActivity for a result.
 * onActivityResult keeps the returned image path in imgSignature and in the shared
 * RegisterDataUtil data, and shows the image with Picasso. The next button posts RegisterNextEvent
 * on RxBus only once imgSignature is non-empty, and the re-sign control clears it again. The
 * listeners attached in onActivityCreated rely on the view fields already being bound by
 * onContentViewCreated.
 */
package com.calmeria.boonterm.wallet.login_new.register_new;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.dialog.CustomDialog;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.kycdata.SignatureActivity;
import com.calmeria.boonterm.wallet.main.RegisterDataUtil;
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener itself so that a single onClick, switching on the view id, handles
 * all three clickable views.
 */
public class SignatureRegisterFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Visible while no signature is set; it is hidden when a signature comes back and shown again
     * on re-sign.
     */
    @BindView(R.id.img_sign)
    ImageView imageSign;
    /**
     * Tapping this view opens the signature screen, and the same view then displays the returned
     * image.
     */
    @BindView(R.id.signatureImg)
    ImageView signatureImg;
    @BindView(R.id.button_resign)
    LinearLayout buttonResignature;
    @BindView(R.id.btn_next)
    Button buttonNext;

    /**
     * Passed to startActivityForResult and matched in onActivityResult, so that only the signature
     * screen's result is handled here.
     */
    public static final int REQUEST_CODE_S = 1999;
    /**
     * Request code sent with the storage permission request in checkPermissionStatus.
     */
    private static final int PERMISSION_REQUEST = 0;

    /**
     * Holds the last result of checkPermissionStatus; true means a permission request was just
     * issued and the signature screen was not opened.
     */
    private boolean permRequired = false;
    /**
     * Path of the captured signature. An empty string means no signature yet, which blocks the
     * next button; re-sign sets it back to empty.
     */
    private String imgSignature = "";

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static SignatureRegisterFragment newInstance() {

        Bundle args = new Bundle();

        SignatureRegisterFragment fragment = new SignatureRegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root consumes touch events, so they are not passed on to views behind this
        // page.
        view.setClickable(true);
        return view;
    }

    @Override
    public View onCreateContentView (LayoutInflater inflater,
                                     @Nullable ViewGroup container,
                                     @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_signature_register, container, false);
    }

    @Override
    public void onContentViewCreated (View contentView, @Nullable Bundle savedInstanceState)
    {
        super.onContentViewCreated(contentView, savedInstanceState);
        // Binds the annotated fields to views in the inflated content; the fields are null until
        // this runs.
        ButterKnife.bind(this, contentView);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        buttonResignature.setOnClickListener(this);
        buttonNext.setOnClickListener(this);
        signatureImg.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_next:
                // Empty means no signature has come back since the fragment started or since the
                // last re-sign, so the user is warned and the page does not advance.
                if (imgSignature.isEmpty()) {
                    CustomDialog("กรุณาเซ็นลายเซ็น");
                } else {
                    // Moving to the next page is left to whatever listens for RegisterNextEvent on
                    // RxBus; this fragment does not change the page itself.
                    RxBus.getInstance().send(new NewRegisterFragmentViewController.RegisterNextEvent());
                }
                break;

            case R.id.button_resign:
                // Clearing the image, showing the placeholder again and emptying imgSignature
                // together return this step to its unsigned state.
                signatureImg.setImageResource(android.R.color.transparent);
                imageSign.setVisibility(View.VISIBLE);
                imgSignature = "";
                break;

            case R.id.signatureImg:
                // When a permission was missing, a request was just made and the screen is not
                // opened, so the user must tap again after granting it.
                permRequired = checkPermissionStatus();

                if (!permRequired) {
                    Intent intent = new Intent(getContext(), SignatureActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_S);
                }
                break;
        }
    }

    /**
     * Shows a warning dialog with an empty title and the given message; both callbacks are empty,
     * so the dialog only informs.
     */
    private void CustomDialog(String message) {
        DialogHelper.AlertDialogCallback callback = new DialogHelper.AlertDialogCallback() {

            @Override
            public void onClickOK() {

            }

            @Override
            public void onClickCancel() {

            }
        };
        CustomDialog.showNewCustomdialogWarning(getActivity(),
                "", message, callback);
    }

    private boolean isPermissionGranted(String permission) {
        return (ContextCompat.checkSelfPermission(getContext(), permission) ==
                PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Returns true only on API 23 or later when read or write external storage is not granted,
     * after asking for every missing one in a single call. For example, read granted and write
     * denied gives a one-entry list, one request, and true. Below API 23 there is no runtime
     * check, so it returns false.
     */
    private boolean checkPermissionStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> requestPermissions = new ArrayList<>();
            if (!isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE))
                requestPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (!isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                requestPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (!requestPermissions.isEmpty()) {
                requestPermissions(requestPermissions.toArray(new String[requestPermissions.size()]), PERMISSION_REQUEST);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the signature request with RESULT_OK is handled; a cancelled result leaves any
        // earlier signature in place.
        if(requestCode == REQUEST_CODE_S) {
            if(resultCode == Activity.RESULT_OK) {
                // ImgPath is the value that unlocks the next button and is saved into the register
                // data; UriPath is used only to load the preview.
                String imgPath = data.getStringExtra("ImgPath");
                String uriPath = data.getStringExtra("UriPath");
                imgSignature = imgPath;
                Picasso.with(getContext()).load(uriPath).into(signatureImg);
                imageSign.setVisibility(View.GONE);
                // Writes the same path into the shared registration data held by RegisterDataUtil
                // as well as into this fragment's field.
                RegisterDataUtil.getInstance().getRegisterData().setImageSignature(imgSignature);
            }
        }
    }
}

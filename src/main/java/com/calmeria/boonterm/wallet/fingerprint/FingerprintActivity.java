/*
 * Lets the user switch a stored fingerprint flag on or off after re-entering their PIN. onCreate
 * reads the "ONFINGERPRINT" preference to pick the prompt and button wording, and pre-fills the
 * telephone field from the application config. Tapping the fingerprint button first checks that
 * the device has enrolled fingerprints and only then reveals the PIN confirm section; otherwise it
 * offers to open system settings. Confirming hashes the typed PIN, compares it with the stored
 * "PASSWORD" value and, on a match, writes the opposite of the current flag.
 */
package com.calmeria.boonterm.wallet.fingerprint;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.UtilPreference.SharedPreferencesUtil;
import com.calmeria.boonterm.wallet.custom.BaseActivity;
import com.calmeria.boonterm.wallet.main.ApplicationConfigDataPreference;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.google.common.hash.Hashing;

import java.nio.charset.Charset;

/**
 * A single onClick serves both btnFingerprint and btnConfirm, branching on the clicked view's id.
 */
public class FingerprintActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btnFingerprint)
    Button btnFingerprint;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.edittext_telephone)
    EditText edittextTelephone;
    @BindView(R.id.edittext_pin)
    EditText edittextPin;
    @BindView(R.id.view_confirm)
    LinearLayout viewConfirm;
    @BindView(R.id.text_content)
    TextView textContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fingerprint);
        // Binding searches the window's view tree for the ids, so it must come after
        // setContentView or every lookup would fail.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // getSupportActionBar only returns the toolbar's bar after setSupportActionBar above has
        // run.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        toolbar.setNavigationIcon(R.drawable.ic_back_black);
        // The back arrow closes the screen without touching the stored flag.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        edittextTelephone.setText(ApplicationConfigDataPreference.getInstance().getTelephone());
        // True means fingerprint is currently enabled, so the screen offers to cancel it; false or
        // unset offers to connect it.
        if(SharedPreferencesUtil.getBoolean(this,"ONFINGERPRINT")){
            textContent.setText("เพื่อยืนยันการยกเลิก Fingerprint");
            btnFingerprint.setText("ยกเลิก fingerprint");

        }
        else{
            textContent.setText("เพื่อยืนยันการเชื่อมต่อ Fingerprint");
            btnFingerprint.setText("เชื่อมต่อ fingerprint");
        }
        btnFingerprint.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnFingerprint:
                // The application context is enough here because the manager is only used for the
                // enrollment query below.
                FingerprintManagerCompat fingerprintManagerCompat = FingerprintManagerCompat.from(getApplicationContext());

                // The compat manager also reports false on devices without fingerprint support, so
                // those users get the settings dialog.
                if (fingerprintManagerCompat.hasEnrolledFingerprints()) {
                    // The PIN section stays hidden until enrollment is confirmed, so btnConfirm
                    // cannot be reached on a device with no fingerprints.
                    btnFingerprint.setVisibility(View.GONE);
                    viewConfirm.setVisibility(View.VISIBLE);


                } else {
                    // OK opens the general system settings screen so the user can enroll; Cancel
                    // does nothing and leaves the fingerprint button visible.
                    DialogHelper.showAlertDialogTwoWay(FingerprintActivity.this, getString(R.string.text_dialog_title), "ยังไม่มี Fingerprint\nกรุณาบันทึก Fingerprint ของคุณ", new DialogHelper.AlertDialogCallback() {
                        @Override
                        public void onClickOK() {
                            startActivity(new Intent(Settings.ACTION_SETTINGS));
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });

                }
                break;
            case R.id.btn_confirm:
                // The PIN is trimmed, hashed with SHA-256 over its bytes in the platform default
                // charset, and rendered by Guava as 64 lowercase hex characters. For example, "
                // 1234 " is hashed as "1234". The stored "PASSWORD" value must be in that same
                // form for any PIN to match.
                if (!SharedPreferencesUtil.getValue(this, "PASSWORD").equals(Hashing.sha256().hashString(edittextPin.getText().toString().trim(), Charset.defaultCharset()).toString())) {
                    // On a wrong PIN the flag is left unchanged and the user can retry.
                    DialogHelper.showAlertDialog(this, getString(R.string.text_dialog_title),"รหัสผ่านไม่ถูกต้อง",null);
                } else {

                    // This writes the opposite of the current value, so two successful confirms
                    // bring the flag back to where it started.
                    if(SharedPreferencesUtil.getBoolean(this,"ONFINGERPRINT")){
                        SharedPreferencesUtil.addBoolean(this,"ONFINGERPRINT",false);
                        DialogHelper.showSweetAlertDialogtSuccess(this,"สำเร็จ","คุณได้ยกเลิก Fingerprint");

                    }
                    else {
                        SharedPreferencesUtil.addBoolean(this,"ONFINGERPRINT",true);
                        DialogHelper.showSweetAlertDialogtSuccess(this,"สำเร็จ","คุณได้เชื่อมต่อ Fingerprint");
                    }
                }
                break;

        }
    }
}

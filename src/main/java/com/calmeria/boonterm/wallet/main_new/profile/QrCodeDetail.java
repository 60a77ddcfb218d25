package com.calmeria.boonterm.wallet.main_new.profile;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.calmeria.boonterm.wallet.custom.BaseActivity;
import com.calmeria.boonterm.wallet.wallet.transferMoney.dialog.MyQRCodeDialogFragmentViewController;

/**
 * The user's own receive-money QR, opened from the profile and the transfer screen. The QR is the
 * mobile number, which the transfer scanner reads back as the recipient. The page is
 * MyQRCodeDialogFragmentViewController, and this screen closes with it.
 */
public class QrCodeDetail extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
                if (f instanceof MyQRCodeDialogFragmentViewController && !isChangingConfigurations()) {
                    finish();
                }
            }
        }, false);
        if (savedInstanceState == null) {
            MyQRCodeDialogFragmentViewController.newInstance().show(getSupportFragmentManager(), "myQr");
        }
    }
}

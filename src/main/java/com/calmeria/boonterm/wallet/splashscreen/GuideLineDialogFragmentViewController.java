package com.calmeria.boonterm.wallet.splashscreen;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.fragment.FullscreenDialogFragment;
import com.calmeria.boonterm.wallet.login_new.NewLoginActivity;
import com.calmeria.boonterm.wallet.login_new.NewLoginPinActivity;
import com.calmeria.boonterm.wallet.main.ApplicationConfigData;

/**
 * First-run guide that SplashScreenActivity shows over itself while isFirstOpen() is false.
 * Closing it, by its button or by back, marks the guide as seen and routes on to login the way the
 * splash does, finishing the splash.
 */
public class GuideLineDialogFragmentViewController extends FullscreenDialogFragment {

    public static GuideLineDialogFragmentViewController newInstance() {
        return new GuideLineDialogFragmentViewController();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_guide_line, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLogin();
            }
        });
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        openLogin();
    }

    /**
     * No saved telephone means full login, otherwise the PIN login, as in the splash.
     */
    private void openLogin() {
        if (getActivity() == null) {
            return;
        }
        ApplicationConfigData.prefs().setIsFirstOpen(true);
        if (ApplicationConfigData.prefs().getTelephone() == null) {
            startActivity(new Intent(getActivity(), NewLoginActivity.class));
        } else {
            startActivity(new Intent(getActivity(), NewLoginPinActivity.class));
        }
        dismissAllowingStateLoss();
        getActivity().finish();
    }
}

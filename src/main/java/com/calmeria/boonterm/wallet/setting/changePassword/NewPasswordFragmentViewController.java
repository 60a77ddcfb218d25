/*
 * Runs two child steps inside this fragment's content_fragment container. The first is a
 * VerifyFragmentViewController for typing the new PIN, added once when the fragment is first
 * created. Its onClickNext callback encrypts the PIN, stores it in the shared ChangePinHelper
 * singleton and stacks the confirm step on top, so the confirm step must come after a PIN has been
 * stored.
 */
package com.calmeria.boonterm.wallet.setting.changePassword;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.custom.fragment.VerifyFragmentViewController;
import com.calmeria.boonterm.wallet.setting.changePassword.manage.ChangePinHelper;
import com.calmeria.boonterm.wallet.utility.Utils;

/**
 * Middle step of the PIN change. It keeps the new PIN, encrypted, in ChangePinHelper and adds
 * ConfirmPasswordFragmentViewController on top to have it typed again.
 */
public class NewPasswordFragmentViewController extends BaseFragment implements VerifyFragmentViewController.VerifyListener {

    /**
     * The argument bundle is empty but still set, so getArguments() returns a bundle rather than
     * null.
     */
    public static NewPasswordFragmentViewController newInstance() {
        NewPasswordFragmentViewController fragmentFirst = new NewPasswordFragmentViewController();
        Bundle args = new Bundle();
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root takes in touches, so taps don't fall through to views under this
        // fragment.
        v.setClickable(true);
        return v;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_pin, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // After a restore, the child fragment manager brings back the earlier child fragments
        // itself, so adding the verify step again would stack a second copy.
        if (savedInstanceState != null) {
            return;
        }
        VerifyFragmentViewController fragment = VerifyFragmentViewController.newInstance(getString(R.string.text_setup_pin),
                getString(R.string.text_regis_pin_detail));
        // Not put on the back stack, so back never removes the first PIN entry and leaves an empty
        // container.
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_out_right)
                .add(R.id.content_fragment, fragment).commit();
    }

    @Override
    public void onClickNext(String valueFull) {
        // Stored encrypted, the form the confirm step compares against.
        ChangePinHelper.getInstance().setNewPassword(Utils.encryptPin(valueFull));
        // Put on the back stack as "confirmPin", so back pops only the confirm step and shows the
        // PIN entry again. A new onClickNext then overwrites the stored PIN.
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_out_right)
                .add(R.id.content_fragment, ConfirmPasswordFragmentViewController.newInstance()).addToBackStack("confirmPin").commit();
    }
}

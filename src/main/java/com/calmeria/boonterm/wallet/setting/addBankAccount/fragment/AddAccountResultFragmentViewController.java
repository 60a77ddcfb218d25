/*
 * Final screen of the add-account flow, with a call button and a confirm button. The call button
 * goes through the permissions dispatcher. The dispatcher calls openCallContact back when
 * CALL_PHONE is held or granted, and calls showRationaleForCamera when the system asks for an
 * explanation. onRequestPermissionsResult must forward results to the dispatcher, or the grant
 * path never reaches the call. Confirm posts AddAccountFinishEvent on RxBus for a subscriber to
 * close the flow.
 */
package com.calmeria.boonterm.wallet.setting.addBankAccount.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;
import com.calmeria.boonterm.wallet.custom.ui.OnSingleClickListener;
import com.calmeria.boonterm.wallet.main_new.profile.info.InfoActivity;
import com.calmeria.boonterm.wallet.rxjava.RxBus;

import permissions.dispatcher.PermissionRequest;

public class AddAccountResultFragmentViewController extends BaseFragment {

    @BindView(R.id.textview_status)
    TextView textviewStatus;
    @BindView(R.id.btn_contact_by_telephone)
    TextView btnContactByTelephone;
    @BindView(R.id.btn_confirm)
    ButtonOrange btnConfirm;

    /**
     * Returned by ButterKnife.bind and kept so onDestroyView can clear the view fields; null
     * before binding and after release.
     */
    private Unbinder unbinder;

    public AddAccountResultFragmentViewController() {
    }

    public static AddAccountResultFragmentViewController newInstance() {
        AddAccountResultFragmentViewController fragment = new AddAccountResultFragmentViewController();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // A clickable root consumes touches so they do not reach views beneath this fragment.
        view.setClickable(true);
        return view;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_account_result, container, false);
        return view;
    }

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        btnContactByTelephone.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Routed through the dispatcher because ACTION_CALL needs CALL_PHONE at runtime.
                AddAccountResultFragmentViewControllerPermissionsDispatcher.openCallContactWithCheck(AddAccountResultFragmentViewController.this);
            }
        });

        btnConfirm.setContent(getString(R.string.text_accept), new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                //Close Fragment
                RxBus.getInstance().send(new InfoActivity.AddAccountFinishEvent());
            }
        });

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check lets this run when the view was never bound. Resetting the field prevents
        // a second unbind, which would throw IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

    }

    public void openCallContact() {
        // ACTION_CALL starts the call immediately rather than opening the dialer, which is why
        // CALL_PHONE must be held first.
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:5550100")));
    }

    /**
     * Shown when the system says an explanation is due. Allow re-issues the permission request;
     * Deny calls cancel, which does nothing, so no call is placed.
     */
    void showRationaleForCamera(final PermissionRequest request) {
        new AlertDialog.Builder(getActivity())
                .setMessage("Request permission call.")
                .setPositiveButton(R.string.text_allow, (dialog, button) -> request.proceed())
                .setNegativeButton(R.string.text_deny, (dialog, button) -> request.cancel())
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the dispatcher, which calls openCallContact only for its own
        // request code and only when the permission was granted.
        AddAccountResultFragmentViewControllerPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}

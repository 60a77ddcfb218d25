/*
 * Shows a contact screen whose four texts come from Firebase Remote Config and whose telephone
 * button places a call. Views are bound when the content view is created. Once the activity
 * exists, Remote Config is set up with local defaults, and fetchWelcome fills the texts twice:
 * first from the values already on hand, then again after a fetch completes. A button tap goes
 * through the permissions dispatcher, which calls openCallContact at once if the permission is
 * held. Otherwise it asks for the permission, possibly after showRationaleForCamera, and places
 * the call from onRequestPermissionsResult.
 */
package com.calmeria.boonterm.wallet.setting.contact;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import permissions.dispatcher.PermissionRequest;

public class ContactFragmentViewController extends BaseFragment {

    /**
     * These are Remote Config parameter keys, one per text view. Keys missing from the fetched
     * config fall back to the defaults set in onActivityCreated.
     */
    private static final String APPLICATION_NAME_TEXT_KEY = "contact_application_name_text_key";
    private static final String COMPANY_ADDRESS_TEXT_KEY = "contact_company_address_text_key";
    private static final String TEXT_REGIS_CONTACT_KEY = "contact_text_regis_contact_key";
    private static final String BTN_CONTACT_BY_TELEPHONE_KEY = "contact_btn_contact_by_telephone_key";
    @BindView(R.id.application_name_text)
    TextView mApplicationNameText;
    @BindView(R.id.company_address_text)
    TextView mCompanyAddressText;
    @BindView(R.id.text_regis_contact)
    TextView mTextRegisContact;
    @BindView(R.id.btn_contact_by_telephone)
    TextView mBtnContactByTelephone;

    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    public static ContactFragmentViewController newInstance() {
        ContactFragmentViewController setAccountFrag = new ContactFragmentViewController();
        Bundle args = new Bundle();
        setAccountFrag.setArguments(args);
        return setAccountFrag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root consumes touches on empty areas, so they do not reach views lying
        // behind this fragment.
        v.setClickable(true);
        return v;
    }

    private void fetchWelcome() {
        // The texts are filled before the fetch, from the defaults or from values activated
        // earlier, so the screen is not blank while the network call runs.
        mApplicationNameText.setText(mFirebaseRemoteConfig.getString(APPLICATION_NAME_TEXT_KEY));
        mCompanyAddressText.setText(mFirebaseRemoteConfig.getString(COMPANY_ADDRESS_TEXT_KEY));
        mTextRegisContact.setText(mFirebaseRemoteConfig.getString(TEXT_REGIS_CONTACT_KEY));
        mBtnContactByTelephone.setText(mFirebaseRemoteConfig.getString(BTN_CONTACT_BY_TELEPHONE_KEY));
        long cacheExpiration = 3600; // 1 hour in seconds.

        // Developer mode turns off caching, so every fetch goes to the server. onActivityCreated
        // builds the settings with it off, so the one-hour expiry applies: a fetch within an hour
        // of the last one is answered from cache.
        if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }
        mFirebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        try {
                            // Fetched values take effect only after activateFetched. A failed
                            // fetch skips it, and the texts below are still set again from
                            // whatever values are active.
                            if (task.isSuccessful()) {
                                mFirebaseRemoteConfig.activateFetched();
                            }
                            mApplicationNameText.setText(mFirebaseRemoteConfig.getString(APPLICATION_NAME_TEXT_KEY));
                            mCompanyAddressText.setText(mFirebaseRemoteConfig.getString(COMPANY_ADDRESS_TEXT_KEY));
                            mTextRegisContact.setText(mFirebaseRemoteConfig.getString(TEXT_REGIS_CONTACT_KEY));
                            mBtnContactByTelephone.setText(mFirebaseRemoteConfig.getString(BTN_CONTACT_BY_TELEPHONE_KEY));

                        } catch (Exception e) {
                        }
                    }
                });
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact, container, false);
    }

    @Override
    public void onContentViewCreated(View contentView, Bundle savedInstanceState) {
        super.onContentViewCreated(contentView, savedInstanceState);
        ButterKnife.bind(this, contentView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        mFirebaseRemoteConfig.setConfigSettings(configSettings);
        // The defaults must be set before fetchWelcome, because its first reads happen before any
        // fetch has returned and need the bound views from onContentViewCreated.
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
        fetchWelcome();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    @OnClick(R.id.btn_contact_by_telephone)
    public void onClickContact() {
        // The call goes through the dispatcher rather than straight to openCallContact, so it is
        // placed only once CALL_PHONE is granted.
        ContactFragmentViewControllerPermissionsDispatcher.openCallContactWithCheck(this);
    }

    public void openCallContact() {
        // ACTION_CALL dials at once, with no dialer confirmation, which is why the CALL_PHONE
        // permission is checked first.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:1220"));
        startActivity(intent);
    }

    void showRationaleForCamera(final PermissionRequest request) {
        // The dispatcher shows this dialog when the system says a rationale is due. Allow asks for
        // the permission again through request.proceed. Deny cancels, and no call is made.
        new AlertDialog.Builder(getActivity())
                .setMessage("Request write storage.")
                .setPositiveButton(R.string.text_allow, (dialog, button) -> request.proceed())
                .setNegativeButton(R.string.text_deny, (dialog, button) -> request.cancel())
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        ContactFragmentViewControllerPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}

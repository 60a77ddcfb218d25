/*
 * Collects a deposit amount and an optional note for the chosen bank, checks them, and then opens
 * the detail screen. The bank name and logo URL arrive as fragment arguments in onCreate. They are
 * shown once the activity exists, together with the account's profile image. The minimum deposit
 * and its message come from Firebase Remote Config: default or cached values are read at once,
 * then replaced after an asynchronous fetch, so checkValid compares against whatever was loaded
 * last. On a valid confirm click, the parsed amount and the note go into the DepositHelper
 * singleton, and DepositDetailFragment replaces this fragment on the back stack.
 */
package com.calmeria.boonterm.wallet.wallet.addMoney.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragmentWithToolBar;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;
import com.calmeria.boonterm.wallet.custom.ui.DecimalDigitsInputFilter;
import com.calmeria.boonterm.wallet.custom.ui.OnSingleClickListener;
import com.calmeria.boonterm.wallet.model.AccountHelper;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.utility.Utils;
import com.calmeria.boonterm.wallet.wallet.addMoney.fragment.manage.DepositHelper;
import com.calmeria.boonterm.wallet.wallet.withdrawMoney.fragment.WithdrawConfirmPinFragmentViewController;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements the focus listener so the amount field can be reformatted each time it loses focus.
 */
public class DepositFormFragment extends BaseFragmentWithToolBar implements View.OnFocusChangeListener {
    /**
     * Remote Config key for the message shown both in the remark view and in the below-minimum
     * alert.
     */
    private static final String MIN_DEPOSIT_MSG = "min_deposit_msg";
    /**
     * Remote Config key for the numeric minimum deposit. Its default comes from
     * R.xml.remote_config_defaults.
     */
    private static final String MIN_DEPOSIT_DOUBLE = "min_deposit_double";
    @BindView(R.id.textview_bank_name)
    TextView textviewBankName;
    @BindView(R.id.edittext_money)
    EditText edittextMoney;
    @BindView(R.id.btn_confirm)
    ButtonOrange btnConfirm;

    @BindView(R.id.edittext_note)
    EditText edittextNote;

    @BindView(R.id.image_bank)
    CircleImageView imageBank;
    @BindView(R.id.img_profile)
    CircleImageView imgProfile;

    @BindView(R.id.remark)
    TextView remark;

    @BindView(R.id.ic_arrow)
    ImageView icArrow;


    /**
     * The host activity, cast in onAttach. It is used only to change the toolbar title.
     */
    private DepositController mController;
    private String bankName;
    private String bankLogoUrl;
    /**
     * Holds the last minimum read from Remote Config. It stays 0 until fetchWelcome runs, and then
     * is refreshed again when the fetch completes.
     */
    private double minDepositDouble;
    /**
     * When true, checkValid skips the minimum-amount check.
     */
    private boolean isBilling = false;

    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    /**
     * The argument keys written here must match the ones onCreate reads back.
     */
    public static DepositFormFragment newInstance(String bankName, String bankLogoUrl) {
        DepositFormFragment fragment = new DepositFormFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bankName", bankName);
        bundle.putString("bankLogoUrl", bankLogoUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built through newInstance, so the arguments bundle and both
        // keys are present.
        bankName = getArguments().getString("bankName");
        bankLogoUrl = getArguments().getString("bankLogoUrl");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root consumes touch events, so taps on empty areas do not fall through to
        // views beneath this fragment.
        view.setClickable(true);
        return view;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallet_deposit_form, container, false);
    }

    @Override
    public void onContentViewCreated(View contentView, Bundle savedInstanceState) {
        super.onContentViewCreated(contentView, savedInstanceState);
        // Fills the @BindView fields through DepositFormFragment_ViewBinding. This must happen
        // before onActivityCreated touches any bound view.
        ButterKnife.bind(this, contentView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Sets the toolbar title for this step. onDestroyView puts the bank name back.
        mController.serTextTitle(getString(R.string.text_wallet_add_money_title));
        btnConfirm.setListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // checkValid shows its own alert when it fails, so a failed click does nothing
                // more here.
                if (checkValid()) {
                    // Parses the amount the same way checkValid did, with commas removed. For
                    // example, "1,250.50" becomes 1250.5. It cannot throw here, because unparsable
                    // text already made checkValid return false.
                    DepositHelper.getInstance().setMoney(Double.valueOf(edittextMoney.getText().toString().trim().replace(",", "")));
                    // An empty note is stored as null. The length check runs on the untrimmed
                    // text, so a note of only spaces is stored as "" instead.
                    DepositHelper.getInstance().setNote(edittextNote.getText().toString().length() != 0 ? edittextNote.getText().toString().trim() : null);
                    // Back stack entry "depositDetail" lets Back return to this form.
                    // commitAllowingStateLoss commits even after the host's state has been saved.
                    getFragmentManager().beginTransaction().replace(R.id.content, DepositDetailFragment.newInstance(bankName, bankLogoUrl)).addToBackStack("depositDetail").commitAllowingStateLoss();
                }
            }
        });

        // A null or empty file URL is turned into "", so Glide never receives null and the ic_user
        // drawable serves as placeholder and error image.
        Glide.with(getContext()).load(TextUtils.isEmpty(AccountHelper.getInstance().getAccountData().getFileUrl()) ? "" : AccountHelper.getInstance().getAccountData().getFileUrl()).asBitmap().placeholder(R.drawable.ic_user).error(R.drawable.ic_user).into(imgProfile);

        // Without a logo URL, the image view keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(bankLogoUrl))
            Glide.with(getContext()).load(bankLogoUrl).error(R.drawable.ic_bank).into(imageBank);
        textviewBankName.setText(bankName);

        edittextMoney.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        edittextMoney.setOnFocusChangeListener(this);

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Developer mode is off here, so the check in fetchWelcome is false and the cache expiry
        // stays at 3600 seconds.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false)
                .build();
        mFirebaseRemoteConfig.setConfigSettings(configSettings);
        mFirebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);

        fetchWelcome();
    }

    /**
     * Shows the current values right away, then refreshes the remark and minimum after a network
     * fetch completes.
     */
    private void fetchWelcome() {
        // Reads the activated or default values synchronously, so the remark and minimum are set
        // before the fetch answers.
        remark.setText(mFirebaseRemoteConfig.getString(MIN_DEPOSIT_MSG));
        minDepositDouble = mFirebaseRemoteConfig.getDouble(MIN_DEPOSIT_DOUBLE);
        // Fetched values are cached for 3600 seconds (one hour). A fetch within that time reuses
        // the cache.
        long cacheExpiration = 3600;
        if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }

        mFirebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(getActivity(), new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        try {
                            if (task.isSuccessful()) {
                                // Only a successful fetch is activated. On failure, the values
                                // already loaded stay in force and are simply read again below.
                                mFirebaseRemoteConfig.activateFetched();
                            }
                            remark.setText(mFirebaseRemoteConfig.getString(MIN_DEPOSIT_MSG));
                            minDepositDouble = mFirebaseRemoteConfig.getDouble(MIN_DEPOSIT_DOUBLE);
                        } catch (Exception e) {

                        }

                    }
                });
    }

    /**
     * Runs three checks in order and stops at the first one that fails, showing an alert for it.
     * The checks are: zero amount, then an invalid non-blank note, then amount below the minimum.
     */
    private boolean checkValid() {
        boolean check = true;
        double money = 0;
        // Blank text leaves money at 0. Text that does not parse is also set to 0, so both fall
        // into the "enter money" alert below.
        if (!TextUtils.isEmpty(edittextMoney.getText().toString().trim())) {
            try {
                money = Double.valueOf(edittextMoney.getText().toString().trim().replace(",", ""));
            } catch (NumberFormatException e) {
                money = 0;
            }
        }

        // Catches blank input, unparsable input and an explicit "0" alike.
        if (money == 0) {
            DialogHelper.showAlertDialog(getActivity(), getContext().getResources().getString(R.string.text_dialog_title), getString(R.string.text_alert_enter_money), null);
            check = false;
        } else if (!TextUtils.isEmpty(edittextNote.getText().toString().trim()) && (!Utils.checkValidNote(edittextNote.getText().toString().trim()))) {
            DialogHelper.showAlertDialog(getActivity(), getContext().getResources().getString(R.string.text_dialog_title), getString(R.string.text_alert_transfer_note), null);
            check = false;
        } else if (money < minDepositDouble && !isBilling) {
            DialogHelper.showAlertDialog(getActivity(), getContext().getResources().getString(R.string.text_dialog_title), mFirebaseRemoteConfig.getString(MIN_DEPOSIT_MSG), null);
            check = false;
        }
        return check;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Restores the bank name as the toolbar title when this form's view goes away.
        mController.serTextTitle(bankName);
    }

    /**
     * Acts only while the fragment is visible, when getActivity and getView are expected to be
     * non-null.
     */
    private void hideKeyboard() {
        if (isVisible()) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement DepositController, otherwise this cast throws.
            mController = (DepositController) (Activity) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(getParentFragment().getClass().getName() + " must implement " + WithdrawConfirmPinFragmentViewController.class.getName());
        }

        if (context instanceof Activity) {
            // Kept in the inherited mActivity field for later use.
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the amount field registers this listener in onActivityCreated.
        if (v.getId() == R.id.edittext_money) {
            // Reformats only when focus leaves the field. The text is replaced with
            // Utils.getNumber of the parsed value, so blank or unparsable input becomes the
            // formatted form of 0.
            if (edittextMoney != null && !hasFocus) {
                double money;
                try {
                    money = Double.valueOf(!TextUtils.isEmpty(edittextMoney.getText().toString().trim()) ? edittextMoney.getText().toString().trim().replace(",", "") : "0");
                } catch (NumberFormatException e) {
                    money = 0;
                }
                String moneyDefault = Utils.getNumber(money);
                edittextMoney.setText(moneyDefault);
            }
        }
    }
}

/*
 * Hosts one of five profile screens (PIN change, bank account list, contact, privacy page or terms
 * page), picked by the "key" intent extra, which places a root fragment in R.id.content and sets a
 * matching toolbar title. The root is kept in the fragment field. Toolbar and hardware back
 * presses both go through onClickBack, which pops that fragment's child stack or finishes the
 * activity. While resumed, the activity listens on RxBus for the nested event classes and push
 * notifications, which let child screens retitle the toolbar, hide the back icon, reset the stack
 * or switch to the bank list.
 */
package com.calmeria.boonterm.wallet.main_new.profile.info;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.base.MyApplication;
import com.calmeria.boonterm.wallet.custom.BaseActivity;
import com.calmeria.boonterm.wallet.custom.fragment.WebviewFragmentViewController;
import com.calmeria.boonterm.wallet.notification.CustomPushReceiver;
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.service.Manage;
import com.calmeria.boonterm.wallet.setting.addBankAccount.BankAccountListFragmentViewController;
import com.calmeria.boonterm.wallet.setting.addBankAccount.BankListFragmentViewController;
import com.calmeria.boonterm.wallet.setting.changePassword.ChangePinFragmentViewController;
import com.calmeria.boonterm.wallet.setting.contact.ContactFragmentViewController;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.utility.FragmentHelper;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class InfoActivity extends BaseActivity {

    /**
     * Holds the RxBus subscription; it is replaced on each onResume and unsubscribed when the
     * activity pauses, stops or is destroyed.
     */
    private CompositeSubscription compositeSubscription;
    private Subscription subscription;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textview_title)
    TextView textviewTitle;

    private BankAccountListFragmentViewController bankAccountListFragmentViewController;
    private ChangePinFragmentViewController changePinFragmentViewController;
    private ContactFragmentViewController contactFragmentViewController;
    private WebviewFragmentViewController webviewFragmentViewController;
    private WebviewFragmentViewController wWebviewFragmentViewController;
    private BankAccountListFragmentViewController profileFragment;

    /**
     * Root fragment in R.id.content; onClickBack pops its child fragment manager, and a null value
     * makes back simply finish the activity.
     */
    private Fragment fragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.new_info_profile_activity);

        // Must come before the toolbar setup below, since toolbar and textviewTitle stay null
        // until ButterKnife assigns them.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);

        toolbar.setNavigationIcon(R.drawable.ic_back_black);
        // The toolbar arrow runs the same back logic as the hardware back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBack();
            }
        });

        // The caller must pass one of the KEY_ constants as "key": switching on a null String
        // throws NullPointerException, and any other value adds no fragment, so back just
        // finishes.
        String key = getIntent().getStringExtra("key");

        switch (key) {
            case KEY_PIN:
                textviewTitle.setText(getString(R.string.text_menu_change_pin));
                // Only on first creation; after a configuration change the FragmentManager
                // restores the fragment itself, and adding it again would stack a duplicate on
                // top.
                if (savedInstanceState == null) {
                    fragment = ChangePinFragmentViewController.newInstance();
                    // Recording the add under "baseFragment" puts the root fragment itself on the
                    // activity's back stack.
                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.content, fragment)
                            .addToBackStack("baseFragment")
                            .commit();
                }
                break;
            case KEY_ADDBANK:
                textviewTitle.setText(getString(R.string.text_connect_account_bank));
                if (savedInstanceState == null) {
                    fragment = BankAccountListFragmentViewController.newInstance();
                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.content, fragment)
                            .addToBackStack("baseFragment")
                            .commit();
                }
                break;
            case KEY_CONTACT:
                textviewTitle.setText(getString(R.string.text_menu_contact));
                if (savedInstanceState == null) {
                    fragment = ContactFragmentViewController.newInstance();
                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.content, fragment)
                            .addToBackStack("baseFragment")
                            .commit();
                }
                break;
            case KEY_PRIVACY:
                textviewTitle.setText(getString(R.string.text_menu_privacy));
                if (savedInstanceState == null) {
                    // getWebInfoData() is dereferenced without a check, so Manage must already
                    // hold the web info data when this screen opens.
                    fragment = WebviewFragmentViewController.newInstance(Manage.getInstance().getWebInfoData().getPrivacy());
                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.content, fragment)
                            .addToBackStack("baseFragment")
                            .commit();
                }
                break;
            case KEY_TERM:
                textviewTitle.setText(getString(R.string.text_menu_term));
                if (savedInstanceState == null) {
                    fragment = WebviewFragmentViewController.newInstance(Manage.getInstance().getWebInfoData().getTrem());
                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.content, fragment)
                            .addToBackStack("baseFragment")
                            .commit();
                }
                break;
        }
        // On recreation the restored root is looked up again; for example, a rotated ADDBANK
        // screen gets back its BankAccountListFragmentViewController, so onClickBack keeps
        // working.
        if (savedInstanceState != null) {
            fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        }
    }

    /**
     * Exact strings callers must send in the "key" extra.
     */
    private static final String KEY_PIN = "PIN";
    private static final String KEY_ADDBANK = "ADDBANK";
    private static final String KEY_CONTACT = "CONTACT";
    private static final String KEY_PRIVACY = "PRIVACY";
    private static final String KEY_TERM = "TERM";

    @Override
    public void onResume() {
        super.onResume();
        // A fresh CompositeSubscription is needed each time, because onPause unsubscribed the
        // previous one and an unsubscribed CompositeSubscription immediately unsubscribes anything
        // later added to it.
        compositeSubscription = new CompositeSubscription();
        // Events are observed on the main thread because every branch touches views or runs
        // fragment transactions.
        Subscription eventBus = RxBus.getInstance().toObserverable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    if (event instanceof InfoActivityEvent) {
                        // Clearing the stack and dropping the root reference means the next back
                        // press finishes the activity.
                        FragmentHelper.clearChildFragmentStack(getSupportFragmentManager());
                        fragment = null;
                    } else if (event instanceof CustomPushReceiver.ReceiveNotification) {
                        CustomPushReceiver.ReceiveNotification notification = (CustomPushReceiver.ReceiveNotification) event;
                        // isDestroyed exists only from API 17, so on older devices the
                        // notification dialog is never shown.
                        if (android.os.Build.VERSION.SDK_INT >= 17)
                            if (!isDestroyed()) {
                                DialogHelper.showAlertDialogNoti(this, MyApplication.getAppContext().getString(R.string.text_dialog_title), notification.message, null);
                            }

                    } else if (event instanceof ShowBtnBackEvent) {
                        ShowBtnBackEvent btn = (ShowBtnBackEvent) event;
                        showBtnBack(btn.isShow);
                    } else if (event instanceof TitleTextChangeEvent) {
                        TitleTextChangeEvent titleTextChangeEvent = (TitleTextChangeEvent) event;
                        textviewTitle.setText(titleTextChangeEvent.getTitle());
                    } else if (event instanceof UpdateBankEvent) {
                        // A bank update acts like one back press.
                        onClickBack();
                    } else if (event instanceof AddAccountFinishEvent) {
                        // The stack is cleared and the back icon restored, since a
                        // ShowBtnBackEvent may have hidden it. The title is then reset, and
                        // BankListFragmentViewController becomes the new root.
                        FragmentHelper.clearChildFragmentStack(getSupportFragmentManager());
                        toolbar.setNavigationIcon(R.drawable.ic_back_black);
                        textviewTitle.setText(getString(R.string.text_connect_account_bank));
                        fragment = BankListFragmentViewController.newInstance();
                        getSupportFragmentManager()
                                .beginTransaction()
                                .add(R.id.content, fragment)
                                .addToBackStack("baseFragment")
                                .commit();
                    }
                });

        compositeSubscription.add(eventBus);
    }

    private void CancelSetPin() {
        DialogHelper.showAlertDialogTwoWay(this, "ออกจากการเปลี่ยนรหัส PIN", "คุณต้องการออกจากการเปลี่ยนรหัส PIN ใช่หรือไม่?", new DialogHelper.AlertDialogCallback() {
            @Override
            public void onClickOK() {
                finish();
            }

            @Override
            public void onClickCancel() {

            }
        });
    }

    /**
     * A null root finishes the activity. Otherwise a few top screens first fix the title or, for
     * PIN change, finish outright. After that the root's child stack is popped, with the
     * activity's default back handling as the fallback.
     */
    public void onClickBack() {
        if (null != fragment) {
            FragmentManager fm = FragmentHelper.getLastFragmentManagerWithBack(getSupportFragmentManager());
            if (null != fm) {
                if (fm.getFragments() != null && fm.getFragments().size() > 0) {
                    // The choice rests on the class name of the first fragment in that manager;
                    // for example, leaving a PolicyFragmentViewController over the bank list
                    // restores the bank-account title before popping.
                    String simpleName = fm.getFragments().get(0).getClass().getSimpleName();
                    if ((fragment instanceof BankAccountListFragmentViewController) && simpleName.equalsIgnoreCase("PolicyFragmentViewController")) {
                        textviewTitle.setText(getString(R.string.text_connect_account_bank));
                    } else if (fragment instanceof BankAccountListFragmentViewController && simpleName.equalsIgnoreCase("BankAccountDetailFragmentViewController")) {
                        textviewTitle.setText(getString(R.string.text_connect_account_bank));
                    } else if (fragment instanceof ChangePinFragmentViewController) {
                        // Backing out of PIN change closes the whole screen instead of stepping
                        // back through its child screens.
                        finish();
                        return;
                    }
                }

            }
            Boolean isSuccess = FragmentHelper.returnBackStackImmediate(fragment.getChildFragmentManager());
            // When nothing pops, the activity finishes if the child stack is empty, and default
            // back handling runs in either case.
            if (!isSuccess) {
                if (fragment.getChildFragmentManager().getBackStackEntryCount() == 0) {
                    finish();
                }
                super.onBackPressed();
            }
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the default back behaviour does not run as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Stops events reaching the activity while it is not in the foreground; the isUnsubscribed
        // check keeps the repeats in onStop and onDestroy from doing the work again.
        if (null != compositeSubscription && !compositeSubscription.isUnsubscribed()) {
            compositeSubscription.unsubscribe();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != compositeSubscription && !compositeSubscription.isUnsubscribed()) {
            compositeSubscription.unsubscribe();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers destruction before onResume ever ran.
        if (null != compositeSubscription && !compositeSubscription.isUnsubscribed()) {
            compositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Only hiding is handled: true leaves the icon alone, so it comes back only through
     * AddAccountFinishEvent or onCreate.
     */
    private void showBtnBack(boolean isShow) {
        if (!isShow) {
            toolbar.setNavigationIcon(null);
        }
    }

    /**
     * Posted on RxBus to replace the toolbar title while the activity is resumed.
     */
    public static class TitleTextChangeEvent {
        private String title;

        public TitleTextChangeEvent(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Posted with false to hide the toolbar back icon.
     */
    public static class ShowBtnBackEvent {
        public boolean isShow;

        public ShowBtnBackEvent(boolean show) {
            this.isShow = show;
        }
    }

    /**
     * Posted to clear the fragment stack and drop the root.
     */
    public static class InfoActivityEvent {

    }

    /**
     * Posted when adding an account finishes, to show the bank list as the new root.
     */
    public static class AddAccountFinishEvent {
    }

    /**
     * Posted after a bank update to step back once.
     */
    public static class UpdateBankEvent {
    }

}

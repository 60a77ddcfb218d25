/*
 * Hosts a toolbar and a fragment container for adding a bank account. When started with the
 * boolean extra "addAccount" set, it titles the screen and installs BankListFragmentViewController
 * as the base fragment, or recovers it after recreation. While resumed it listens on RxBus: an
 * AddAccountFinishEvent closes the screen, and an UpdateBankEvent runs the same back handling as
 * the toolbar arrow. Both the toolbar arrow and the hardware back key go through onClickBack,
 * which updates the title, pops nested child back stacks and finishes once nothing is left to pop.
 */
package com.calmeria.boonterm.wallet.main_new.home.withdraw;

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
import com.calmeria.boonterm.wallet.custom.BaseActivity;
import com.calmeria.boonterm.wallet.main_new.profile.info.InfoActivity;
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.setting.addBankAccount.BankAccountListFragmentViewController;
import com.calmeria.boonterm.wallet.setting.addBankAccount.BankListFragmentViewController;
import com.calmeria.boonterm.wallet.setting.addBankAccount.fragment.AddAccountResultFragmentViewController;
import com.calmeria.boonterm.wallet.utility.FragmentHelper;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textview_title)
    TextView textview_title;

    /**
     * Base fragment of the flow; it stays null when the "addAccount" extra is missing or false.
     */
    private Fragment mFragment;
    /**
     * Created again on every onResume and unsubscribed in onPause, so the bus is observed only
     * while the screen is in the foreground.
     */
    private CompositeSubscription mCompositeSubscription;
    private Subscription mSubscription;

    @Override
    public void onResume() {
        super.onResume();
        // A new container is needed on each resume, because an unsubscribed CompositeSubscription
        // immediately unsubscribes anything later added to it.
        mCompositeSubscription = new CompositeSubscription();
        // Events are delivered on the main thread, so finish() and the title changes in
        // onClickBack run on the UI thread.
        mCompositeSubscription.add(RxBus.getInstance().toObserverable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    if (o instanceof InfoActivity.AddAccountFinishEvent) {
                        finish();
                    } else if (o instanceof InfoActivity.UpdateBankEvent) {
                        onClickBack();
                    }
                }));
    }

    @Override
    protected void onPause() {
        if (mCompositeSubscription != null && !mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Usually a no-op, because onPause has already unsubscribed; the isUnsubscribed check
        // prevents a second unsubscribe.
        if (mCompositeSubscription != null && !mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.frame_layout);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back_black);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBack();
            }
        });

        // Without this extra, no fragment is added, mFragment stays null, and back simply finishes
        // the activity.
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("addAccount")) {
            textview_title.setText("เพิ่มบัญชีใหม่");
            if (savedInstanceState != null) {
                // After recreation the fragment manager has already restored the fragment, so it
                // is looked up rather than added again; adding it again would stack a duplicate.
                mFragment = getSupportFragmentManager().findFragmentById(R.id.viewContent);
            } else {
                mFragment = BankListFragmentViewController.newInstance(true);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.viewContent, mFragment)
                        .addToBackStack("baseFragment")
                        .commit();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, returning true so the default key handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        if (mFragment != null) {
            FragmentManager fragmentManager = FragmentHelper.getLastFragmentManagerWithBack(getSupportFragmentManager());
            if (fragmentManager != null) {
                if (fragmentManager.getFragments() != null && fragmentManager.getFragments().size() > 0) {
                    // The fragment checked is the element at index 0 of the manager returned by
                    // FragmentHelper.
                    Fragment lastFragment = fragmentManager.getFragments().get(0);
                    String lastFragmentName = lastFragment.getClass().getSimpleName();
                    // Returning from PolicyFragmentViewController or
                    // BankAccountDetailFragmentViewController resets the title to the
                    // connect-bank-account text.
                    if (mFragment instanceof BankAccountListFragmentViewController && lastFragmentName.equalsIgnoreCase("PolicyFragmentViewController")) {
                        textview_title.setText(getString(R.string.text_connect_account_bank));
                    } else if (mFragment instanceof BankAccountListFragmentViewController && lastFragmentName.equalsIgnoreCase("BankAccountDetailFragmentViewController")) {
                        textview_title.setText(getString(R.string.text_connect_account_bank));
                    } else if (mFragment instanceof AddAccountResultFragmentViewController) {
                        finish();
                    }
                }
            }
            // Only when the helper reports that nothing was popped from the child stack does the
            // activity itself act. It finishes if the child stack is empty, and
            // super.onBackPressed still runs in both cases.
            if (!FragmentHelper.returnBackStackImmediate(mFragment.getChildFragmentManager())) {
                if (mFragment.getChildFragmentManager().getBackStackEntryCount() == 0) {
                    finish();
                }
                super.onBackPressed();
            }
        } else {
            // With no base fragment there is nothing to pop, so back closes the screen.
            finish();
        }
    }
}

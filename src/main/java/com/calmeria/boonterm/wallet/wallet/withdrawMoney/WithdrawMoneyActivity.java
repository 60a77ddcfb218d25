/*
 * Holds the five-page withdraw pager and steps it back and forth. Pages jump straight to a
 * position through onNextPage, and back moves one step, except that OTP and PIN both return to the
 * detail page. Between onResume and onPause it subscribes to RxBus and shows an alert for each
 * push notification that arrives.
 */
package com.calmeria.boonterm.wallet.wallet.withdrawMoney;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.base.MyApplication;
import com.calmeria.boonterm.wallet.custom.BaseActivity;
import com.calmeria.boonterm.wallet.custom.ui.ViewPagerCustom;
import com.calmeria.boonterm.wallet.notification.CustomPushReceiver;
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.utility.DialogHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Hosts the withdraw wizard (see FragmentPageAdapter); the pages move it on through onNextPage.
 */
public class WithdrawMoneyActivity extends BaseActivity implements FragmentPageAdapter.OnNextPage {

    private ViewPagerCustom viewPager;
    private CompositeSubscription compositeSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_withdraw_money);
        viewPager = findViewById(R.id.view_pager);
        FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager());
        // Every page stays alive, so the pages keep their state and RxBus subscriptions.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setAdapter(adapter);
        // Goes through onBackPressed rather than finish, so the close button steps back a page and
        // only closes on page 0.
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new CompositeSubscription each time, because the one unsubscribed in onPause would at
        // once unsubscribe anything added to it later.
        compositeSubscription = new CompositeSubscription();
        compositeSubscription.add(RxBus.getInstance().toObserverable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // Only push notifications get an alert, and any other event on the bus is
                    // ignored here.
                    if (event instanceof CustomPushReceiver.ReceiveNotification) {
                        DialogHelper.showAlertDialogNoti(WithdrawMoneyActivity.this, MyApplication.getAppContext().getString(R.string.text_dialog_title), ((CustomPushReceiver.ReceiveNotification) event).message, null);
                    }
                }));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops alerts while the activity is in the background. It relies on onResume having run
        // first, which sets compositeSubscription.
        compositeSubscription.unsubscribe();
    }

    @Override
    public void onBackPressed() {
        // For example, from the amount input page (1) back goes to the list page (0), and from the
        // detail page (2) it goes to the input page (1).
        if (viewPager.getCurrentItem() == 0) {
            finish();
        } else {
            // Back from OTP (3) or PIN (4) goes to the detail page (2).
            onNextPage(viewPager.getCurrentItem() >= 3 ? 2 : viewPager.getCurrentItem() - 1);
        }
    }

    @Override
    public void onNextPage(int page) {
        hideKeyboard();
        // False moves to the page at once, with no swipe animation.
        viewPager.setCurrentItem(page, false);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses the pager's window token, so the keyboard closes whichever page's field had focus.
        imm.hideSoftInputFromWindow(viewPager.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}

/*
 * Hosts the money-transfer flow: a four-page pager fed by FragmentPageAdapter, a title that
 * follows the current page, a QR-scan button and a close button. Pages move through onNextPage and
 * changePager, which keep the title, the scan button's visibility and the keyboard in step with
 * the page. Back navigation steps backwards, but from page 2 or 3 it jumps straight to page 1. The
 * launch extras "toProxyValue" and "amount" reach the first page as a ScanQr event over
 * ActivityResultBus, and the same bus delivers MyQr events that open QrCodeDetail. While resumed,
 * an RxBus subscription reloads user data or shows a notification dialog.
 */
package com.calmeria.boonterm.wallet.wallet.transferMoney;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.base.MyApplication;
import com.calmeria.boonterm.wallet.custom.BaseActivity;
import com.calmeria.boonterm.wallet.custom.ui.ViewPagerCustom;
import com.calmeria.boonterm.wallet.main_new.NewMainActivity;
import com.calmeria.boonterm.wallet.main_new.profile.QrCodeDetail;
import com.calmeria.boonterm.wallet.model.AccountHelper;
import com.calmeria.boonterm.wallet.notification.CustomPushReceiver;
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.wallet.transferMoney.fragment.TransferFragmentViewController;
import com.inthecheesefactory.thecheeselibrary.fragment.support.v4.app.bus.ActivityResultBus;
import com.squareup.otto.Subscribe;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TransferMoneyActivity extends BaseActivity implements FragmentPageAdapter.OnNextPage {

    /**
     * Titles indexed by page position. changePager reads listTitleName[pos], so the string array
     * needs an entry for every page index up to 3.
     */
    private String[] listTitleName;
    private FragmentPageAdapter adapter;


    @BindView(R.id.textview_title)
    TextView textviewTitle;

    @BindView(R.id.view_pager)
    ViewPagerCustom viewPager;

    @BindView(R.id.btn_close)
    ImageView btnClose;

    @BindView(R.id.btn_open_scan_qr)
    RelativeLayout btnOpenScanQr;

    /**
     * Created in onResume and unsubscribed in onPause, so RxBus events are handled only while the
     * activity is in the foreground.
     */
    private CompositeSubscription compositeSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_wallet_transfer_money);
        ButterKnife.bind(this);
        listTitleName = getResources().getStringArray(R.array.list_title_transfer);
        adapter = new FragmentPageAdapter(getSupportFragmentManager());
        // The limit equals the page count (4), so the pager keeps every page alive. A jump such as
        // page 3 back to page 1 then does not rebuild the page.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setAdapter(adapter);
        // Lets the @Subscribe method ReceiveScan get MyQr events. It is paired with unregister in
        // onDestroy.
        ActivityResultBus.getInstance().register(this);

        if (getIntent().getExtras() != null) {
            // getString returns null for a missing key, so a launch that carries only one of the
            // two extras still posts the event with the other value null.
            TransferFragmentViewController.ScanQr scanQr = new TransferFragmentViewController.ScanQr();
            scanQr.setValue(getIntent().getExtras().getString("toProxyValue"));
            scanQr.setAmount(getIntent().getExtras().getString("amount"));
            // The first page registers on the bus only once the pager has laid it out.
            viewPager.post(() -> ActivityResultBus.getInstance().postQueue(scanQr));
        }

        // Each tap posts a fresh ScanQr with no value or amount set.
        btnOpenScanQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityResultBus.getInstance().postQueue(new TransferFragmentViewController.ScanQr());
            }
        });


    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context makes ViewPump's inflation interceptors apply to every view
        // this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Field-less marker event. Posting it on ActivityResultBus triggers ReceiveScan.
     */
    public static class MyQr {
    }


    @Override
    protected void onResume() {
        super.onResume();
        compositeSubscription = new CompositeSubscription();
        // Events are delivered on the main thread because the handlers show dialogs and touch
        // activity state.
        compositeSubscription.add(
                RxBus.getInstance().toObserverable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(event -> {
                            // Dispatches on event type: UpdateUserData reloads account data,
                            // ReceiveNotification shows its message in an alert, and any other
                            // event is ignored.
                            if (event instanceof NewMainActivity.UpdateUserData) {
                                AccountHelper.getInstance().loadUserData(TransferMoneyActivity.this);
                            } else if (event instanceof CustomPushReceiver.ReceiveNotification) {
                                CustomPushReceiver.ReceiveNotification mEvent = (CustomPushReceiver.ReceiveNotification) event;
                                DialogHelper.showAlertDialogNoti(TransferMoneyActivity.this, MyApplication.getAppContext().getString(R.string.text_dialog_title), mEvent.message, null);
                            }
                        }));


    }

    @Override
    protected void onPause() {
        super.onPause();
        // A new CompositeSubscription is made on every resume, because RxJava 1 immediately
        // unsubscribes anything added to a composite that is already unsubscribed.
        compositeSubscription.unsubscribe();
    }

    @Override
    public void onBackPressed() {
        // Page 0 is the first step, so back leaves the activity.
        if (viewPager.getCurrentItem() == 0) {
            finish();
        } else {
            // Pages 2 and 3 both return to page 1, and any other page goes back by one. For
            // example, 3 gives 1, 2 gives 1 and 1 gives 0.
            int item = viewPager.getCurrentItem() == 3 || viewPager.getCurrentItem() == 2 ? 1 : viewPager.getCurrentItem() - 1;
            changePager(item);

        }
    }

    /**
     * Single place where the page changes. The scan button shows only on page 0, the keyboard is
     * hidden, the title is looked up by index, and the pager jumps without smooth scrolling.
     */
    private void changePager(int pos) {
        btnOpenScanQr.setVisibility(pos == 0 ? View.VISIBLE : View.GONE);
        hideKeyboard();
        textviewTitle.setText(listTitleName[pos]);
        viewPager.setCurrentItem(pos, false);
    }

    @OnClick(R.id.btn_close)
    public void onClickBack() {
        // Hides the keyboard, then applies the same page logic as the system back key.
        hideKeyboard();
        onBackPressed();
    }

    @Override
    public void onNextPage(int page) {
        changePager(page);
    }


    private void hideKeyboard() {
        // Uses the pager's window token, so any soft keyboard open in this window is hidden;
        // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED open.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); // hide keyboard
        imm.hideSoftInputFromWindow(viewPager.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so the bus no longer delivers to this destroyed
        // activity.
        ActivityResultBus.getInstance().unregister(this);
    }

    @Subscribe
    public void ReceiveScan(MyQr myQr) {
        Intent intent = new Intent(this, QrCodeDetail.class);
        startActivity(intent);
    }


}

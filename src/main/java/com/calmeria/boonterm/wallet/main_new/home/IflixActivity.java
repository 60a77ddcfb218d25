/*
 * Hosts the IFLIX top-up flow. onCreate reads a sub-category from the intent extra "data", finds
 * its service whose display name is exactly "IFLIX", prepares TopupHelper with it and shows
 * TopUpDetailFragmentViewController, or CommingSoonFragment when no such service exists. While
 * started, it listens on RxBus, where each TopupEvent sets the toolbar title and counts one more
 * step of the flow in countFragment. Back presses use that count to pop the hosted fragment's
 * child back stack and restore the earlier title, and the count and titles survive recreation
 * through the saved-instance bundle.
 */
package com.calmeria.boonterm.wallet.main_new.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.base.MyApplication;
import com.calmeria.boonterm.wallet.custom.BaseActivity;
import com.calmeria.boonterm.wallet.main_new.NewMainActivity;
import com.calmeria.boonterm.wallet.model.AccountHelper;
import com.calmeria.boonterm.wallet.notification.CustomPushReceiver;
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.service.serviceOnline.bean.ServiceListModel;
import com.calmeria.boonterm.wallet.service.serviceOnline.bean.SubCategoryListModel;
import com.calmeria.boonterm.wallet.topup.TopupActivity;
import com.calmeria.boonterm.wallet.topup.fragment.TopUpDetailFragmentViewController;
import com.calmeria.boonterm.wallet.topup.manager.TopupHelper;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.utility.FragmentHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class IflixActivity extends BaseActivity {
    @BindView(R.id.textview_title)
    TextView textviewTitle;
    @BindView(R.id.btn_close)
    ImageView btnBack;
    private SubCategoryListModel data;
    /**
     * Number of TopupEvents received, meaning the number of steps beyond the first screen; 0 means
     * back leaves the activity.
     */
    private int countFragment = 0;
    /**
     * Titles by depth: index 0 is the service name and index 1 is the title of the second
     * TopupEvent. onCreate sizes the array to 3.
     */
    private String[] title;
    /**
     * The fragment in R.id.content; onBackPressed pops its child fragment manager, and
     * hideKeyboard uses its view.
     */
    private Fragment fragment;
    private CompositeSubscription compositeSubscription;
    private boolean noData = true;

    public void onStart() {
        super.onStart();
        // A fresh CompositeSubscription is needed on each start, because onStop unsubscribes the
        // previous one and an unsubscribed CompositeSubscription immediately unsubscribes anything
        // added to it later.
        compositeSubscription = new CompositeSubscription();
        // Events are observed on the main thread, so the handlers can touch views directly.
        compositeSubscription.add(RxBus.getInstance().toObserverable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    if (event instanceof TopupActivity.TopupEvent) {
                        TopupActivity.TopupEvent item = (TopupActivity.TopupEvent) event;
                        textviewTitle.setText(((TopupActivity.TopupEvent) event).title);
                        countFragment = countFragment + 1;
                        // Example: after the second TopupEvent, countFragment is 2 and that
                        // event's title is kept in title[1] for onBackPressed.
                        if (countFragment == 2) {
                            title[1] = item.title;
                        }
                    } else if (event instanceof NewMainActivity.UpdateUserData) {
                        AccountHelper.getInstance().loadUserData(IflixActivity.this);
                    } else if (event instanceof CustomPushReceiver.ReceiveNotification) {
                        CustomPushReceiver.ReceiveNotification item = (CustomPushReceiver.ReceiveNotification) event;
                        DialogHelper.showAlertDialogNoti(this, MyApplication.getAppContext().getString(R.string.text_dialog_title), item.message, null);
                    }
                }));
    }

    public void onDestroy() {
        if (compositeSubscription.isUnsubscribed()) {
            compositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    protected void onStop() {
        super.onStop();
        // Stops event delivery while the activity is not visible; onStart subscribes again.
        compositeSubscription.unsubscribe();
    }

    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iflix);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Defaults for a fresh start, overwritten below by the values saved in
        // onSaveInstanceState.
        title = new String[3];
        countFragment = 0;
        if (savedInstanceState != null) {
            countFragment = savedInstanceState.getInt("countFragment");
            title = savedInstanceState.getStringArray("title");
        }
        if (getIntent() != null) {
            // The sub-category chosen by the caller; HotServicePagerAdapter passes the one
            // getSubCategory found for IFLIX.
            data = getIntent().getExtras().getParcelable("data");
        }
        for (int i = 0; i < data.getServiceList().size(); i++) {
            // Exact, case-sensitive match on "IFLIX", checked against every service in the list;
            // getDisplayServiceName must be non-null here.
            if (data.getServiceList().get(i).getDisplayServiceName().equals("IFLIX")) {
                MyApplication.getApplication().trackingEventWithDimension(getString(R.string.tracking_category_transaction), "topup_info", "topup_info", String.valueOf(data.getId()), String.valueOf(data.getServiceList().get(i).getId()));
                // TopupHelper receives the service and the category id before the detail fragment
                // is added.
                TopupHelper.getInstance().initTopup(data.getServiceList().get(i));
                TopupHelper.getInstance().setCategory(String.valueOf(data.getId()));
                textviewTitle.setText(data.getServiceList().get(i).getServiceName());
                title[0] = data.getServiceList().get(i).getServiceName();
                // On recreation the fragment manager restores the previously added fragment, so
                // adding one only on a fresh start avoids a second copy.
                if (savedInstanceState == null) {
                    fragment = TopUpDetailFragmentViewController.newInstance();
                    getSupportFragmentManager()
                            .beginTransaction()
                            .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_out_right)
                            .add(R.id.content, fragment)
                            .commit();
                }
                noData = false;
            }
        }
        // Fall back to the coming-soon page only when no IFLIX service was found
        if (savedInstanceState != null) {
            // Re-acquires the restored fragment so onBackPressed and hideKeyboard have a reference
            // after recreation.
            fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        } else if (noData) {
            fragment = CommingSoonFragment.newInstance();
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_out_right)
                    .add(R.id.content, fragment)
                    .commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onCreate can restore the back-navigation depth and titles after the
        // activity is recreated.
        outState.putInt("countFragment", countFragment);
        outState.putStringArray("title", title);
    }

    @Override
    public void onBackPressed() {
        hideKeyboard();
        FragmentHelper.getLastFragmentManagerWithBack(getSupportFragmentManager());
        // At depth 0 there is no inner screen, so the default back behaviour finishes the
        // activity.
        if (countFragment == 0) {
            super.onBackPressed();
        } else if (FragmentHelper.returnBackStackImmediate(fragment.getChildFragmentManager())) {
            // The depth drops only when the child back stack actually popped. Example: at 3 a pop
            // gives 2 and shows title[1]; at 2 a pop gives 1 and shows title[0].
            countFragment = countFragment - 1;
            if (countFragment < 2) {
                textviewTitle.setText(title[0]);
            } else if (countFragment == 2) {
                textviewTitle.setText(title[1]);
            }
        }
    }

    @OnClick(R.id.btn_close)
    public void onClickBack() {
        hideKeyboard();
        // The close button goes through the same path as the system back key.
        onBackPressed();
    }

    private void showBtnBack(boolean isShow) {
        btnBack.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void hideKeyboard() {
        // Only a visible fragment has an attached view whose window token can be used to close the
        // soft keyboard.
        if (fragment != null && fragment.isVisible()) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(fragment.getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}

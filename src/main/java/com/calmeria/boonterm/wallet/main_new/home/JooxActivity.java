/*
 * Shows the top-up detail screen for the service in the passed sub-category whose display name
 * matches a fixed name, or a coming-soon screen when none matches. While started, it listens on
 * the app event bus to retitle the screen, reload user data or show notification dialogs.
 * countFragment and title record how many nested top-up screens are open and which title belongs
 * to each depth. Both survive recreation through the saved state. Back presses pop the content
 * fragment's child back stack and restore the matching title.
 */
package com.calmeria.boonterm.wallet.main_new.home;

import android.app.Activity;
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
import com.calmeria.boonterm.wallet.service.serviceOnline.bean.SubCategoryListModel;
import com.calmeria.boonterm.wallet.topup.TopupActivity;
import com.calmeria.boonterm.wallet.topup.fragment.TopUpDetailFragmentViewController;
import com.calmeria.boonterm.wallet.topup.manager.TopupHelper;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.utility.FragmentHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class JooxActivity extends BaseActivity {

    @BindView(R.id.textview_title)
    TextView textviewTitle;

    @BindView(R.id.btn_close)
    ImageView btnBack;

    /**
     * This counts the screens announced by TopupEvent that have not been popped yet. At zero, back
     * leaves the activity.
     */
    private int countFragment = 0;

    /**
     * Holds titles by depth. Index 0 is the service name, and index 1 is the title of the second
     * TopupEvent.
     */
    private String[] title;
    private SubCategoryListModel data;
    private boolean noData = true;
    private Fragment fragment;
    private CompositeSubscription compositeSubscription;

    @Override
    public void onStart() {
        super.onStart();
        // A fresh CompositeSubscription is needed on each start because onStop unsubscribes the
        // old one. An unsubscribed CompositeSubscription immediately unsubscribes anything added
        // to it later.
        compositeSubscription = new CompositeSubscription();
        // Events are observed on the main thread so the handlers can touch views and show dialogs.
        compositeSubscription.add(RxBus.getInstance().toObserverable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    if (o instanceof TopupActivity.TopupEvent) {
                        TopupActivity.TopupEvent event = (TopupActivity.TopupEvent) o;
                        textviewTitle.setText(event.title);
                        // Each TopupEvent counts one level deeper, and only the second one's title
                        // is stored. For example, the first event sets count 1 and only changes
                        // the text. The next sets count 2 and also fills title[1].
                        countFragment++;
                        if (countFragment == 2) title[1] = event.title;
                    } else if (o instanceof NewMainActivity.UpdateUserData) {
                        AccountHelper.getInstance().loadUserData(this);
                    } else if (o instanceof CustomPushReceiver.ReceiveNotification) {
                        CustomPushReceiver.ReceiveNotification receiveNotification = (CustomPushReceiver.ReceiveNotification) o;
                        DialogHelper.showAlertDialogNoti(this,
                                MyApplication.getAppContext().getString(R.string.text_dialog_title),
                                receiveNotification.message,
                                null);
                    }
                }));
    }

    @Override
    protected void onStop() {
        super.onStop();
        compositeSubscription.unsubscribe();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joox);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // These defaults are replaced from a restored bundle, so depth and titles match the
        // fragments the system restores.
        title = new String[3];
        countFragment = 0;
        if (savedInstanceState != null) {
            countFragment = savedInstanceState.getInt("countFragment");
            title = savedInstanceState.getStringArray("title");
        }
        if (getIntent() != null) {
            // The intent must carry a parcelable "data" entry, because the loop below reads it
            // directly.
            data = getIntent().getExtras().getParcelable("data");
        }

        // Services are scanned in order and the loop stops at the first match. If nothing matches,
        // including when the list is empty, noData ends true.
        for (int i = 0; i < data.getServiceList().size(); i++) {

            if (data.getServiceList().get(i).getDisplayServiceName().equals("JOOX")) {

                MyApplication.getApplication().trackingEventWithDimension(
                        getString(R.string.tracking_category_transaction),
                        "topup_info", "topup_info",
                        String.valueOf(data.getId()),
                        String.valueOf(data.getServiceList().get(i).getId()));

                TopupHelper.getInstance().initTopup(data.getServiceList().get(i));
                TopupHelper.getInstance().setCategory(String.valueOf(data.getId()));
                textviewTitle.setText(data.getServiceList().get(i).getServiceName());
                title[0] = data.getServiceList().get(i).getServiceName();
                // On recreation the fragment manager restores the existing fragment, so it is
                // added only on a fresh start.
                if (savedInstanceState == null) {
                    fragment = TopUpDetailFragmentViewController.newInstance();
                    getSupportFragmentManager().beginTransaction().setCustomAnimations(
                                    R.anim.slide_in_right,
                                    R.anim.slide_in_left,
                                    R.anim.slide_out_left,
                                    R.anim.slide_out_right)
                            .add(R.id.content, fragment).commit();
                }
                noData = false;
                break;
            }
        else {
            noData = true;
        }
        }
        // After recreation, the restored fragment is looked up by its container so that back
        // handling and hideKeyboard can use it.
        if (savedInstanceState != null) {
            fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        } else if (noData) {
            fragment = CommingSoonFragment.newInstance();
            getSupportFragmentManager().beginTransaction().setCustomAnimations(
                            R.anim.slide_in_right,
                            R.anim.slide_in_left,
                            R.anim.slide_out_left,
                            R.anim.slide_out_right)
                    .add(R.id.content, fragment).commit();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("countFragment", countFragment);
        outState.putStringArray("title", title);
    }

    @Override
    public void onBackPressed() {
        hideKeyboard();
        FragmentHelper.getLastFragmentManagerWithBack(getSupportFragmentManager());
        // At depth 0 there is no child screen, so the activity handles back itself. Otherwise the
        // count drops only if the child back stack really popped. For example, at depth 3 a pop
        // gives 2 and shows title[1], and a pop from 2 gives 1 and shows title[0].
        if (countFragment == 0) {
            super.onBackPressed();
        } else if (FragmentHelper.returnBackStackImmediate(fragment.getChildFragmentManager())) {
            countFragment--;
            if (countFragment < 2) textviewTitle.setText(title[0]);
            else if (countFragment == 2) textviewTitle.setText(title[1]);
        }
    }

    @Override
    public void onDestroy() {
        if (compositeSubscription.isUnsubscribed()) compositeSubscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @OnClick(R.id.btn_close)
    public void onClickBack() {
        hideKeyboard();
        onBackPressed();
    }

    private void showBtnBack(boolean isShow) {
        btnBack.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void hideKeyboard() {
        // The fragment's view supplies the window token for hiding the soft keyboard, so this runs
        // only while that fragment is visible.
        if (fragment != null && fragment.isVisible()) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(fragment.getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}

/*
 * Hosts one top-up or bill-payment screen opened from a favorite. onCreate reads the category, the
 * service index and the type from the launching intent. It then primes TopupHelper or
 * BillingHelper with that service, logs a tracking event and adds the matching form fragment into
 * R.id.content. Child screens inside that fragment post FavoriteEvent on RxBus; the subscription
 * made in onStart uses it to set the header title and raise countFragment. onBackPressed pops the
 * fragment's child back stack and restores an earlier title from the title array, and both values
 * are saved across recreation.
 */
package com.calmeria.boonterm.wallet.main_new.favorite;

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
import com.calmeria.boonterm.wallet.UtilPreference.SharedPreferencesUtil;
import com.calmeria.boonterm.wallet.base.MyApplication;
import com.calmeria.boonterm.wallet.bill.fragment.BillingFormFragmentViewController;
import com.calmeria.boonterm.wallet.bill.manager.BillingHelper;
import com.calmeria.boonterm.wallet.custom.BaseActivity;
import com.calmeria.boonterm.wallet.main_new.NewMainActivity;
import com.calmeria.boonterm.wallet.model.AccountHelper;
import com.calmeria.boonterm.wallet.notification.CustomPushReceiver;
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.service.serviceOnline.bean.SubCategoryListModel;
import com.calmeria.boonterm.wallet.topup.fragment.TopUpDetailFragmentViewController;
import com.calmeria.boonterm.wallet.topup.fragment.TopUpVasFragmentViewController;
import com.calmeria.boonterm.wallet.topup.manager.TopupHelper;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.utility.FragmentHelper;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FavoriteActivity extends BaseActivity {
    /**
     * Created anew in each onStart and unsubscribed in onStop, so bus events are handled only
     * between those two calls.
     */
    private CompositeSubscription compositeSubscription;

    /**
     * Header titles by nesting depth: slot 0 holds the service name set in onCreate and slot 1 the
     * title of the first FavoriteEvent. After a pop, onBackPressed shows title[countFragment], so
     * going back from depth 1 to 0 shows the service name again.
     */
    private String[] title;

    /**
     * The form fragment in R.id.content; after recreation it is looked up again from the fragment
     * manager, because the newly built instance is not added then.
     */
    private Fragment fragment;

    /**
     * Number of child screens pushed beyond the root form; while it is 0, back falls through to
     * the default handling.
     */
    private int countFragment = 0;
    private SubCategoryListModel data;
    /**
     * 0 selects the top-up path in onCreate and any other value the billing path; FavoriteFragment
     * passes 0 or 1.
     */
    private int type = 0;
    /**
     * Index into data.getServiceList() of the chosen service.
     */
    private int position = 0;

    @BindView(R.id.btn_close)
    ImageView btnBack;

    @BindView(R.id.textview_title)
    TextView textviewTitle;

    @Override
    public void onStart() {
        super.onStart();

        // A fresh composite each time, since an RxJava CompositeSubscription that has been
        // unsubscribed unsubscribes anything added to it later.
        compositeSubscription = new CompositeSubscription();

        // Events are delivered on the main thread because every branch touches views or shows a
        // dialog.
        compositeSubscription.add(RxBus.getInstance()
                .toObserverable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    //Update title when a child screen is opened
                    if (event instanceof FavoriteEvent) {
                        FavoriteEvent wallet = (FavoriteEvent) event;
                        textviewTitle.setText(wallet.title);
                        countFragment++;

                        // Only the first child's title is recorded. A second event at depth 2
                        // changes the header but stores nothing, so stepping back to depth 1 shows
                        // title[1].
                        if (countFragment == 1) {
                            title[1] = wallet.title;
                        }

                    }
                    //Handle when update user data
                    else if (event instanceof NewMainActivity.UpdateUserData) {
                        // Reloads account data for this activity when the bus reports a user data
                        // update.
                        AccountHelper.getInstance().loadUserData(FavoriteActivity.this);
                    } else if (event instanceof CustomPushReceiver.ReceiveNotification) {
                        CustomPushReceiver.ReceiveNotification noti = (CustomPushReceiver.ReceiveNotification) event;
                        // A push notification arriving while this screen is started is shown as an
                        // alert carrying its message.
                        DialogHelper.showAlertDialogNoti(FavoriteActivity.this, MyApplication.getAppContext().getString(R.string.text_dialog_title), noti.message, null);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        if (compositeSubscription.isUnsubscribed())
            compositeSubscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops bus handling when the activity leaves the foreground; the next onStart subscribes
        // again.
        compositeSubscription.unsubscribe();
    }

    @Override
    public void finish() {

        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Uses the top-up layout, which supplies R.id.content, btn_close and textview_title.
        setContentView(R.layout.activity_topup);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Clears any detail left in the shared helper singletons before the new service is
        // initialised.
        TopupHelper.getInstance().setDetail(null);
        BillingHelper.getInstance().setDetail(null);
        // Three slots by default; replaced by the saved array when restoring.
        title = new String[3];
        countFragment = 0;
        if (savedInstanceState != null) {
            countFragment = savedInstanceState.getInt("countFragment");
            title = savedInstanceState.getStringArray("title");
        }
        if (getIntent() != null) {
            // The intent must carry extras "data" (a SubCategoryListModel), "position" and "type",
            // as FavoriteFragment puts them.
            data = getIntent().getExtras().getParcelable("data");
            position = getIntent().getExtras().getInt("position");
            type = getIntent().getExtras().getInt("type");
            textviewTitle.setText(data.getServiceList().get(position).getServiceName());
            // Slot 0 is set on every create, including after a restore.
            title[0] = data.getServiceList().get(position).getServiceName();
        }
        if (type == 0) {
            MyApplication.getApplication().trackingEventWithDimension(
                    getString(R.string.tracking_category_transaction),
                    "topup_info",
                    "topup_info", String.valueOf(data.getId()),
                    String.valueOf(data.getServiceList().get(position).getId())
            );
            // initTopup must run before the switch, because both fragments take a preference value
            // keyed by TopupHelper.getService().getServiceName().
            TopupHelper.getInstance().initTopup(data.getServiceList().get(position));
            TopupHelper.getInstance().setCategory(String.valueOf(data.getId()));
            textviewTitle.setText(data.getServiceList().get(position).getServiceName());
            // Only TYPE0 and TYPE2 build a fragment; for any other interaction type the switch
            // leaves fragment unassigned.
            switch (data.getServiceList().get(position).getServiceInteractionType()) {
                case TYPE0:
                    fragment = TopUpDetailFragmentViewController.newInstance(
                            SharedPreferencesUtil.getValue(this, TopupHelper.getInstance().getService().getServiceName()));
                    break;
                case TYPE2:
                    fragment = TopUpVasFragmentViewController.newInstance(
                            SharedPreferencesUtil.getValue(this, TopupHelper.getInstance().getService().getServiceName()));
                    break;
                default:
                    break;
            }
            // Added only on first creation; on recreation the fragment manager restores the
            // earlier fragment itself, and adding again would stack a second copy.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_out_right)
                        .add(R.id.content, fragment).commit();
            }
        } else {
            MyApplication.getApplication().trackingEventWithDimension(
                    getString(R.string.tracking_category_transaction),
                    "bill_info",
                    "bill_info", String.valueOf(data.getId()),
                    String.valueOf(data.getServiceList().get(position).getId())
            );
            BillingHelper.getInstance().initBilling(data.getServiceList().get(position));
            BillingHelper.getInstance().setCategory(String.valueOf(data.getId()));
            textviewTitle.setText(data.getServiceList().get(position).getServiceName());
            // The billing form receives the service name directly rather than a stored preference
            // value.
            fragment = BillingFormFragmentViewController.newInstance(data.getServiceList().get(position).getServiceName());
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_out_right)
                        .add(R.id.content, fragment).commit();
            }
        }
        if (savedInstanceState != null) {
            // Points fragment at the restored instance, so hideKeyboard and onBackPressed act on
            // the fragment actually shown.
            fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("countFragment", countFragment);
        // Saved together with countFragment, so onCreate can restore the header state after
        // recreation.
        outState.putStringArray("title", title);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that view inflation for this activity goes
        // through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        hideKeyboard();
        FragmentHelper.getLastFragmentManagerWithBack(getSupportFragmentManager());
        // With no child screens open, the default back handling runs.
        if (countFragment == 0) {
            super.onBackPressed();
        } else {
            // countFragment drops only when a child entry was actually popped. Example: at depth 1
            // a successful pop gives 0, and the header shows title[0].
            if (FragmentHelper.returnBackStackImmediate(this.fragment.getChildFragmentManager())) {
                countFragment--;

                // Keeps the index inside the three-slot array.
                if (countFragment < 3) {
                    textviewTitle.setText(title[countFragment]);
                }
            }
        }
    }

    private void hideKeyboard() {
        // Only while the form is visible, because its view supplies the window token that the
        // keyboard is hidden from.
        if (fragment != null && fragment.isVisible()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(fragment.getView().getWindowToken(), 2); // 2 == InputMethodManager.HIDE_NOT_ALWAYS
        }
    }

    private void showBtnBack(boolean isShow) {
        btnBack.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * The close button hides the keyboard and then follows the same path as system back.
     */
    @OnClick(R.id.btn_close)
    public void onClickBack() {
        hideKeyboard();
        onBackPressed();
    }

    /**
     * Posted on RxBus when a child screen opens; the activity shows title in its header.
     */
    public static class FavoriteEvent {
        public String title;

        public FavoriteEvent(String title) {
            this.title = title;
        }
    }
}

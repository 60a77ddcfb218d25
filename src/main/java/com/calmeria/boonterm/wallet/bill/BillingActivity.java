/*
 * Runs the bill flow for one subcategory, which arrives as the "data" extra. It first lists the
 * subcategory's services in a ListItemFragmentViewController. A tap on a service sets up
 * BillingHelper and pushes a BillingFormFragmentViewController onto that list fragment's child
 * back stack. countFragment tracks the depth (0 list, 1 form, 2 and up later steps) and indexes
 * title[], so the header follows forward moves, BillingEvent posts on RxBus and back presses.
 * Depth and titles are saved and restored across recreation. The RxBus subscription lives only
 * between onStart and onStop.
 */
package com.calmeria.boonterm.wallet.bill;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.base.MyApplication;
import com.calmeria.boonterm.wallet.bill.fragment.BillingFormFragmentViewController;
import com.calmeria.boonterm.wallet.bill.manager.BillingHelper;
import com.calmeria.boonterm.wallet.custom.BaseActivity;
import com.calmeria.boonterm.wallet.custom.fragment.listviewContent.BrandModel;
import com.calmeria.boonterm.wallet.custom.fragment.listviewContent.ListItemFragmentViewController;
import com.calmeria.boonterm.wallet.main_new.NewMainActivity;
import com.calmeria.boonterm.wallet.model.AccountHelper;
import com.calmeria.boonterm.wallet.notification.CustomPushReceiver;
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.service.serviceOnline.bean.SubCategoryListModel;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.utility.FragmentHelper;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

import java8.util.stream.StreamSupport;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BillingActivity extends BaseActivity implements ListItemFragmentViewController.OnClickContent {

    @BindView(R.id.textview_title)
    TextView textviewTitle;
    @BindView(R.id.btn_close)
    ImageView btnBack;

    /**
     * Header text per depth: [0] subcategory name, [1] tapped service name, [2] the BillingEvent
     * title received on reaching depth 2.
     */
    private String[] title;
    /**
     * The list fragment in R.id.content; forms are added to its child manager, so back navigation
     * pops there.
     */
    private Fragment fragment;
    private CompositeSubscription compositeSubscription;

    private SubCategoryListModel data;
    /**
     * Current depth in the flow; every read of title[] checks that it is below 3.
     */
    private int countFragment = 0;

    @Override
    public void onStart() {
        super.onStart();
        // A fresh CompositeSubscription is needed on each start, because onStop unsubscribes the
        // old one and an unsubscribed CompositeSubscription cancels anything added to it later.
        compositeSubscription = new CompositeSubscription();
        compositeSubscription.add(
                RxBus.getInstance().toObserverable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(event -> {
                            if (event instanceof BillingEvent) {
                                BillingEvent billingEvent = (BillingEvent) event;
                                textviewTitle.setText(billingEvent.title);
                                // Each BillingEvent counts one level deeper. For example, from the
                                // form (1) an event moves to 2 and stores title[2]. Further events
                                // reach 3 or more without storing a title, so back presses at
                                // those depths leave the header as it is.
                                countFragment += 1;
                                if (countFragment == 2) {
                                    title[2] = billingEvent.title;
                                }
                            } else if (event instanceof NewMainActivity.UpdateUserData) {
                                // A user-data update reloads the account data with this activity
                                // as context.
                                AccountHelper.getInstance().loadUserData(BillingActivity.this);
                            } else if (event instanceof CustomPushReceiver.ReceiveNotification) {
                                CustomPushReceiver.ReceiveNotification receiveNotification = (CustomPushReceiver.ReceiveNotification) event;
                                // A received push notification is shown as an alert over this
                                // screen.
                                DialogHelper.showAlertDialogNoti(BillingActivity.this, MyApplication.getAppContext().getString(R.string.text_dialog_title), receiveNotification.message, null);
                            }
                        })
        );
    }

    @Override
    public void onDestroy() {
        if (compositeSubscription.isUnsubscribed()) {
            compositeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        compositeSubscription.unsubscribe();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its view-inflation interceptors apply to this
        // activity's layouts.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Header-title event taken from RxBus; each one received advances countFragment by one level.
     */
    public static class BillingEvent {

        public String title;

        public BillingEvent(String title) {
            this.title = title;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing);
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        title = new String[3];
        countFragment = 0;

        // The subcategory chosen on the grid screen arrives as a parcelable and sets the depth-0
        // title.
        if (null != getIntent()) {
            data = getIntent().getExtras().getParcelable("data");
            textviewTitle.setText(data.getSubCategoryName());
            title[0] = data.getSubCategoryName();
        }

        ArrayList<BrandModel> list = new ArrayList<>();
        // Each service becomes an unselected BrandModel, in service-list order, so a list position
        // matches the getServiceList() index used in onClickContent.
        StreamSupport.stream(data.getServiceList()).forEach(serviceListModel -> {
            list.add(new BrandModel(false, serviceListModel.getServiceName(), serviceListModel.getFileUrl()));
        });
        if (savedInstanceState == null) {
            fragment = ListItemFragmentViewController.newInstance(list);
            getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commit();
        } else {
            // The FragmentManager has already restored the list fragment, so it is looked up again
            // rather than recreated. Its child back stack still holds any forms.
            fragment = getSupportFragmentManager().findFragmentById(R.id.content);
            countFragment = savedInstanceState.getInt("countFragment", 0);
            title = savedInstanceState.getStringArray("title");
            // The title is shown only for depths 0 to 2, the slots title[] has.
            if (countFragment < 3) {
                textviewTitle.setText(title[countFragment]);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Depth and titles are saved, so a recreated activity can show the right header and step
        // back correctly.
        outState.putInt("countFragment", countFragment);
        outState.putStringArray("title", title);
    }

    @Override
    public void onBackPressed() {
        hideKeyboard();
        FragmentHelper.getLastFragmentManagerWithBack(getSupportFragmentManager());
        // At the list level a back press leaves the activity; deeper, it pops the list fragment's
        // child stack instead.
        if (countFragment == 0) {
            super.onBackPressed();
        } else {
            if (FragmentHelper.returnBackStackImmediate(fragment.getChildFragmentManager())) {
                // The depth drops only when something was actually popped. For example, 2 pops to
                // 1 and the header shows title[1], the service name.
                countFragment -= 1;
                if (countFragment < 3)
                    textviewTitle.setText(title[countFragment]);
            }
        }
    }

    @Override
    public void onClickContent(int posotion) {
        // Tracks the subcategory id and the tapped service id.
        MyApplication.getApplication().trackingEventWithDimension(getString(R.string.tracking_category_transaction), "bill_info", "bill_info", String.valueOf(data.getId()), String.valueOf(data.getServiceList().get(posotion).getId()));
        BillingHelper.getInstance().initBilling(data.getServiceList().get(posotion));
        BillingHelper.getInstance().setCategory(String.valueOf(data.getId()));
        // Detail is cleared first, so a description from a previously chosen service never carries
        // over when this one has none.
        BillingHelper.getInstance().setDetail(null);
        if (data.getServiceList().get(posotion).getServicePriceList().size() > 0 && !TextUtils.isEmpty(data.getServiceList().get(posotion).getServicePriceList().get(0).getDescription())) {
            // Only the first price entry's description is used, with every "pn" replaced by a
            // space.
            BillingHelper.getInstance().setDetail(data.getServiceList().get(posotion).getServicePriceList().get(0).getDescription().replace("pn", " "));
        }
        // Moving into the form is depth 1, whose title is the service name.
        countFragment += 1;
        textviewTitle.setText(data.getServiceList().get(posotion).getServiceName());
        title[1] = data.getServiceList().get(posotion).getServiceName();
        // The form is added over the list, not swapped in, under the tag "billForm" on the child
        // back stack, so onBackPressed can pop it.
        fragment.getChildFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_out_right)
                .add(R.id.content, BillingFormFragmentViewController.newInstance(data.getServiceList().get(posotion).getServiceName()))
                .addToBackStack("billForm")
                .commit();
    }

    @OnClick(R.id.btn_close)
    public void onClickBack() {
        hideKeyboard();
        onBackPressed();
    }

    private void hideKeyboard() {
        // Needs the list fragment to be visible, since its view supplies the window token for
        // hiding the soft keyboard.
        if (null != fragment && fragment.isVisible()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(fragment.getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Shows or hides the close button; GONE also frees its layout space.
     */
    private void showBtnBack(boolean isShow) {
        btnBack.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}

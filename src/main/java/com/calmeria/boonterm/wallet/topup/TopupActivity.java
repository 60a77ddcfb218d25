/*
 * Runs the top-up flow for one sub-category passed in the intent extra "data". It first shows that
 * sub-category's services as a brand list, and a tap pushes a detail or VAS fragment into the list
 * fragment's child manager. countFragment tracks how deep the flow is and indexes title[], which
 * holds the header for each level: 0 is the sub-category, 1 the service, and 2 is taken from a
 * TopupEvent. A back press pops one level and restores that level's title, and both values survive
 * recreation through the saved state. While the activity is started, an RxBus subscription updates
 * the title, reloads account data or shows a notification dialog, depending on the event.
 */
package com.calmeria.boonterm.wallet.topup;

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
import com.calmeria.boonterm.wallet.custom.fragment.listviewContent.BrandModel;
import com.calmeria.boonterm.wallet.custom.fragment.listviewContent.ListItemFragmentViewController;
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

import java.util.ArrayList;

import java8.util.stream.StreamSupport;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TopupActivity extends BaseActivity implements ListItemFragmentViewController.OnClickContent {
    @BindView(R.id.textview_title)
    TextView textviewTitle;
    @BindView(R.id.btn_close)
    ImageView btnBack;

    /**
     * Created in onStart and unsubscribed in onStop, so bus events are handled only while the
     * activity is started.
     */
    private CompositeSubscription compositeSubscription;
    private SubCategoryListModel data;
    private Fragment fragment;
    private String[] title;
    /**
     * 0 means the brand list is on top. Each pushed fragment and each TopupEvent adds 1, and each
     * successful back pop subtracts 1.
     */
    private int countFragment = 0;

    @Override
    public void onStart() {
        super.onStart();
        compositeSubscription = new CompositeSubscription();

        // The events are observed on the main thread, because the handlers change views and show
        // dialogs.
        compositeSubscription.add(RxBus.getInstance().toObserverable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {
                    if (object instanceof TopupEvent) {
                        TopupEvent event = (TopupEvent) object;
                        this.textviewTitle.setText(event.title);
                        // Each event counts as one more level. For example, brand list (0), then
                        // tap a service (1), then an event arrives (2): title[2] becomes that
                        // event's title so a later back press can restore it.
                        countFragment++;

                        if (countFragment == 2) {
                            title[2] = event.title;
                        }
                    } else if (object instanceof NewMainActivity.UpdateUserData) {
                        AccountHelper.getInstance().loadUserData(this);
                    } else if (object instanceof CustomPushReceiver.ReceiveNotification) {
                        CustomPushReceiver.ReceiveNotification notification = (CustomPushReceiver.ReceiveNotification) object;
                        DialogHelper.showAlertDialogNoti(this,
                                MyApplication.getAppContext().getString(R.string.text_dialog_title), notification.message, null);
                    }
                }));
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
        // A CompositeSubscription that has been unsubscribed cannot take new subscriptions, which
        // is why onStart creates a fresh one each time.
        compositeSubscription.unsubscribe();
    }

    /**
     * Posted on RxBus to replace the header text and advance countFragment.
     */
    public static class TopupEvent {
        public String title = null;

        public TopupEvent(String title) {
            this.title = title;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topup);
        ButterKnife.bind(this);
        // ADJUST_PAN pans the content when the soft keyboard opens instead of resizing the window.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Three slots, one per header level.
        title = new String[3];
        countFragment = 0;
        if (this.getIntent() != null) {
            // Requires the intent extras to carry a "data" Parcelable, which
            // TopupFragmentViewController puts there. Without extras, getExtras() returns null and
            // this line throws.
            data = this.getIntent().getExtras().getParcelable("data");
            textviewTitle.setText(data.getSubCategoryName());
            title[0] = data.getSubCategoryName();
        }
        // Clears the shared TopupHelper detail before any service of this flow is chosen.
        TopupHelper.getInstance().setDetail(null);

        ArrayList<BrandModel> listData = new ArrayList<>();
        // Builds one unselected BrandModel per service, in list order, so a list position equals
        // the index into data.getServiceList() that onClickContent uses.
        StreamSupport.stream(data.getServiceList()).forEach(data -> {
            listData.add(new BrandModel(false, data.getServiceName(), data.getFileUrl()));
        });

        // On a fresh start the list fragment is added. After recreation the fragment manager has
        // already restored it, so it is looked up by container id instead of being added a second
        // time, and countFragment and title come back from the saved Bundle.
        if (savedInstanceState == null) {
            fragment = ListItemFragmentViewController.newInstance(listData);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, fragment).commit();
        } else {
            fragment = getSupportFragmentManager().findFragmentById(R.id.content);
            countFragment = savedInstanceState.getInt("countFragment", 0);
            title = savedInstanceState.getStringArray("title");
            // Keeps the index inside title's three slots; a count of 3 or more leaves the header
            // unchanged.
            if (countFragment < 3) {
                textviewTitle.setText(title[countFragment]);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("countFragment", countFragment);
        outState.putStringArray("title", title);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        hideKeyboard();
        FragmentHelper.getLastFragmentManagerWithBack(getSupportFragmentManager());
        // At level 0, the default back handling closes the activity. At deeper levels, only a
        // successful pop of the list fragment's child back stack lowers the count. For example, at
        // level 1 a back press pops the detail fragment, the count drops to 0, and title[0] (the
        // sub-category name) shows again.
        if (countFragment == 0) {
            super.onBackPressed();
        } else {
            if (FragmentHelper.returnBackStackImmediate(fragment.getChildFragmentManager())) {
                countFragment--;
                if (countFragment < 3) {
                    textviewTitle.setText(title[countFragment]);
                }
            }
        }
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
        // Needs the fragment's view for its window token, so it does nothing when the fragment is
        // absent or not visible.
        if (fragment != null && fragment.isVisible()) {
            InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(fragment.getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onClickContent(int position) {
        // The analytics event carries the sub-category id and the chosen service id as its two
        // dimensions.
        MyApplication.getApplication().trackingEventWithDimension(getString(R.string.tracking_category_transaction), "topup_info", "topup_info",
                String.valueOf(data.getId()),
                String.valueOf(data.getServiceList().get(position).getId()));

        // Stores the chosen service and the category id in the shared TopupHelper before the next
        // fragment is pushed.
        TopupHelper.getInstance().initTopup(data.getServiceList().get(position));
        TopupHelper.getInstance().setCategory(String.valueOf(data.getId()));

        // Incremented before the switch; the default branch undoes it.
        countFragment++;

        textviewTitle.setText(data.getServiceList().get(position).getServiceName());
        title[1] = data.getServiceList().get(position).getServiceName();
        // TYPE0 pushes the detail fragment and TYPE2 the VAS fragment, each onto the child back
        // stack under "topupDetail" so a back press can pop it. Any other type restores the count
        // and the title[0] header and pushes nothing, although title[1] keeps the service name.
        switch (data.getServiceList().get(position).getServiceInteractionType()) {
            case TYPE0:
                // The four animations are enter, exit, pop-enter and pop-exit, in that order.
                fragment.getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_out_right)
                        .add(R.id.content, TopUpDetailFragmentViewController.newInstance()).addToBackStack("topupDetail").commit();
                break;
            case TYPE2:
                fragment.getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_out_right)
                        .add(R.id.content, TopUpVasFragmentViewController.newInstance()).addToBackStack("topupDetail").commit();
                break;
            default:
                countFragment--;
                textviewTitle.setText(title[0]);
                break;
        }
    }
}

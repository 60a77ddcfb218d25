/*
 * Shows one wallet transaction's detail inside a HistoryDetailFragmentViewController. The
 * transaction either arrives as a Parcelable extra or, when the intent sets "slip" or "billing",
 * is fetched: loadHistory asks the wallet service for history from the first of the month to today
 * and shows the first transaction returned. While fetching, a progress bar shows; an empty result
 * or network failure shows a tappable refresh area that repeats the same fetch. Between onResume
 * and onPause the screen listens on RxBus for push notifications and shows them as an alert
 * dialog. A "clear" extra makes closing the screen open NewMainActivity.
 */
package com.calmeria.boonterm.wallet.main_new.history;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.base.MyApplication;
import com.calmeria.boonterm.wallet.custom.BaseActivity;
import com.calmeria.boonterm.wallet.main_new.NewMainActivity;
import com.calmeria.boonterm.wallet.main_new.history.fragment.HistoryDetailFragmentViewController;
import com.calmeria.boonterm.wallet.notification.CustomPushReceiver;
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.wallet.WalletService;
import com.calmeria.boonterm.wallet.service.wallet.bean.HistoryResponseModel;
import com.calmeria.boonterm.wallet.service.wallet.bean.TransactionModel;
import com.calmeria.boonterm.wallet.utility.DateHelper;
import com.calmeria.boonterm.wallet.utility.DialogHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class NewHistoryDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    Fragment fragment;
    @BindView(R.id.refreshPage)
    LinearLayout refreshPage;
    @BindView(R.id.loading)
    ProgressBar loading;
    TransactionModel transactionModel;

    private CompositeSubscription compositeSubscription;
    private ArrayList<TransactionModel> listTransaction;
    /**
     * Set from the "clear" extra; when true, leaving this screen starts NewMainActivity before
     * finishing.
     */
    private boolean isClear = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_history_detail);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        listTransaction = new ArrayList<>();
        toolbar.setNavigationIcon(R.drawable.ic_close_grey);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (getIntent() != null && getIntent().getBooleanExtra("clear", false)) {
            isClear = getIntent().getBooleanExtra("clear", false);
        }

        // Both the "slip" and "billing" launches take the same path and fetch this month's history
        // instead of reading a Parcelable.
        if (getIntent() != null && getIntent().getBooleanExtra("slip", false)) {
            loadHistory(DateHelper.getFirstDateOfMonth(), DateHelper.getDateToday());
        } else if (getIntent() != null && getIntent().getBooleanExtra("billing", false)) {
            loadHistory(DateHelper.getFirstDateOfMonth(), DateHelper.getDateToday());
        } else {
            // Without either flag the extras must hold a TransactionModel under its class name;
            // missing extras throw here.
            transactionModel = getIntent().getExtras().getParcelable(TransactionModel.class.getName());
            // After recreation the fragment manager restores the fragment already added, so adding
            // it again would stack a second copy.
            if (savedInstanceState == null) {
                fragment = HistoryDetailFragmentViewController.newInstance(transactionModel);
                getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).addToBackStack("historyDetail").commit();
            }
        }

        refreshPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the same range, first day of the current month up to today.
                loadHistory(DateHelper.getFirstDateOfMonth(), DateHelper.getDateToday());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super pops the fragment back stack entry, yet finish still runs afterwards, so one back
        // press closes the whole screen.
        super.onBackPressed();
        if (isClear) {
            startActivity(new Intent(this, NewMainActivity.class));
            finish();
        } else
            finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Built fresh on every resume because the previous one was unsubscribed in onPause and
        // cannot take new subscriptions.
        compositeSubscription = new CompositeSubscription();
        compositeSubscription.add(RxBus.getInstance().toObserverable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    if (event instanceof CustomPushReceiver.ReceiveNotification) {
                        CustomPushReceiver.ReceiveNotification data = (CustomPushReceiver.ReceiveNotification) event;
                        // isDestroyed needs API 17, so on older devices the dialog is skipped; the
                        // check stops a dialog being shown on a destroyed activity.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed())
                         DialogHelper.showAlertDialogNoti(this, MyApplication.getAppContext().getString(R.string.text_dialog_title), data.message, null);
                    }
                }));
    }

    @Override
    public void onPause() {
        if (compositeSubscription != null)
            compositeSubscription.unsubscribe();
        super.onPause();
    }

    private void loadHistory(String starDate, String endDate) {
        loading.setVisibility(View.VISIBLE);
        refreshPage.setVisibility(View.GONE);
        WalletService service = ServiceGenerator.createServiceWithSession(WalletService.class);
        Call<HistoryResponseModel> call = service.getHistory(starDate, endDate, 100);
        call.enqueue(new Callback<HistoryResponseModel>() {
            @Override
            public void onResponse(Call<HistoryResponseModel> call, Response<HistoryResponseModel> response) {
                // Retrofit delivers this callback on the main thread on Android, so views are
                // touched directly; body is null for non-2xx responses.
                HistoryResponseModel modelHistory = response.body();
                loading.setVisibility(View.GONE);
                if (modelHistory != null && modelHistory.isSuccess()) {
                    MyApplication.getApplication().trackingEventWithDimension(getString(R.string.tracking_category_user), "transaction_history", "transaction_history");
                    // Cleared before adding so repeated fetches do not pile up entries; only the
                    // first item is ever displayed.
                    listTransaction.clear();
                    if (modelHistory.getResult() != null && modelHistory.getResult().getTransaction() != null
                            && !modelHistory.getResult().getTransaction().isEmpty()) {
                        listTransaction.addAll(modelHistory.getResult().getTransaction());
                        transactionModel = listTransaction.get(0);
                        fragment = HistoryDetailFragmentViewController.newInstance(transactionModel);
                        // Allows state loss because the response can arrive after
                        // onSaveInstanceState, where a plain commit would throw.
                        getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).addToBackStack("historyDetail").commitAllowingStateLoss();
                    } else
                        refreshPage.setVisibility(View.VISIBLE);
                } else {
                    // A null body or unsuccessful result goes to the session check; the refresh
                    // area stays hidden on this branch.
                    ServiceUtils.checkSessionExpire(NewHistoryDetailActivity.this, response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<HistoryResponseModel> call, Throwable t) {
                runOnUiThread(() -> {
                    loading.setVisibility(View.GONE);
                    // Showing the refresh area lets the user retry the same date range.
                    refreshPage.setVisibility(View.VISIBLE);
                    ServiceUtils.handleFailure(NewHistoryDetailActivity.this, t.getMessage());
                });
            }
        });
    }
}

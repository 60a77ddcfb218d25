/*
 * Shows the user's wallet transactions for one month in a RecyclerView, followed by a summary row.
 * onCreate builds the year and month lists and calls updateView for the latest month. updateView
 * turns the displayed year back into a Gregorian year and calls loadHistory. The Retrofit callback
 * in loadHistory refills listData (display rows) and listTransaction (raw records) in the same
 * order, so a clicked row's index also finds its raw record. While the activity is resumed, an
 * RxBus subscription reloads the current month when a push-notification event arrives and reloads
 * user data on an update event; onPause ends that subscription. Clicking a row adds a detail
 * fragment to the back stack, and the close button pops that fragment before it will finish the
 * activity.
 */
package com.calmeria.boonterm.wallet.wallet.history;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.base.MyApplication;
import com.calmeria.boonterm.wallet.custom.BaseActivity;
import com.calmeria.boonterm.wallet.main.ApplicationConfigData;
import com.calmeria.boonterm.wallet.main_new.NewMainActivity;
import com.calmeria.boonterm.wallet.model.AccountHelper;
import com.calmeria.boonterm.wallet.notification.CustomPushReceiver;
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.wallet.WalletService;
import com.calmeria.boonterm.wallet.service.wallet.bean.HistoryResponseModel;
import com.calmeria.boonterm.wallet.service.wallet.bean.TransactionModel;
import com.calmeria.boonterm.wallet.utility.DateHelper;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.wallet.history.bean.HistoryModel;
import com.calmeria.boonterm.wallet.wallet.history.fragment.HistoryDetailFragmentViewController;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import java8.util.function.Consumer;
import java8.util.stream.StreamSupport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class HistoryActivity extends BaseActivity {

    @BindView(R.id.textview_date)
    TextView textviewDate;
    @BindView(R.id.recycleview_history)
    RecyclerView recycleviewHistory;
    @BindView(R.id.textview_title)
    TextView textviewTitle;
    @BindView(R.id.view_no_data)
    TextView textviewNoData;
    private HistoryAdapter adapter;
    private MaterialDialog dialog;

    /**
     * Counts the transactions whose status maps to FAIL in the latest response. It is reset when a
     * load starts and again before counting, and the final count goes into the summary row.
     */
    private int countTotalNotSuccess = 0;

    /**
     * Rows for the adapter: one per transaction, then one summary row. It is never reassigned,
     * only cleared and refilled, and each change is followed by notifyDataSetChanged.
     */
    private ArrayList<HistoryModel> listData;
    /**
     * Raw records in the same order as the transaction rows of listData. The position passed to
     * openTransactionDetail therefore selects the record that matches the clicked row.
     */
    private ArrayList<TransactionModel> listTransaction;

    /**
     * Set when a detail is opened. onClickBack checks for non-null to choose between popping the
     * back stack and finishing.
     */
    Fragment fragment;

    private List<String> monthNames;
    /**
     * Years shown to the user, stored as strings, with the 543 offset added when the language is
     * TH. monthList holds one entry per year, at the same index, listing the month names that can
     * be chosen for that year.
     */
    private ArrayList<String> years;
    private ArrayList<ArrayList<String>> monthList;
    private CompositeSubscription compositeSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_history);
        ButterKnife.bind(this);
        dialog = new MaterialDialog.Builder(this)
                .title(R.string.text_on_loading)
                .content(R.string.text_please_waiting)
                .typeface(Typeface.createFromAsset(getAssets(), "fonts/SukhumvitSet-Medium.ttf"), Typeface.createFromAsset(getAssets(), "fonts/SukhumvitSet-Text.ttf"))
                .progress(true, 0)
                .cancelable(false)
                .build();

        // Shown before any request starts. Every path through the loadHistory callback hides it: a
        // successful body, a failed body, and a network failure.
        DialogHelper.showLoadingDialog(this);

        listData = new ArrayList<>();
        listTransaction = new ArrayList<>();
        adapter = new HistoryAdapter(listData, getApplicationContext());
        // The adapter reports clicks as a row position, which goes straight to
        // openTransactionDetail as an index.
        adapter.setListener(this::openTransactionDetail);
        recycleviewHistory.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recycleviewHistory.setLayoutManager(layoutManager);
        recycleviewHistory.setItemAnimator(new DefaultItemAnimator());
        recycleviewHistory.setAdapter(adapter);

        // With the isNow extra set, a load from the first of this month to today starts here.
        // updateView below then starts a second load for the latest month.
        if (getIntent().getBooleanExtra("isNow", false)) {
            loadHistory(DateHelper.getFirstDateOfMonth(), DateHelper.getDateToday());
        }

        monthNames = Arrays.asList(getResources().getStringArray(R.array.list_month));

        years = new ArrayList<>();
        monthList = new ArrayList<>();

        // Thai language shows Buddhist-era years (+543)
        for (int i = 2015; i <= Calendar.getInstance().get(Calendar.YEAR); i++) {
            // Year i is stored as i + 543 when the language is TH. updateView subtracts the same
            // offset before building the dates, so the two places must stay in step.
            years.add(String.valueOf(i + (ApplicationConfigData.prefs().getLanguage().equalsIgnoreCase("TH") ? 543 : 0)));

            // Only the current year is cut short. Calendar.MONTH is zero-based, so in the fourth
            // month (value 3) the loop adds indexes 0 to 3, four names. Earlier years get the full
            // monthNames list.
            if (i == Calendar.getInstance().get(Calendar.YEAR)) {
                ArrayList<String> months = new ArrayList<>();
                for (int m = 0; m <= Calendar.getInstance().get(Calendar.MONTH); m++) {
                    months.add(monthNames.get(m));
                }
                monthList.add(months);
            } else {
                monthList.add(new ArrayList<>(monthNames));
            }
        }

        // Both arguments are zero-based indexes, not calendar values: the last year and that
        // year's last available month, which is the current month.
        updateView(years.size() - 1, monthList.get(monthList.size() - 1).size() - 1);

    }


    /**
     * The parameters are indexes into this.years and monthNames. The parameter years hides the
     * field, which is why the field is reached through this.years. The method sets the header,
     * removes the 543 offset for TH, and passes month + 1 to DateHelper, so index 0 requests month
     * 1 with a start and an end date.
     */
    private void updateView(int years, int month) {
        textviewDate.setText(this.monthNames.get(month) + " " + this.years.get(years));
        loadHistory(DateHelper.getFirstDateOfMonth(Integer.valueOf(this.years.get(years)) - (ApplicationConfigData.prefs().getLanguage().equalsIgnoreCase("TH") ? 543 : 0), month + 1), DateHelper.getEndDateOfMonth(Integer.valueOf(this.years.get(years)) - (ApplicationConfigData.prefs().getLanguage().equalsIgnoreCase("TH") ? 543 : 0), month + 1));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new CompositeSubscription is created on each resume. An RxJava CompositeSubscription
        // that was unsubscribed in onPause unsubscribes anything added to it at once.
        compositeSubscription = new CompositeSubscription();
        // The event handler runs on the main thread, because of observeOn, so it can call
        // loadHistory and touch views directly.
        compositeSubscription.add(RxBus.getInstance().toObserverable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    if (event instanceof NewMainActivity.UpdateUserData) {
                        AccountHelper.getInstance().loadUserData(HistoryActivity.this);
                    } else if (event instanceof CustomPushReceiver.ReceiveNotification) {
                        CustomPushReceiver.ReceiveNotification recieveNotify = (CustomPushReceiver.ReceiveNotification) event;
                        // A push notification reloads from the first of this month to today,
                        // whichever month the header shows.
                        loadHistory(DateHelper.getFirstDateOfMonth(), DateHelper.getDateToday());
                    }
                }));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ending the subscription here stops event handling while the activity is paused. onResume
        // builds a new one.
        compositeSubscription.unsubscribe();
    }


    @Override
    public void finish() {

        super.finish();
    }

    @OnClick(R.id.btn_close)
    public void onClickBack() {
        // The field is non-null once any detail has been opened. In that case back pops the detail
        // fragment instead of closing the activity.
        if (fragment != null) {
            onBackPressed();
        } else {
            finish();
        }
    }

    @OnClick(R.id.btn_select_date)
    public void onClickSelectDate() {
    }

    private void openTransactionDetail(int pos) {
        // pos must be a valid index into listTransaction. The fragment is added over R.id.content,
        // not replacing it, and recorded on the back stack as "historyDetail".
        // commitAllowingStateLoss still commits after the state has been saved, but the
        // transaction can be lost on restore.
        fragment = HistoryDetailFragmentViewController.newInstance(listTransaction.get(pos));
        getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).addToBackStack("historyDetail").commitAllowingStateLoss();
    }

    private void loadHistory(String startDate, String endDate) {
        // Cleared at the start so that a failed load does not keep the previous month's count.
        countTotalNotSuccess = 0;
        ServiceGenerator.createServiceWithSession(WalletService.class).getHistory(startDate, endDate, 100).enqueue(new Callback<HistoryResponseModel>() {
            @Override
            public void onResponse(Call<HistoryResponseModel> call, Response<HistoryResponseModel> response) {
                HistoryResponseModel body = response.body();
                // Retrofit gives a null body for a non-2xx response. A null body, or success
                // false, goes to the session-expiry branch below.
                if (body != null && body.isSuccess()) {
                    MyApplication.getApplication().trackingEventWithDimension(getString(R.string.tracking_category_user), "transaction_history", "transaction_history");
                    // Both lists are cleared and the adapter notified right away, so rows from the
                    // previous month disappear even when the new result has no transactions.
                    listData.clear();
                    listTransaction.clear();

                    runOnUiThread(() -> adapter.notifyDataSetChanged());

                    if (body.getResult() != null && body.getResult().getTransaction() != null) {

                        // Raw records are added in server order, the same order the loop below
                        // uses for display rows, so the indexes of the two lists match.
                        listTransaction.addAll(body.getResult().getTransaction());
                        countTotalNotSuccess = 0;
                        StreamSupport.stream(body.getResult().getTransaction()).forEach(new Consumer<TransactionModel>() {
                            @Override
                            public void accept(TransactionModel transactionModel) {
                                listData.add(new HistoryModel(
                                        transactionModel.getServiceName(),
                                        getType(transactionModel.getType()),
                                        getStatus(transactionModel.getStatus()),
                                        transactionModel.getAmount(),
                                        transactionModel.getAmountStr(),
                                        transactionModel.getTransactionRefId(),
                                        transactionModel.getTransactionStartDate(),
                                        transactionModel.getTransactionEndDate(),
                                        transactionModel.getMobileNo()));

                                // getStatus returns null for an unknown string; null is not equal
                                // to FAIL, so it is not counted. For example, the statuses failed,
                                // processing, failed give a count of 2.
                                if (getStatus(transactionModel.getStatus()) == HistoryModel.HistoryStatus.FAIL) {
                                    countTotalNotSuccess++;
                                }

                            }
                        });

                        // Summary row appended after the transactions
                        listData.add(new HistoryModel(body.getResult().getTransactionCount(), body.getResult().getIncome(), body.getResult().getOutcome(), countTotalNotSuccess));

                        runOnUiThread(() -> {
                            // The summary row is always present, so more than one row means at
                            // least one transaction. A list with a single row shows the no-data
                            // view.
                            textviewNoData.setVisibility(listData.size() > 1 ? View.GONE : View.VISIBLE);
                            adapter.notifyDataSetChanged();
                            recycleviewHistory.setVisibility(View.VISIBLE);
                        });

                    } else {
                        runOnUiThread(() -> {
                            // When the result has no transaction list, a zeroed summary row keeps
                            // the same layout. With a size of 1, the no-data view is shown.
                            listData.add(new HistoryModel(0, 0.0, 0.0, 0));
                            textviewNoData.setVisibility(listData.size() > 1 ? View.GONE : View.VISIBLE);
                            adapter.notifyDataSetChanged();
                            recycleviewHistory.setVisibility(View.VISIBLE);
                        });
                    }

                    DialogHelper.hideLoadingDialog();

                } else {
                    DialogHelper.hideLoadingDialog();
                    ServiceUtils.checkSessionExpire(HistoryActivity.this, response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<HistoryResponseModel> call, Throwable t) {
                runOnUiThread(() -> {
                    DialogHelper.hideLoadingDialog();
                    ServiceUtils.handleFailure(HistoryActivity.this, t.getMessage());
                });
            }
        });
    }

    /**
     * Maps the server's type string to a HistoryType, and any other value gives UNKNOWN. The names
     * do not line up one-to-one: "topup" maps to DEPOSIT and "buyitem" maps to TOPUP. typeString
     * must not be null, because a switch on a null String throws NullPointerException.
     */
    private HistoryModel.HistoryType getType(String typeString) {
        switch (typeString) {
            case "topup":
                return HistoryModel.HistoryType.DEPOSIT;
            case "buyitem":
                return HistoryModel.HistoryType.TOPUP;
            case "vending":
                return HistoryModel.HistoryType.VENDING;
            case "transfer":
                return HistoryModel.HistoryType.TRANSFER;
            case "billpay":
                return HistoryModel.HistoryType.BILL;
            case "locker":
                return HistoryModel.HistoryType.LOCKER;
            case "refund":
                return HistoryModel.HistoryType.REFUND;
            case "charger":
                return HistoryModel.HistoryType.CHARGER;
            case "cashback":
                return HistoryModel.HistoryType.CASHBACK;
            case "withdraw":
                return HistoryModel.HistoryType.WITHDRAW;
            case "ibanking":
                return HistoryModel.HistoryType.IBANKING;
            case "transferpromptpay":
                return HistoryModel.HistoryType.TRANSFERPROMPTPAY;
        }
        return HistoryModel.HistoryType.UNKNOWN;
    }

    /**
     * Only "successful", "failed" and "processing" are mapped, and every other string returns
     * null. Callers that compare with == therefore get false rather than an exception. A null
     * statusString throws NullPointerException at the switch.
     */
    private HistoryModel.HistoryStatus getStatus(String statusString) {
        switch (statusString) {
            case "successful":
                return HistoryModel.HistoryStatus.SUCCESS;
            case "failed":
                return HistoryModel.HistoryStatus.FAIL;
            case "processing":
                return HistoryModel.HistoryStatus.IN_PROGRESS;
        }

        return null;
    }

}

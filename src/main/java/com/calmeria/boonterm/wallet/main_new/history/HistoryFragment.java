/*
 * Shows the signed-in user's wallet transaction history for a chosen date range, together with the
 * current balance. onCreateView builds the list and the start and end date controls, fills both
 * ends with a default range and calls loadHistory. loadHistory fetches transactions through
 * WalletService and rebuilds two parallel lists: listData for the adapter's rows and
 * listTransaction for the detail screen. The two date pickers and the swipe-to-refresh gesture
 * change or reuse the shared start fields (day_x, month_x, year_x, sDate) and end fields (day_y,
 * month_y, year_y, eDate), then reload. The balance subscription opens in onStart and closes in
 * onStop, and the event-bus subscription opens in onResume and closes in onPause.
 */
package com.calmeria.boonterm.wallet.main_new.history;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.base.MyApplication;
import com.calmeria.boonterm.wallet.main_new.NewMainActivity;
import com.calmeria.boonterm.wallet.main_new.history.bean.HistoryModel;
import com.calmeria.boonterm.wallet.model.AccountHelper;
import com.calmeria.boonterm.wallet.notification.CustomPushReceiver;
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.login.bean.UserDataModel;
import com.calmeria.boonterm.wallet.service.wallet.WalletService;
import com.calmeria.boonterm.wallet.service.wallet.bean.HistoryResponseModel;
import com.calmeria.boonterm.wallet.service.wallet.bean.TransactionModel;
import com.calmeria.boonterm.wallet.utility.DateHelper;
import com.calmeria.boonterm.wallet.utility.DialogHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import java8.util.function.Consumer;
import java8.util.stream.StreamSupport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Acts as its own refresh listener, where onRefresh reloads the current range, and its own scroll
 * listener, where onScroll moves the date header.
 */
public class HistoryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, AbsListView.OnScrollListener {

    @BindView(R.id.recycleview_history)
    StickyListHeadersListView recycleviewHistory;

    @BindView(R.id.textview_title)
    TextView textviewTitle;

    @BindView(R.id.view_no_data)
    TextView textviewNoData;

    @BindView(R.id.txtBalance)
    TextView txtBalance;

    @BindView(R.id.refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private NewHistoryAdapter adapter;
    /**
     * Rows shown in the list; this same list object is handed to NewHistoryAdapter and is never
     * reassigned, so each load fills it and then notifies the adapter.
     */
    private ArrayList<HistoryModel> listData;
    /**
     * Raw transactions in server order, added in the same pass that appends the rows to listData,
     * so a row index picks the matching transaction in openTransactionDetail.
     */
    private ArrayList<TransactionModel> listTransaction;
    private Observable<UserDataModel> observable;
    private Subscription userDataSubscription;
    private CompositeSubscription compositeSubscription;
    /**
     * Number of transactions whose status maps to FAIL in the latest successful response; reset to
     * zero at the start of each load.
     */
    private int countTotalNotSuccess;

    private ArrayList<String> years;
    private ArrayList<ArrayList<String>> month;
    private List<String> t;
    TextView sDay;
    TextView sMonth;
    TextView sYear;
    TextView eDay;
    TextView eMonth;
    TextView eYear;
    /**
     * Start date parts as last shown; the month is 0-based as in Calendar, so January is 0.
     */
    int month_x;
    int day_x;
    int year_x;

    /**
     * End date parts, with the same conventions as the start fields.
     */
    int month_y;
    int day_y;
    int year_y;
    RelativeLayout btnEdate;
    RelativeLayout btnSdate;

    /**
     * Start and end as ddMMyyyy strings, the form passed to getHistory; for example, 5 March 2024
     * becomes 05032024.
     */
    String sDate;
    String eDate;
    Fragment fragment;
    private ViewGroup header;
    RelativeLayout container_top;

    /**
     * Scratch values the pickers parse into when comparing the two ends; each picker overwrites
     * both.
     */
    Date startDate = new Date();
    Date endDate = new Date();
    /**
     * Parses the d/M/yyyy strings the pickers build; single-digit parts such as 5/3/2024 are
     * accepted because numeric fields are read by value when parsing.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Last top offset of container_top seen by onScroll, used to skip setY when nothing has moved.
     */
    private int lastTopValue = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_fragment_wallet_history, container, false);
        // Fills the @BindView fields; every later use of the list, the balance text and the
        // refresh layout depends on this running first.
        ButterKnife.bind(this, view);

        listData = new ArrayList<>();
        listTransaction = new ArrayList<>();
        adapter = new NewHistoryAdapter(listData, getContext());
        recycleviewHistory.setAdapter(adapter);

        LayoutInflater lf = getActivity().getLayoutInflater();

        // From KitKat on, the date controls come from a separate layout added as the list's first
        // header row, so they scroll with the list; on older versions the copies inside the
        // fragment layout are used and container_top is made visible. Both branches fill the same
        // fields, so the rest of the class does not depend on which branch ran.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // header รายการ
            header = (ViewGroup) lf.inflate(R.layout.new_item_date_header, null, false);
            container_top = (RelativeLayout) header.findViewById(R.id.container_top);
            btnSdate = (RelativeLayout) header.findViewById(R.id.btnSdate);
            btnEdate = (RelativeLayout) header.findViewById(R.id.btnEdate);
            sDay = (TextView) header.findViewById(R.id.sDay);
            sMonth = (TextView) header.findViewById(R.id.sMonth);
            sYear = (TextView) header.findViewById(R.id.sYear);
            eDay = (TextView) header.findViewById(R.id.eDay);
            eMonth = (TextView) header.findViewById(R.id.eMonth);
            eYear = (TextView) header.findViewById(R.id.eYear);
            recycleviewHistory.addHeaderView(header);
        } else {
            container_top = (RelativeLayout) view.findViewById(R.id.container_top);
            btnSdate = (RelativeLayout) view.findViewById(R.id.btnSdate);
            btnEdate = (RelativeLayout) view.findViewById(R.id.btnEdate);
            sDay = (TextView) view.findViewById(R.id.sDay);
            sMonth = (TextView) view.findViewById(R.id.sMonth);
            sYear = (TextView) view.findViewById(R.id.sYear);
            eDay = (TextView) view.findViewById(R.id.eDay);
            eMonth = (TextView) view.findViewById(R.id.eMonth);
            eYear = (TextView) view.findViewById(R.id.eYear);
            container_top.setVisibility(View.VISIBLE);
        }

        recycleviewHistory.setOnScrollListener(this);
        recycleviewHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the date header
                if (position != 0) {
                    // Subtracts one for the header row so the position indexes listTransaction.
                    openTransactionDetail(position - 1);
                }
            }
        });

        Intent intent = getActivity().getIntent();
        // isNow is read from the host activity's intent, not from fragment arguments; it selects a
        // current-month range instead of the last 30 days.
        boolean isNow = intent.getBooleanExtra("isNow", false);
        if (isNow) {
            // This early load uses DateHelper's strings; refreshes and picker changes use the
            // sDate and eDate built below.
            loadHistory(DateHelper.getFirstDateOfMonth(), DateHelper.getDateToday());
        }

        final Calendar c = Calendar.getInstance();
        // Changes the default locale for the whole process, so later formatting that relies on the
        // default locale anywhere in the app is affected, not only in this fragment.
        Locale.setDefault(new Locale("th", "TH"));

        year_y = c.get(Calendar.YEAR);
        month_y = c.get(Calendar.MONTH);
        day_y = c.get(Calendar.DAY_OF_MONTH);
        eDay.setText("" + String.format("%02d", day_y));
        eMonth.setText("" + dateThai(month_y));
        eYear.setText("" + year_y);
        // Example: 7 March 2024 gives day_y 7, month_y 2 and eDate 07032024.
        eDate = String.format("%02d%02d%04d", day_y, month_y + 1, year_y);

        // The end fields are read before this shift, so one Calendar yields both ends. The range
        // defaults to the last 30 days, or to the current month when isNow is set.
        if (isNow) {
            c.set(Calendar.DAY_OF_MONTH, 1);
        } else {
            // Example: going back 30 days from 7 March 2024 gives 6 February 2024 (2024 is a leap
            // year), so sDate becomes 06022024.
            c.add(Calendar.DAY_OF_MONTH, -30);
        }
        year_x = c.get(Calendar.YEAR);
        month_x = c.get(Calendar.MONTH);
        day_x = c.get(Calendar.DAY_OF_MONTH);
        sDay.setText("" + String.format("%02d", day_x));
        sMonth.setText("" + dateThai(month_x));
        sYear.setText("" + year_x);
        sDate = String.format("%02d%02d%04d", day_x, month_x + 1, year_x);
        // Only the non-isNow case loads here, so each branch sends exactly one request from
        // onCreateView.
        if (!isNow) {
            loadHistory(sDate, eDate);
        }
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(0xFFFD8200);

        // Attaches the picker dialogs to the btnSdate and btnEdate views found above.
        showDialogOnButtonClick();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        observable = AccountHelper.getInstance().subscribeUserData();
        // Each user-data emission updates the balance text; a null model or wallet leaves the old
        // text, and an empty balance string shows 0.00.
        userDataSubscription = observable.subscribe(userDataModel -> {
            if (userDataModel != null && userDataModel.getWallet() != null) {
                txtBalance.setText((TextUtils.isEmpty(userDataModel.getWallet().getBalanceAmountStr())) ? "0.00" : userDataModel.getWallet().getBalanceAmountStr());
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with onStart so the balance listener does not outlive the started fragment;
        // onStart creates a new subscription each time.
        userDataSubscription.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new CompositeSubscription is needed on every resume, because once onPause unsubscribes
        // an RxJava CompositeSubscription, it immediately unsubscribes anything added to it later.
        compositeSubscription = new CompositeSubscription();
        compositeSubscription.add(
                RxBus.getInstance().toObserverable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(obRxBus -> {
                            // Update user data model
                            if (obRxBus instanceof NewMainActivity.UpdateUserData) {
                                // Refetches user data whenever an UpdateUserData event arrives on
                                // the bus.
                                AccountHelper.getInstance().loadUserData(getActivity());
                            } else if (obRxBus instanceof CustomPushReceiver.ReceiveNotification) {
                                CustomPushReceiver.ReceiveNotification notification = (CustomPushReceiver.ReceiveNotification) obRxBus;
                                // A push notification posted on the bus while this fragment is
                                // resumed is shown as an alert with the app's dialog title and the
                                // notification text.
                                DialogHelper.showAlertDialogNoti(
                                        getActivity(),
                                        MyApplication.getAppContext().getString(R.string.text_dialog_title),
                                        notification.message,
                                        null
                                );
                            }
                        })
        );
    }

    @Override
    public void onPause() {
        super.onPause();
        compositeSubscription.unsubscribe();
    }

    private void openTransactionDetail(int idx) {
        Intent intent = new Intent(getActivity(), NewHistoryDetailActivity.class);
        // idx must be a valid listTransaction index; the extra key is TransactionModel's class
        // name.
        intent.putExtra(TransactionModel.class.getName(), listTransaction.get(idx));
        startActivity(intent);
    }

    private void loadHistory(String startDate, String endDate) {
        // Each call resets the fail counter and shows the spinner while the request is in flight.
        countTotalNotSuccess = 0;
        mSwipeRefreshLayout.setRefreshing(true);
        ServiceGenerator.createServiceWithSession(WalletService.class).getHistory(startDate, endDate, 100).enqueue(new Callback<HistoryResponseModel>() {

            @Override
            public void onResponse(Call<HistoryResponseModel> call, Response<HistoryResponseModel> response) {

                HistoryResponseModel respose = response.body();
                // A null body, which Retrofit gives for a non-2xx response, and a body that
                // reports failure both go to the session check in the else branch.
                if (respose != null && respose.isSuccess()) {
                    // Fragment may already be detached
                    if (getActivity() == null) {
                        return;
                    }

                    MyApplication.getApplication().trackingEventWithDimension(getString(R.string.tracking_category_user), "transaction_history", "transaction_history");
                    // Old rows and transactions are cleared before the result is checked, so an
                    // empty result leaves both lists empty.
                    adapter.clearData();
                    listTransaction.clear();
                    if (respose.getResult() != null && respose.getResult().getTransaction() != null) {
                        // Set list transaction
                        listTransaction.addAll(respose.getResult().getTransaction());

                        countTotalNotSuccess = 0;
                        // Builds one HistoryModel per transaction in server order, mapping the
                        // type and status strings to enums and counting FAIL items along the way.
                        StreamSupport.stream(respose.getResult().getTransaction()).forEach(new Consumer<TransactionModel>() {
                            @Override
                            public void accept(TransactionModel item) {
                                listData.add(new HistoryModel(
                                        item.getServiceName(), getType(item.getType()), getStatus(item.getStatus()),
                                        item.getAmount(), item.getAmountStr(), item.getTransactionRefId(), item.getTransactionStartDate(), item.getTransactionEndDate(), item.getMobileNo(), item.getServiceUrl(), item.getDisplayDinamic(), item.getServiceCode()
                                ));

                                // A status outside the three known strings maps to null and is not
                                // counted.
                                if (getStatus(item.getStatus()) == HistoryModel.HistoryStatus.FAIL) {
                                    countTotalNotSuccess++;
                                }
                            }
                        });

                        textviewNoData.setVisibility(View.GONE);
                        recycleviewHistory.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                        mSwipeRefreshLayout.setRefreshing(false);

                        // Scrolls back to the first row below the list header, so a new range is
                        // shown from its top.
                        recycleviewHistory.setSelectionAfterHeaderView();

                    } else {
                        // Reached when the result or its transaction list is missing; shows the
                        // no-data text.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                textviewNoData.setVisibility(View.VISIBLE);

                            }
                        });
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                } else {
                    mSwipeRefreshLayout.setRefreshing(false);
                    // Check session is expire
                    ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());

                }
            }

            @Override
            public void onFailure(Call<HistoryResponseModel> call, final Throwable t1) {
                // Network or parsing failure: the spinner stops, then ServiceUtils reports the
                // exception message if the fragment is still attached.
                mSwipeRefreshLayout.setRefreshing(false);
                // Fragment may already be detached
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ServiceUtils.handleFailure(getActivity(), t1.getMessage());
                    }
                });
            }
        });

    }

    /**
     * Maps the server's type string to a row type. The names differ in places: buyitem becomes
     * TOPUP while topup becomes DEPOSIT. Any other string gives UNKNOWN.
     */
    private HistoryModel.HistoryType getType(String type) {
        switch (type) {
            case "transfer":
                return HistoryModel.HistoryType.TRANSFER;
            case "billpay":
                return HistoryModel.HistoryType.BILL;
            case "buyitem":
                return HistoryModel.HistoryType.TOPUP;
            case "vending":
                return HistoryModel.HistoryType.VENDING;
            case "locker":
                return HistoryModel.HistoryType.LOCKER;
            case "refund":
                return HistoryModel.HistoryType.REFUND;
            case "cashback":
                return HistoryModel.HistoryType.CASHBACK;
            case "charger":
                return HistoryModel.HistoryType.CHARGER;
            case "withdraw":
                return HistoryModel.HistoryType.WITHDRAW;
            case "topup":
                return HistoryModel.HistoryType.DEPOSIT;
        }
        return HistoryModel.HistoryType.UNKNOWN;
    }

    /**
     * Maps the status string to an enum; any other string returns null, which is passed to
     * HistoryModel unchanged.
     */
    private HistoryModel.HistoryStatus getStatus(String status) {
        switch (status) {
            case "processing":
                return HistoryModel.HistoryStatus.IN_PROGRESS;
            case "failed":
                return HistoryModel.HistoryStatus.FAIL;
            case "successful":
                return HistoryModel.HistoryStatus.SUCCESS;
        }
        return null;
    }

    @Override
    public void onRefresh() {
        // Reloads the range currently shown, so a pull keeps the dates the user picked.
        loadHistory(sDate, eDate);
    }

    /**
     * Returns the Thai month name for a 0-based month index as Calendar uses it; an index outside
     * 0 to 11 throws ArrayIndexOutOfBoundsException. A new array is built on every call.
     */
    public static String dateThai(int month) {
        return new String[]{
                "มกราคม",
                "กุมภาพันธ์",
                "มีนาคม",
                "เมษายน",
                "พฤษภาคม",
                "มิถุนายน",
                "กรกฏาคม",
                "สิงหาคม",
                "กันยายน",
                "ตุลาคม",
                "พฤศจิกายน",
                "ธันวาคม"
        }[month];
    }

    /**
     * Start-date picker. The chosen date always becomes the new start and triggers a reload; the
     * end date moves forward only when the new start falls after the old end.
     */
    private DatePickerDialog.OnDateSetListener dpickerlistener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int chooseYaer, int chooseMonth, int chooseDay) {
            try {
                // Both sides of the comparison convert the picker's 0-based month to the 1-based
                // month that the MM pattern expects.
                String start_date = chooseDay + "/" + (chooseMonth + 1) + "/" + chooseYaer;
                startDate = formatter.parse(start_date);
                String end_date = day_y + "/" + (month_y + 1) + "/" + year_y;
                endDate = formatter.parse(end_date);
                // Start date after end date: move end date along
                if (startDate.compareTo(endDate) == 1) {
                    // Example: with an end of 10/3/2024 and a chosen start of 15/3/2024, the
                    // comparison gives 1, so the end also becomes the 15th and the range covers a
                    // single day.
                    year_y = chooseYaer;
                    month_y = chooseMonth;
                    day_y = chooseDay;
                    eDay.setText("" + String.format("%02d", day_y));
                    eMonth.setText("" + dateThai(month_y));
                    eYear.setText("" + year_y);
                    eDate = String.format("%02d%02d%04d", day_y, month_y + 1, year_y);
                }
            } catch (ParseException e) {
                // If either string fails to parse, the end is left as it was, but the start is
                // still updated and reloaded below.
                e.printStackTrace();
            }

            year_x = chooseYaer;
            month_x = chooseMonth;
            day_x = chooseDay;
            sDay.setText("" + String.format("%02d", day_x));
            sMonth.setText("" + dateThai(month_x));
            sYear.setText("" + year_x);
            sDate = String.format("%02d%02d%04d", day_x, month_x + 1, year_x);
            loadHistory(sDate, eDate);
        }
    };

    /**
     * End-date picker. The chosen date always becomes the new end and triggers a reload. The start
     * date moves back only when the new end precedes the old start.
     */
    private DatePickerDialog.OnDateSetListener dpickerlistener2 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int chooseYaer, int chooseMonth, int chooseDay) {
            try {
                String start_date = chooseDay + "/" + (chooseMonth + 1) + "/" + chooseYaer;
                // Here startDate holds the chosen end and endDate holds the current start, so a
                // result of -1 means the new end falls before the start.
                startDate = formatter.parse(start_date);
                String end_date = day_x + "/" + (month_x + 1) + "/" + year_x;
                endDate = formatter.parse(end_date);
                // End date before start date: move start date along
                if (startDate.compareTo(endDate) == -1) {
                    // Example: with a start of 20/3/2024 and a chosen end of 10/3/2024, the
                    // comparison gives -1, so the start also moves to the 10th.
                    year_x = chooseYaer;
                    month_x = chooseMonth;
                    day_x = chooseDay;
                    sDay.setText("" + String.format("%02d", day_x));
                    sMonth.setText("" + dateThai(month_x));
                    sYear.setText("" + year_x);
                    sDate = String.format("%02d%02d%04d", day_x, month_x + 1, year_x);
                }
            } catch (ParseException e) {
                // On a parse failure the start stays unchanged and only the end is updated before
                // the reload.
                e.printStackTrace();
            }

            year_y = chooseYaer;
            month_y = chooseMonth;
            day_y = chooseDay;
            eDay.setText("" + String.format("%02d", day_y));
            eMonth.setText("" + dateThai(month_y));
            eYear.setText("" + year_y);
            eDate = String.format("%02d%02d%04d", day_y, month_y + 1, year_y);
            loadHistory(sDate, eDate);
        }
    };

    public void showDialogOnButtonClick() {
        btnSdate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog opens on the current start; dates after the present moment cannot be
                // picked, but nothing limits how far back a date can go.
                DatePickerDialog dpDialog = new DatePickerDialog(getActivity(), android.R.style.Theme_Holo_Light_Dialog_MinWidth, dpickerlistener, year_x, month_x, day_x);
                // Colour 0 is fully transparent, so only the picker content is drawn.
                dpDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dpDialog.getDatePicker().setMaxDate(new Date().getTime());
                dpDialog.show();
            }
        });

        btnEdate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same dialog for the end date, opened on the current end fields and calling
                // dpickerlistener2.
                DatePickerDialog dpDialog = new DatePickerDialog(getActivity(), android.R.style.Theme_Holo_Light_Dialog_MinWidth, dpickerlistener2, year_y, month_y, day_y);
                dpDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dpDialog.getDatePicker().setMaxDate(new Date().getTime());
                dpDialog.show();
            }
        });
    }

    /**
     * Nothing is done on scroll state changes; only onScroll is used.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Parallax effect for the date header
        Rect r = new Rect();
        // r.top is the part of container_top clipped off above the visible area; setting Y to half
        // of it makes the header move at half the scroll speed. Example: 40 pixels clipped gives
        // r.top 40 and Y 20.
        container_top.getLocalVisibleRect(r);
        // Skips the move when the clipped amount has not changed since the last scroll callback.
        if (lastTopValue != r.top) {
            lastTopValue = r.top;
            container_top.setY((float) (r.top / 2.0));
        }

    }
}

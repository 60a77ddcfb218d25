/*
 * Builds the wallet top-up screen: it fetches the deposit banks from the wallet service and fills
 * three lists with other top-up channels, the user's linked accounts and the banks that can be
 * linked. On a successful response, callService stores the raw bank and non-bank lists in fields
 * and calls initListView. That calls accountList, which calls nonBank, so every list builder reads
 * fields set by that one response. Tapping a linked account writes its number and name into the
 * DepositHelper singleton and swaps in a detail or form fragment, depending on the billing flag.
 * Tapping a bank starts one of two registration calls that end in a web view dialog, and each
 * network chain shows a loading dialog that the step ending it hides.
 */
package com.calmeria.boonterm.wallet.wallet.addMoney;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.bill.manager.BillingHelper;
import com.calmeria.boonterm.wallet.custom.BaseActivity;
import com.calmeria.boonterm.wallet.custom.dialog.KbankWebviewDialogFragmentViewController;
import com.calmeria.boonterm.wallet.custom.dialog.WebviewDialogFragmentViewController;
import com.calmeria.boonterm.wallet.main.ApplicationConfigData;
import com.calmeria.boonterm.wallet.model.AccountHelper;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.login.bean.UserDataModel;
import com.calmeria.boonterm.wallet.service.wallet.WalletService;
import com.calmeria.boonterm.wallet.service.wallet.bean.DepositBankAvailableDataResponse;
import com.calmeria.boonterm.wallet.service.wallet.bean.RegisBankData;
import com.calmeria.boonterm.wallet.service.wallet.bean.RegistrationReferenceResponse;
import com.calmeria.boonterm.wallet.service.wallet.bean.RegistrationRequest;
import com.calmeria.boonterm.wallet.service.wallet.bean.ResponseRegisterKbankOdd;
import com.calmeria.boonterm.wallet.utility.AppConfig;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.utility.Utils;
import com.calmeria.boonterm.wallet.wallet.addMoney.fragment.DepositController;
import com.calmeria.boonterm.wallet.wallet.addMoney.fragment.DepositDetailFragment;
import com.calmeria.boonterm.wallet.wallet.addMoney.fragment.DepositFormFragment;
import com.calmeria.boonterm.wallet.wallet.addMoney.fragment.adapter.AccountAdapter;
import com.calmeria.boonterm.wallet.wallet.addMoney.fragment.adapter.AccountItemController;
import com.calmeria.boonterm.wallet.wallet.addMoney.fragment.adapter.AccountModel;
import com.calmeria.boonterm.wallet.wallet.addMoney.fragment.adapter.BankAdapter;
import com.calmeria.boonterm.wallet.wallet.addMoney.fragment.adapter.BankItemController;
import com.calmeria.boonterm.wallet.wallet.addMoney.fragment.adapter.BankModel;
import com.calmeria.boonterm.wallet.wallet.addMoney.fragment.adapter.NonBankAdapter;
import com.calmeria.boonterm.wallet.wallet.addMoney.fragment.adapter.NonBankModel;
import com.calmeria.boonterm.wallet.wallet.addMoney.fragment.manage.DepositHelper;

import java.util.ArrayList;

import me.everything.android.ui.overscroll.HorizontalOverScrollBounceEffectDecorator;
import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator;
import me.everything.android.ui.overscroll.adapters.RecyclerViewOverScrollDecorAdapter;
import me.everything.android.ui.overscroll.adapters.ScrollViewOverScrollDecorAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;

/**
 * Serves as the DepositController for the deposit fragments and as the pull-to-refresh listener. A
 * refresh re-runs the whole bank fetch and rebuilds every adapter.
 */
public class AddMoneyActivity extends BaseActivity implements DepositController, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textview_title)
    TextView textviewTitle;
    @BindView(R.id.recycleview_add_money_by)
    RecyclerView recycleviewAddMoneyBy;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.recyclerViewListAccount)
    RecyclerView recyclerViewListAccount;
    @BindView(R.id.recycleview_list_bank)
    RecyclerView recyclerViewBankList;
    @BindView(R.id.txtBalance)
    TextView txtBalance;
    @BindView(R.id.no_bank)
    TextView noBank;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Labels for the per-bank choice dialog, read by the index the dialog reports. Index 0 starts
     * the linked-account registration call, and index 1 opens the bank's manual page.
     */
    private static final String[] choiceList = {"เชื่อมบัญชีธนาคาร",
            "ผูกบัญชีผ่านตู้ ATM"};
    /**
     * Reference and user id from the registration-reference response, kept in fields before being
     * passed on to callBankSCBService.
     */
    private String reg_ref_data, reg_uslId;
    private Observable<UserDataModel> observable;

    private ArrayList<NonBankModel> nonlistData;
    private ArrayList<BankModel> listData;
    private ArrayList<AccountModel> mListData;
    /**
     * Scratch field that accountList overwrites with each bank's account list in turn, so after
     * the loop it holds only the last bank's accounts.
     */
    private ArrayList<DepositBankAvailableDataResponse.ResultModel.BankModel.AccountListModel> listAccountRaw;
    /**
     * Banks from the last successful non-empty response. Positions in the bank adapter map
     * one-to-one onto this list.
     */
    private ArrayList<DepositBankAvailableDataResponse.ResultModel.BankModel> listBankRaw;
    private AccountAdapter mAccountAdapter;
    private DepositBankAvailableDataResponse responseData;
    private NonBankAdapter nonBankAdapter;
    private BankAdapter mAdapter;
    private String bankUrl;
    /**
     * Non-bank channels from the same response. This may be null, and nonBank then shows an empty
     * list.
     */
    private ArrayList<DepositBankAvailableDataResponse.ResultModel.BankModel> nonListBankRaw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_add_money);
        ButterKnife.bind(this);
        // The billing flag lives in the BillingHelper singleton and is reset on every launch. The
        // intent extra defaults to false, so only an explicit true starts billing mode.
        if (getIntent() != null) {
            BillingHelper.getInstance().setBilling(getIntent().getBooleanExtra("billing", false));
        } else {
            BillingHelper.getInstance().setBilling(false);
        }

        toolbar.setNavigationIcon(R.drawable.ic_back_black);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard before leaving, so it does not stay open over the
                // previous screen.
                Utils.hideKeyboard(AddMoneyActivity.this);
                onBackPressed();
            }
        });
        // DepositHelper is initialised before any account tap can write the chosen account and
        // amount into it.
        DepositHelper.getInstance().init();
        // Asynchronous: the lists stay unbuilt until the response arrives, and the loading dialog
        // shown inside covers the wait.
        callService();
        // Falls back to "0.00" when the stored balance string is null. This assumes the account
        // data and its wallet are present.
        if (AccountHelper.getInstance().getAccountData().getWallet().getBalanceAmountStr() != null) {
            txtBalance.setText(AccountHelper.getInstance().getAccountData().getWallet().getBalanceAmountStr());
        } else {
            txtBalance.setText("0.00");
        }
        // Adds a bounce effect to the outer scroll view, which has no such effect of its own.
        new VerticalOverScrollBounceEffectDecorator(new ScrollViewOverScrollDecorAdapter(scroll), 2.5F, 2.5F,
                -1);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Spinner colour as an opaque ARGB value (alpha FF).
        mSwipeRefreshLayout.setColorSchemeColors(0xFFFD8200);
    }

    /**
     * Rebuilds the bank list from scratch on each call. Because it first calls accountList (and
     * through it nonBank), all three lists are rebuilt from the same response.
     */
    private void initListView(ArrayList<DepositBankAvailableDataResponse.ResultModel.BankModel> listBankRaw) {

        accountList();

        listData = new ArrayList<>();
        // One BankModel is added per raw bank in the same order, so a click position indexes
        // listBankRaw directly. With a null list the adapter is empty.
        if (listBankRaw != null) {
            for (DepositBankAvailableDataResponse.ResultModel.BankModel mListBank : listBankRaw) {
                listData.add(new BankModel(mListBank.getName(), mListBank.getPathFile(), mListBank.getCode()));
            }
        }
        mAdapter = new BankAdapter(AddMoneyActivity.this, listData);
        mAdapter.setController(new BankItemController() {
            @Override
            public void onClickItem(int position) {
                // Banks with code "005" go straight to the reference-then-URL registration chain.
                // Every other bank gets a two-choice dialog titled with the bank's name.
                if (listBankRaw.get(position).getCode().equals("005")) {
                    callRegRefService();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(AddMoneyActivity.this);
                    builder.setTitle(listBankRaw.get(position).getName());

                    builder.setItems(choiceList, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Choice 0 calls the linked-account registration service. Any other
                            // choice opens that bank's manual URL, titled with the chosen label.
                            if (which == 0) {
                                callKbankOdd(which);
                            } else {
                                WebviewDialogFragmentViewController.newInstance(choiceList[which],
                                        listBankRaw.get(position).getManualUrl()
                                ).show(getSupportFragmentManager(), "howtouse");
                            }
                        }
                    });
                    builder.create();
                    builder.show();
                }
            }
        });

        recyclerViewBankList.setAdapter(mAdapter);
        // Banks scroll horizontally, and the decorator below adds the same bounce effect as on the
        // outer scroll view.
        LinearLayoutManager mLayout = new LinearLayoutManager(AddMoneyActivity.this, RecyclerView.HORIZONTAL, false);
        recyclerViewBankList.setLayoutManager(mLayout);
        new HorizontalOverScrollBounceEffectDecorator(new RecyclerViewOverScrollDecorAdapter(recyclerViewBankList));
    }

    /**
     * Requests a registration link and shows it in a web view dialog. The which argument only
     * picks the dialog title from choiceList, and this dialog only calls it with 0.
     */
    private void callKbankOdd(final int which) {
        try {

            DialogHelper.showLoadingDialog(AddMoneyActivity.this);
            WalletService service = ServiceGenerator.createServiceWithSession(WalletService.class);
            Call<ResponseRegisterKbankOdd> listener = service.regisKbank();
            listener.enqueue(new Callback<ResponseRegisterKbankOdd>() {
                @Override
                public void onResponse(Call<ResponseRegisterKbankOdd> call, Response<ResponseRegisterKbankOdd> response) {
                    ResponseRegisterKbankOdd mResponseBody = response.body();
                    DialogHelper.hideLoadingDialog();
                    // Success needs a parsed body with the success flag. Result codes "2014" and
                    // "2018" both lead to the forced re-login message. Anything else, including a
                    // null body, is handed to the session-expiry check along with the raw error
                    // body and request.
                    if (mResponseBody != null && mResponseBody.isSuccess()) {
                        KbankWebviewDialogFragmentViewController.newInstance(choiceList[which],
                                mResponseBody.getResult().getLink()
                        ).show(getSupportFragmentManager(), "howtouse");
                    } else if (mResponseBody != null && mResponseBody.getResultCode().equals("2014") || mResponseBody != null && mResponseBody.getResultCode().equals("2018")) {
                        ServiceUtils.isExprie(AddMoneyActivity.this, "ไม่พบเซสชั่นในระบบ กรุณาล็อคอินใหม่");
                    } else {
                        ServiceUtils.checkSessionExpire(AddMoneyActivity.this, response.errorBody(), call.request());
                    }
                }

                @Override
                public void onFailure(Call<ResponseRegisterKbankOdd> call, Throwable t) {
                    DialogHelper.hideLoadingDialog();
                    ServiceUtils.handleFailure(AddMoneyActivity.this, t.getMessage());
                }
            });
        } catch (Exception e) {
            DialogHelper.hideLoadingDialog();
            ServiceUtils.handleFailure(AddMoneyActivity.this, e.getMessage());
        }
    }

    /**
     * Flattens every bank's account list into one list of AccountModel entries. Each entry carries
     * its bank's name and logo. This method dereferences listBankRaw without a check, so
     * callService must have stored it first.
     */
    private void accountList() {

        nonBank();

        mListData = new ArrayList<>();
        // Example: bank A with accounts a1 and a2, and bank B with none, gives [a1, a2], both
        // labelled with A's name and logo, and the empty-state label is hidden.
        for (int i = 0; i < listBankRaw.size(); i++) {
            DepositBankAvailableDataResponse
                    .ResultModel
                    .BankModel highDataObj = listBankRaw.get(i);
            listAccountRaw = (ArrayList<DepositBankAvailableDataResponse
                    .ResultModel
                    .BankModel
                    .AccountListModel>) highDataObj
                    .getAccountList();

            // Banks with a null or empty account list add nothing.
            if (listAccountRaw != null && listAccountRaw.size() > 0) {
                AccountModel accountModel = null;
                for (DepositBankAvailableDataResponse
                        .ResultModel
                        .BankModel
                        .AccountListModel accountObj : listAccountRaw

                        ) {
                    accountModel = new AccountModel(listBankRaw.get(i).getName(),
                            accountObj.getCustomerName(), accountObj.getCustomerAccount(),
                            highDataObj.getPathFile(), "");

                    mListData.add(accountModel);
                }

            }
        }
        // The "no bank" label shows only when no bank has any account.
        if (mListData.size() == 0) {
            noBank.setVisibility(View.VISIBLE);
        } else {
            noBank.setVisibility(View.GONE);
        }
        mAccountAdapter = new AccountAdapter(mListData);
        mAccountAdapter.setController(new AccountItemController() {
            @Override
            public void onClickItem(int position) {
                // Stores the tapped account in the shared helper before the fragment opens, so the
                // fragment can read it from there.
                DepositHelper.getInstance().setAccountNumber(mListData.get(position).getAccountNumber());
                DepositHelper.getInstance().setAccountNume(mListData.get(position).getAccountName());
                // In billing mode the amount is fixed: the deposit money is the billing amount
                // plus its fee (amount 100 and fee 5 give 105), and the detail fragment opens
                // directly. Otherwise the form fragment opens, with no amount set here.
                if (BillingHelper.getInstance().isBilling()) {

                    DepositHelper.getInstance().setMoney(BillingHelper.getInstance().getAmount()+BillingHelper.getInstance().getFee());
                    // Each fragment is pushed on the back stack so Back returns to these lists.
                    // commitAllowingStateLoss lets the commit run even after the activity's state
                    // is saved.
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.content,
                                    DepositDetailFragment.newInstance(mListData.get(position).getBankName(),
                                            mListData.get(position).getBankLogoUrl())).addToBackStack("depositDetail").commitAllowingStateLoss();
                } else {

                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.content,
                                    DepositFormFragment.newInstance(mListData.get(position).getBankName(),
                                            mListData.get(position).getBankLogoUrl())).addToBackStack("formDeposit").commitAllowingStateLoss();
                }
            }
        });
        recyclerViewListAccount.setAdapter(mAccountAdapter);
        LinearLayoutManager mLayout = null;
        mLayout = new LinearLayoutManager(AddMoneyActivity.this, RecyclerView.HORIZONTAL, false);
        recyclerViewListAccount.setLayoutManager(mLayout);
        new HorizontalOverScrollBounceEffectDecorator(new RecyclerViewOverScrollDecorAdapter(recyclerViewListAccount));
    }

    /**
     * Builds the vertical list of non-bank top-up channels. Each tap opens that channel's manual
     * URL in a web view dialog.
     */
    private void nonBank() {
        nonlistData = new ArrayList<>();

        if (nonListBankRaw != null) {
            for (DepositBankAvailableDataResponse.ResultModel.BankModel mListBank : nonListBankRaw) {
                nonlistData.add(new NonBankModel(mListBank.getName(), mListBank.getManualUrl(), mListBank.getPathFile()));
            }
        }

        nonBankAdapter = new NonBankAdapter(AddMoneyActivity.this, nonlistData);

        nonBankAdapter.setController(new BankItemController() {
            @Override
            public void onClickItem(int position) {
                // The dialog title is the channel's name, and its content is the manual URL from
                // the response.
                WebviewDialogFragmentViewController.newInstance(nonlistData.get(position).getNonBankName(),
                        nonlistData.get(position).getManualUrl()).show(getSupportFragmentManager(), "howto");
            }
        });
        recycleviewAddMoneyBy.setAdapter(nonBankAdapter);
        LinearLayoutManager mLayout = null;
        mLayout = new LinearLayoutManager(AddMoneyActivity.this, RecyclerView.VERTICAL, false);
        recycleviewAddMoneyBy.setLayoutManager(mLayout);
        new VerticalOverScrollBounceEffectDecorator(new RecyclerViewOverScrollDecorAdapter(recycleviewAddMoneyBy));
        // Ends the loading dialog that callService opened. This line runs only on the successful,
        // non-empty path, before the account and bank lists are built.
        DialogHelper.hideLoadingDialog();
    }

    /**
     * Fetches the registration reference, then requests the bank registration URL.
     */
    private void callRegRefService() {
        DialogHelper.showLoadingDialog(AddMoneyActivity.this);
        WalletService service = ServiceGenerator.createServiceWithSession(WalletService.class);
        // The reference is requested for the telephone number stored in the app preferences.
        Call<RegistrationReferenceResponse> listener = service.getRegistrationReference(ApplicationConfigData.prefs().getTelephone());
        listener.enqueue(new Callback<RegistrationReferenceResponse>() {
            @Override
            public void onResponse(Call<RegistrationReferenceResponse> call, final Response<RegistrationReferenceResponse> response) {
                final RegistrationReferenceResponse mResponseBody = response.body();

                if (mResponseBody != null && mResponseBody.isSuccess()) {

                    // Reads the reference and user id from the nested result, which is assumed to
                    // be present on success.
                    reg_ref_data = mResponseBody.getResult().getReference().getReg_ref();
                    reg_uslId = mResponseBody.getResult().getReference().getUsrId();

                    // The loading dialog stays up on this path, and the second call's callbacks
                    // hide it, so one dialog spans both requests.
                    callBankSCBService(reg_ref_data, reg_uslId);

                } else if (mResponseBody != null && mResponseBody.getResultCode().equals("2014")) {
                    DialogHelper.hideLoadingDialog();
                    ServiceUtils.isExprie(AddMoneyActivity.this, "ไม่พบเซสชั่นในระบบ กรุณาล็อคอินใหม่");
                } else {
                    DialogHelper.hideLoadingDialog();
                    ServiceUtils.checkSessionExpire(AddMoneyActivity.this, response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<RegistrationReferenceResponse> call, final Throwable t) {
                // Posts the cleanup to the UI thread before touching the dialog and showing the
                // failure.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogHelper.hideLoadingDialog();
                        ServiceUtils.handleFailure(AddMoneyActivity.this, t.getMessage());
                    }
                });

            }
        });
    }

    /**
     * Second step of the "005" flow. It sends the reference with a return URL and shows the
     * registration URL it gets back.
     */
    private void callBankSCBService(String refData, String mUsrId) {
        WalletService service = ServiceGenerator.createServiceWithSession(WalletService.class);

        RegisBankData data = new RegisBankData();
        data.setReg_ref(refData);
        // The user id goes in ref_1, while ref_2 and the remarks are sent as empty strings.
        data.setRef_1(mUsrId);
        data.setRef_2("");
        data.setRemarks("");
        // The return URL is built from the configured API base, so it changes whenever the base
        // does.
        data.setBackURL(AppConfig.getBaseAPI()+"bank/backURL");

        Call<RegistrationRequest> listener = service.getUrlBank(data);
        listener.enqueue(new Callback<RegistrationRequest>() {
            @Override
            public void onResponse(Call<RegistrationRequest> call, final Response<RegistrationRequest> response) {
                RegistrationRequest mResponseBody = response.body();
                if (mResponseBody != null && mResponseBody.isSuccess()) {
                    // The dialog is hidden before the web view opens, which ends the loading
                    // started in callRegRefService.
                    String data = mResponseBody.getResult().getRegisRequests().getUrl();
                    DialogHelper.hideLoadingDialog();
                    WebviewDialogFragmentViewController.newInstance(getString(R.string.text_wallet_add_money_connect_bank),
                            data).show(getSupportFragmentManager(), "register bank");
                } else if (mResponseBody != null && mResponseBody.getResultCode().equals("2014")) {
                    DialogHelper.hideLoadingDialog();
                    ServiceUtils.isExprie(AddMoneyActivity.this, "ไม่พบเซสชั่นในระบบ กรุณาล็อคอินใหม่");
                } else {
                    DialogHelper.hideLoadingDialog();
                    ServiceUtils.checkSessionExpire(AddMoneyActivity.this, response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<RegistrationRequest> call, final Throwable t) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogHelper.hideLoadingDialog();
                        ServiceUtils.handleFailure(AddMoneyActivity.this, t.getMessage());
                    }
                });
            }
        });
    }

    /**
     * Shows the loading dialog and fetches the deposit banks. onCreate and onRefresh both call
     * this, and each success rebuilds every list.
     */
    private void callService() {
        DialogHelper.showLoadingDialog(AddMoneyActivity.this);
        WalletService service = ServiceGenerator.createServiceWithSession(WalletService.class);
        Call<DepositBankAvailableDataResponse> listener = service.getDepositBankAvailable();
        listener.enqueue(new Callback<DepositBankAvailableDataResponse>() {
            @Override
            public void onResponse(Call<DepositBankAvailableDataResponse> call, final Response<DepositBankAvailableDataResponse> response) {
                final DepositBankAvailableDataResponse mResponseBody = response.body();

                if (mResponseBody != null && mResponseBody.isSuccess()) {

                    // A successful response with a null result or an empty bank list counts as no
                    // data. In that case the lists are not rebuilt.
                    if (mResponseBody.getResult() != null && mResponseBody.getResult().getBank().size() > 0) {
                        responseData = mResponseBody;
                        // These casts require the parsed bank and non-bank lists to be ArrayList
                        // instances.
                        listBankRaw = (ArrayList<DepositBankAvailableDataResponse.ResultModel.BankModel>) responseData.getResult().getBank();
                        nonListBankRaw = (ArrayList<DepositBankAvailableDataResponse.ResultModel.BankModel>) responseData.getResult().getNonBank();
                        initListView(listBankRaw);

                    } else {
                        // Clears responseData and hides the dialog, but the fields and adapters
                        // from any earlier response stay as they were.
                        DialogHelper.hideLoadingDialog();
                        responseData = null;

                    }
                } else if (mResponseBody != null && mResponseBody.getResultCode().equals("2014")) {
                    DialogHelper.hideLoadingDialog();
                    ServiceUtils.isExprie(AddMoneyActivity.this, "ไม่พบเซสชั่นในระบบ กรุณาล็อคอินใหม่");
                } else {
                    DialogHelper.hideLoadingDialog();
                    ServiceUtils.checkSessionExpire(AddMoneyActivity.this, response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<DepositBankAvailableDataResponse> call, final Throwable t) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogHelper.hideLoadingDialog();
                        ServiceUtils.handleFailure(AddMoneyActivity.this, t.getMessage());
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void serTextTitle(String title) {

    }

    /**
     * Stops the swipe spinner at once, because the loading dialog from callService shows progress
     * in its place.
     */
    @Override
    public void onRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
        callService();
    }
}

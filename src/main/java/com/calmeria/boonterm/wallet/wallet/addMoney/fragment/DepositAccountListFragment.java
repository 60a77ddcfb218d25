/*
 * Shows the accounts of one chosen bank and lets the user pick one to continue to the deposit
 * form. newInstance packs the account list, bank name, logo URL and how-to-use URL into the
 * arguments, and onCreate reads them back. onContentViewCreated turns each raw account into an
 * AccountModel row, switches between the list and the empty-state text, and wires the row click
 * and the optional help button. Picking a row stores its account number in the DepositHelper
 * singleton, then swaps in DepositFormFragment. The host activity must implement
 * DepositController: it gets the bank name as its title while this view exists, and the add-money
 * title back when the view is destroyed.
 */
package com.calmeria.boonterm.wallet.wallet.addMoney.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.dialog.WebviewDialogFragmentViewController;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragmentWithToolBar;
import com.calmeria.boonterm.wallet.custom.ui.ButtonBlue;
import com.calmeria.boonterm.wallet.custom.ui.OnSingleClickListener;
import com.calmeria.boonterm.wallet.service.wallet.bean.DepositBankAvailableDataResponse;
import com.calmeria.boonterm.wallet.wallet.addMoney.fragment.adapter.AccountAdapter;
import com.calmeria.boonterm.wallet.wallet.addMoney.fragment.adapter.AccountItemController;
import com.calmeria.boonterm.wallet.wallet.addMoney.fragment.adapter.AccountModel;
import com.calmeria.boonterm.wallet.wallet.addMoney.fragment.manage.DepositHelper;
import com.calmeria.boonterm.wallet.wallet.withdrawMoney.fragment.WithdrawConfirmPinFragmentViewController;

import java.util.ArrayList;

public class DepositAccountListFragment extends BaseFragmentWithToolBar {
    @BindView(R.id.recycleview_list_account)
    RecyclerView recyclerViewListAccount;

    @BindView(R.id.btn_how_to_use)
    ButtonBlue btnHowToUse;

    @BindView(R.id.text_no_account_available)
    TextView textNoAccountAvailable;

    /**
     * Set in onAttach, which runs before any view callback, so it is non-null in
     * onContentViewCreated and onDestroyView.
     */
    private DepositController mController;

    private ArrayList<AccountModel> mListData;
    private AccountAdapter mAccountAdapter;
    private String bankLogoUrl;
    private String bankName;
    private String howToUseUrl;
    /**
     * Read from the arguments in onCreate; it is null if newInstance was given null.
     */
    private ArrayList<DepositBankAvailableDataResponse.ResultModel.BankModel.AccountListModel> listAccountRaw;

    /**
     * The Bundle keys used here must match the ones read in onCreate.
     */
    public static DepositAccountListFragment newInstance(ArrayList<DepositBankAvailableDataResponse.ResultModel.BankModel.AccountListModel> listAccount,
                                                         String bankName, String bankLogoUrl, String howToUseUrl) {
        DepositAccountListFragment fragment = new DepositAccountListFragment();
        Bundle arg = new Bundle();
        arg.putParcelableArrayList("accountList",listAccount);
        arg.putString("bankLogoUrl",bankLogoUrl);
        arg.putString("howToUseUrl",howToUseUrl);
        arg.putString("bankName",bankName);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bankName = getArguments().getString("bankName");
        howToUseUrl = getArguments().getString("howToUseUrl");
        bankLogoUrl = getArguments().getString("bankLogoUrl");
        listAccountRaw = getArguments().getParcelableArrayList("accountList");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root consumes touches on its empty areas, so they are not passed to views
        // behind this fragment.
        view.setClickable(true);
        return view;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallet_deposit_account_list, container, false);
    }

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mListData = new ArrayList<>();

        // For example, two raw accounts give two rows with the list shown. A null or empty list
        // shows the text and hides the list, yet the adapter below is still set, with an empty
        // list.
        if (listAccountRaw!= null && listAccountRaw.size()>0){
            for (DepositBankAvailableDataResponse.ResultModel.BankModel.AccountListModel model: listAccountRaw){
                // The same bank name and logo URL are repeated on every row, because the raw
                // account carries only the customer name and account number.
                mListData.add(new AccountModel(bankName, model.getCustomerName(), model.getCustomerAccount(), bankLogoUrl, ""));
            }
            textNoAccountAvailable.setVisibility(View.GONE);
            recyclerViewListAccount.setVisibility(View.VISIBLE);
        } else {
            textNoAccountAvailable.setVisibility(View.VISIBLE);
            recyclerViewListAccount.setVisibility(View.GONE);
        }

        mAccountAdapter = new AccountAdapter(mListData);
        mAccountAdapter.setController(new AccountItemController() {
            @Override
            public void onClickItem(int position) {
                // The position indexes mListData, the same list the adapter draws, so the tapped
                // row and the stored account number always match. The number is stored before the
                // form fragment is created.
                DepositHelper.getInstance().setAccountNumber(mListData.get(position).getAccountNumber());
                // Putting the transaction on the back stack lets Back return to this list.
                // commitAllowingStateLoss does not throw if the activity state is already saved,
                // but the transaction may then be lost on restore.
                getFragmentManager().beginTransaction()
                        .replace(R.id.content, DepositFormFragment.newInstance(bankName, bankLogoUrl))
                        .addToBackStack("formDeposit")
                        .commitAllowingStateLoss();                          }
        });
        recyclerViewListAccount.setAdapter(mAccountAdapter);
        recyclerViewListAccount.setLayoutManager(new LinearLayoutManager(getContext()));

        // Both null and an empty URL hide the button, so the help dialog is only ever opened with
        // a non-empty URL.
        if (TextUtils.isEmpty(howToUseUrl)) {
            btnHowToUse.setVisibility(View.GONE);
        } else {
            btnHowToUse.setVisibility(View.VISIBLE);
            btnHowToUse.setListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    WebviewDialogFragmentViewController.newInstance(getString(R.string.text_wallet_add_money_how_to_use_title),
                            howToUseUrl).show(getFragmentManager(), "howtouse");
                }
            });
        }

        // This title is replaced by the add-money title in onDestroyView.
        mController.serTextTitle(bankName);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast throws ClassCastException both when the context is not an Activity and when
            // the activity does not implement DepositController. Both cases are caught and
            // rethrown with a message.
            mController = (DepositController) (Activity) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(getParentFragment().getClass().getName()
                    + " must implement " + WithdrawConfirmPinFragmentViewController.class.getName());
        }
        if (context instanceof Activity) {
            // Stores the activity in the mActivity field inherited from the base fragment.
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the host title so that the screen underneath shows the add-money title again once
        // this view is gone.
        mController.serTextTitle(getString(R.string.text_wallet_add_money_title));
    }

    @OnClick(R.id.btn_how_to_use)
    public void onClickHowToUse() {
    }


}

/*
 * Lists the banks available for deposit and opens a bank's account list when the user taps it. The
 * raw bank list travels through the arguments and is turned into BankModel rows in initListView,
 * with the fragment itself acting as the adapter's click controller. onClickItem reads the raw
 * list at the tapped position, builds the full logo URL, and replaces the content with
 * DepositAccountListFragment while keeping this screen on the back stack. The host activity must
 * implement DepositController: it gets the bank-list title in onActivityCreated and the add-money
 * title when the view is destroyed.
 */
package com.calmeria.boonterm.wallet.wallet.addMoney.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.service.wallet.bean.DepositBankAvailableDataResponse;
import com.calmeria.boonterm.wallet.wallet.addMoney.fragment.adapter.BankAdapter;
import com.calmeria.boonterm.wallet.wallet.addMoney.fragment.adapter.BankItemController;
import com.calmeria.boonterm.wallet.wallet.addMoney.fragment.adapter.BankModel;
import com.calmeria.boonterm.wallet.wallet.withdrawMoney.fragment.WithdrawConfirmPinFragmentViewController;

import java.util.ArrayList;

public class DepositBankListFragment extends BaseFragment implements BankItemController {
    @BindView(R.id.recycleview_list_bank)
    RecyclerView recyclerViewBankList;

    /**
     * Set in onAttach, which runs before onActivityCreated and onDestroyView, where it is used.
     */
    private DepositController mController;

    private ArrayList<BankModel> listData;
    private BankAdapter mAdapter;
    /**
     * Kept alongside listData because a click needs the account list and manual URL, which the
     * BankModel rows do not hold.
     */
    private ArrayList<DepositBankAvailableDataResponse.ResultModel.BankModel> listBankRaw;

    public static DepositBankListFragment newInstance(ArrayList<DepositBankAvailableDataResponse.ResultModel.BankModel> listBank) {
        DepositBankListFragment fragment = new DepositBankListFragment();
        Bundle arg = new Bundle();
        arg.putParcelableArrayList("listBankRaw",listBank);
        fragment.setArguments(arg);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listBankRaw = getArguments().getParcelableArrayList("listBankRaw");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.setClickable(true);
        return view;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallet_deposit_bank_list, container, false);
    }

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Runs after ButterKnife.bind, because initListView uses recyclerViewBankList.
        initListView(listBankRaw);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title is set here rather than in onAttach, once the activity has been created.
        mController.serTextTitle(getString(R.string.text_wallet_add_money_bank_title));
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mController.serTextTitle(getString(R.string.text_wallet_add_money_title));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mController = (DepositController) (Activity) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(getParentFragment().getClass().getName()
                    + " must implement " + WithdrawConfirmPinFragmentViewController.class.getName());
        }
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    /**
     * Rows are added in the same order as the raw list, so an adapter position maps straight to
     * the matching raw bank. A null list gives an empty adapter instead of an error.
     */
    private void initListView(ArrayList<DepositBankAvailableDataResponse.ResultModel.BankModel> listRawBank) {
        listData  = new ArrayList<>();
        if (listRawBank !=null){
            for (DepositBankAvailableDataResponse.ResultModel.BankModel bankModel: listRawBank){
                listData.add(new BankModel(bankModel.getName(), bankModel.getPathFile()));
            }
        }
        mAdapter = new BankAdapter(getContext(), listData);
        mAdapter.setController(this);
        recyclerViewBankList.setAdapter(mAdapter);
        recyclerViewBankList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onClickItem(int position) {
        // This indexes the raw list by the adapter position, which relies on initListView keeping
        // both lists in the same order.
        DepositBankAvailableDataResponse.ResultModel.BankModel bankModel = listBankRaw.get(position);
        // If the bank's path already contains this base string, it is used as is; otherwise the
        // base is prepended. For example, a path "x.png" becomes the base followed by "x.png".
        String logoUrl = getString(R.string.bank_logo_url);
        // The account list is cast to ArrayList because newInstance needs one for
        // putParcelableArrayList. Putting the transaction on the back stack makes Back return to
        // this bank list.
        getFragmentManager().beginTransaction()
                .replace(R.id.content, DepositAccountListFragment.newInstance((ArrayList<DepositBankAvailableDataResponse.ResultModel.BankModel.AccountListModel>) bankModel.getAccountList(),bankModel.getName(), (bankModel.getPathFile().contains(logoUrl))?bankModel.getPathFile():logoUrl + bankModel.getPathFile(), bankModel.getManualUrl()))
                .addToBackStack("formDeposit")
                .commitAllowingStateLoss();
    }
}

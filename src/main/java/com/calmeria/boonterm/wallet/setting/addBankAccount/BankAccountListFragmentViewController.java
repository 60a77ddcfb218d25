/*
 * Fragment that shows a vertical RecyclerView of bank-account rows through BankAdapter. The rows
 * are two fixed local models, with no server call. onCreate reads the "addAccount" argument.
 * onContentViewCreated binds the RecyclerView, and onActivityCreated builds the list, adapter and
 * listener and then fills the list. In that listener, the add-account action pushes
 * BankListFragmentViewController into a child container, and the add-money action starts
 * AddMoneyActivity.
 */
package com.calmeria.boonterm.wallet.setting.addBankAccount;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.setting.addBankAccount.adapter.BankAdapter;
import com.calmeria.boonterm.wallet.setting.addBankAccount.model.BankAccountModel;
import com.calmeria.boonterm.wallet.wallet.addMoney.AddMoneyActivity;

import java.util.ArrayList;

public class BankAccountListFragmentViewController extends BaseFragment {

    @BindView(R.id.recycleview)
    RecyclerView recycleview;

    private BankAdapter adapter;
    private ArrayList<BankAccountModel> listBankAccount;
    /**
     * Set in onCreate from the "addAccount" argument. It is false after the no-argument factory,
     * because Bundle.getBoolean returns false for a missing key.
     */
    private boolean addAccount = false;

    /**
     * An empty Bundle is still attached, so getArguments() in onCreate is never null for fragments
     * made here.
     */
    public static BankAccountListFragmentViewController newInstance() {
        BankAccountListFragmentViewController fragmentViewController = new BankAccountListFragmentViewController();
        Bundle bundle = new Bundle();
        fragmentViewController.setArguments(bundle);
        return fragmentViewController;
    }

    public static BankAccountListFragmentViewController newInstance(boolean addAccount) {
        BankAccountListFragmentViewController fragmentViewController = new BankAccountListFragmentViewController();
        Bundle bundle = new Bundle();
        // Stored under the same "addAccount" key that onCreate reads back.
        bundle.putBoolean("addAccount",addAccount);
        fragmentViewController.setArguments(bundle);
        return fragmentViewController;
    }

    public BankAccountListFragmentViewController() {
        super();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null. Both factories ensure this, but a fragment made with
        // the bare constructor and no setArguments would throw a NullPointerException here.
        addAccount = getArguments().getBoolean("addAccount");
    }

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // consume touches so they don't reach the views underneath
        view.setClickable(true);
        return view;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bank_account_list, container, false);
    }

    @Override
    public void onContentViewCreated(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        super.onContentViewCreated(contentView, savedInstanceState);
        // Fills recycleview, which onActivityCreated dereferences, so binding must happen before
        // that callback.
        ButterKnife.bind(this, contentView);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // Keeps the host activity in the inherited mActivity field; a non-Activity context
            // leaves it unchanged.
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A new list each time this runs. The adapter is built on it and getData appends to it
        // afterwards.
        listBankAccount = new ArrayList<>();
        adapter = new BankAdapter(getContext(),listBankAccount);
        adapter.setListener(new BankAccountListFragmentViewController.OnClickListener() {
            @Override
            public void onClickAddAccount() {
                // Adds the bank list on top of this screen in the child manager's content_fragment
                // container. The back-stack entry lets Back pop it again.
                getChildFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left,
                                R.anim.slide_out_left, R.anim.slide_out_right)
                        .add(R.id.content_fragment, BankListFragmentViewController.newInstance())
                        .addToBackStack("policyFragment")
                        .commit();
            }

            @Override
            public void onClickAddMoney() {
                startActivity(new Intent(getContext(), AddMoneyActivity.class));
            }

            @Override
            public void onClickBankAccount(int pos) {

            }
        });
        // Tells RecyclerView that content changes do not alter its own size, so item updates skip
        // a full relayout of the view.
        recycleview.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycleview.setLayoutManager(layoutManager);
        recycleview.setItemAnimator(new DefaultItemAnimator());
        recycleview.setAdapter(adapter);
        getData();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void getData(){
        // Two hard-coded rows, with type values 0 and 1; each model gets nothing but this int.
        listBankAccount.add(new BankAccountModel(0));
        listBankAccount.add(new BankAccountModel(1));

    }

    /**
     * Maps an approval code to a status int: "A" gives 0, while "I" and any other code (for
     * example "P") give 2. A null status throws a NullPointerException from the string switch.
     */
    private int getBankStatus(String status) {
        int bankStatus = 2;
        switch (status) {
            case "A" : bankStatus = 0; break;
            case "I" : bankStatus = 2; break;
            default: break;
        }
        return bankStatus;
    }

    /**
     * Row callbacks handed to BankAdapter.setListener. Both fragments in this package implement it
     * anonymously and leave the methods they do not need empty.
     */
    public interface OnClickListener {
        void onClickAddAccount();
        void onClickAddMoney();
        void onClickBankAccount(int pos);
    }

}

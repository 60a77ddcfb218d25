/*
 * Shows the withdrawal start screen as a list of rows and routes taps on them. Once the views are
 * bound, onActivityCreated builds BankAdapter over listData, and loadData fills that list with
 * fixed rows plus the user's approved bank accounts from WalletService. Taps arrive through the
 * OnClickContent callback given to the adapter: a how-to row opens a dialog, an account row goes
 * through checkKyc, and the add-account action opens WithdrawActivity. checkKyc reads the stored
 * verification flags and either asks the user to verify their identity or stores the chosen bank
 * in WithdrawHelper, posts a SelectBankEvent and asks the host controller for page 1.
 */
package com.calmeria.boonterm.wallet.wallet.withdrawMoney.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragmentWithToolBar;
import com.calmeria.boonterm.wallet.kycdata.NewKycActivity;
import com.calmeria.boonterm.wallet.main.ApplicationConfigDataPreference;
import com.calmeria.boonterm.wallet.main_new.home.withdraw.WithdrawActivity;
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.wallet.WalletService;
import com.calmeria.boonterm.wallet.service.wallet.bean.BankAccountModel;
import com.calmeria.boonterm.wallet.service.wallet.bean.BankDataResponse;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.wallet.withdrawMoney.FragmentPageAdapter;
import com.calmeria.boonterm.wallet.wallet.withdrawMoney.dialog.HowToWithdrawDialogFragmentViewController;
import com.calmeria.boonterm.wallet.wallet.withdrawMoney.fragment.adapter.BankAdapter;
import com.calmeria.boonterm.wallet.wallet.withdrawMoney.fragment.adapter.BankModel;
import com.calmeria.boonterm.wallet.wallet.withdrawMoney.manage.WithdrawHelper;

import java.util.ArrayList;

import java8.util.function.Consumer;
import java8.util.function.Predicate;
import java8.util.stream.StreamSupport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawListFragmentViewController extends BaseFragmentWithToolBar {

    @BindView(R.id.recycleview)
    RecyclerView recycleview;

    /**
     * Created in onActivityCreated; each onClick position indexes straight into this list.
     */
    private BankAdapter adapter;
    /**
     * The adapter is built on this same list object, so rows appended by loadData show up after
     * notifyDataSetChanged.
     */
    private ArrayList<BankModel> listData;
    /**
     * Set in onAttach from the parent fragment, or from the host activity when there is no parent;
     * checkKyc calls onNextPage(1) on it.
     */
    private FragmentPageAdapter.OnNextPage mController;


    public WithdrawListFragmentViewController() {
    }

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static WithdrawListFragmentViewController newInstance() {
        WithdrawListFragmentViewController fragment = new WithdrawListFragmentViewController();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root consumes touches, so they do not fall through to views underneath this
        // fragment.
        view.setClickable(true);
        return view;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallet_withdraw_list, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A parent fragment, when present, wins over the activity and must implement OnNextPage.
        // Otherwise the cast fails and is rethrown with the host class name.
        if (getParentFragment() != null) {
            try {
                mController = (FragmentPageAdapter.OnNextPage) getParentFragment();
            } catch (ClassCastException e) {
                throw new ClassCastException(
                        getParentFragment().getClass().getName() + " must implement " +
                                WithdrawInputFragmentViewController.class.getName());
            }
        } else {
            try {
                mController = (FragmentPageAdapter.OnNextPage) ((Activity) context);
            } catch (ClassCastException e) {
                throw new ClassCastException(
                        context.getClass().getName() + " must implement " +
                                WithdrawInputFragmentViewController.class.getName());
            }

        }

        // mActivity is set only for an Activity context; the network callbacks check it for null
        // before posting work to the UI thread.
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onContentViewCreated(View v, Bundle savedInstanceState) {
        super.onContentViewCreated(v, savedInstanceState);
        // This binding fills recycleview, which onActivityCreated then sets up.
        ButterKnife.bind(this, v);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A fresh list on each call means loadData starts empty, so rows are not duplicated when
        // the activity is recreated.
        listData = new ArrayList<>();
        adapter = new BankAdapter(getContext(), listData);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycleview.setLayoutManager(layoutManager);
        recycleview.setItemAnimator(new DefaultItemAnimator());
        recycleview.setAdapter(adapter);
        // Rows of type 1 and 4 do nothing in onClick; the add-account row reports through
        // onClickAddAccount instead.
        adapter.setController(new OnClickContent() {
            @Override
            public void onClick(int position) {
                // 2: how-to row, 3: bank account row
                if (listData.get(position).getType() == 2) {
                    HowToWithdrawDialogFragmentViewController.newInstance().show(getFragmentManager(), "howToWithdraw");
                } else if (listData.get(position).getType() == 3) {
                    checkKyc(position);
                }
            }

            @Override
            public void onClickAddAccount() {
                Intent intent = new Intent(getActivity(), WithdrawActivity.class);
                // The addAccount flag set to true tells WithdrawActivity the request came from the
                // add-account row.
                intent.putExtra("addAccount", true);
                getActivity().startActivity(intent);


            }
        });

        // Called last, so the adapter is already attached before any rows arrive.
        loadData();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Adds the two how-to rows at once, then shows a loading dialog and starts the account request
     * in the background; the remaining rows are appended in the callback.
     */
    private void loadData() {
        // item types: 1 label, 2 how-to, 3 bank account, 4 add account
        listData.add(new BankModel(1, "วิธีถอนเงิน"));
        listData.add(new BankModel(2, "วิธีถอนเงิน", R.drawable.ic_how_to_add_bank));
        DialogHelper.showLoadingDialog(getActivity());
        ServiceGenerator.createServiceWithSession(WalletService.class).getMyBankAccountData().enqueue(new Callback<BankDataResponse>() {
            @Override
            public void onResponse(Call<BankDataResponse> call, Response<BankDataResponse> response) {
                // The dialog is hidden on every response, successful or not.
                if (mActivity != null)
                    mActivity.runOnUiThread(() -> DialogHelper.hideLoadingDialog());
                BankDataResponse responseBean = response.body();
                if (responseBean != null && responseBean.isSuccess()) {
                    // A null or empty result gives a label plus an add-account row, making four
                    // rows, so the size check below does not add a second one.
                    if (responseBean.getResult() == null || responseBean.getResult().size() == 0) {
                        listData.add(new BankModel(1, "ถอนเงิน"));
                        listData.add(new BankModel(4));

                    } else {
                        listData.add(new BankModel(1, "ถอนเงิน"));
                        // Only approved accounts become type 3 rows. Each row carries the bank
                        // icon path, bank name, account name, account number and id.
                        StreamSupport.stream(responseBean.getResult()).filter(new Predicate<BankAccountModel>() {
                            @Override
                            public boolean test(BankAccountModel value) {
                                return value.isApprove();
                            }
                        }).forEach(new Consumer<BankAccountModel>() {
                            @Override
                            public void accept(BankAccountModel value) {
                                listData.add(new BankModel(3, value.getBank().getPathFile(), value.getBank().getName(), value.getAccountName(), value.getAccountNo(), value.getId()));
                            }
                        });
                    }

                    // no approved account was added
                    if (listData.size() == 3) {
                        listData.add(new BankModel(4));
                    }

                    if (mActivity != null)
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();
                            }
                        });
                } else {
                    // A null body or a non-success result is passed to the session-expiry check,
                    // together with the error body and the request.
                    ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<BankDataResponse> call, Throwable t) {
                if (mActivity != null) {
                    // The dialog is hidden and the failure message shown on the UI thread, but
                    // only when mActivity was set in onAttach.
                    mActivity.runOnUiThread(() -> {
                        DialogHelper.hideLoadingDialog();
                        ServiceUtils.handleFailure(getActivity(), t.getMessage());

                    });
                }

            }
        });
    }

    /**
     * Gates withdrawal on the stored identity status. Only "completed" with checkDopa "Y", or
     * "verified" (both ignoring case), moves on to the input page. Example: status "Completed"
     * with checkDopa "y" proceeds, while status "Waiting" fails the exact "waiting" test and falls
     * through to the final prompt.
     */
    private void checkKyc(int position) {
        String status = ApplicationConfigDataPreference.getInstance().getStatus();
        String checkDopa = ApplicationConfigDataPreference.getInstance().getCheckDopa();
        if (status == null) {
            status = "";
        }
        if (checkDopa == null) {
            checkDopa = "";
        }

        // A null status or checkDopa is read as an empty string. Only an exact
        // "waiting" enters this branch, while the other statuses are compared ignoring case.
        if (status.equals("waiting")) {
            // Inside the waiting branch, "Y" gets an information alert with no further action. Any
            // other value offers the KYC screen.
            if (checkDopa.equalsIgnoreCase("Y")) {
                DialogHelper.showAlertDialog(mActivity,
                        getString(R.string.text_dialog_title),
                        "การยืนยันตัวตนของคุณ\n" +
                                "อยู่ระหว่างการตรวจสอบ",
                        null);
            } else {
                DialogHelper.showAlertDialogTwoWay(getActivity(),
                        getActivity().getString(R.string.text_dialog_title),
                        "กรุณากรอกข้อมูลเพื่อยืนยันตัวตน",
                        new DialogHelper.AlertDialogCallback() {
                            @Override
                            public void onClickOK() {
                                Intent intent = new Intent(getActivity(), NewKycActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onClickCancel() {

                            }
                        });
            }
        } else if (status.equalsIgnoreCase("completed") && checkDopa.equalsIgnoreCase("N")) {
            DialogHelper.showAlertDialogTwoWay(getActivity(),
                    getActivity().getString(R.string.text_dialog_title),
                    "กรุณากรอกข้อมูลเพื่อยืนยันตัวตน",
                    new DialogHelper.AlertDialogCallback() {
                        @Override
                        public void onClickOK() {
                            Intent intent = new Intent(getActivity(), NewKycActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
        } else if ((status.equalsIgnoreCase("completed") && checkDopa.equalsIgnoreCase("Y"))
                || status.equalsIgnoreCase("verified")) {
            // The selected row is stored before the event is posted, so the input page can read it
            // from WithdrawHelper when it handles SelectBankEvent.
            WithdrawHelper.getInstance().setBankSelect(listData.get(position));
            RxBus.getInstance().send(new WithdrawInputFragmentViewController.SelectBankEvent());
            mController.onNextPage(1);
        } else {
            // Every other status, including an empty one from a null preference, offers the KYC
            // screen; Cancel does nothing.
            DialogHelper.showAlertDialogTwoWay(getActivity(),
                    getActivity().getString(R.string.text_dialog_title),
                    "กรุณากรอกข้อมูลเพื่อยืนยันตัวตน",
                    new DialogHelper.AlertDialogCallback() {
                        @Override
                        public void onClickOK() {
                            Intent intent = new Intent(getActivity(), NewKycActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
        }
    }

    /**
     * Implemented by the anonymous callback in onActivityCreated and handed to BankAdapter;
     * position is an index into listData.
     */
    public interface OnClickContent {

        public void onClick(int position);

        public void onClickAddAccount();

    }
}

/*
 * Fragment that loads the signed-in user's bank accounts through WalletService and shows them in a
 * RecyclerView via BankAdapter. getData converts each server item into a local type-2
 * BankAccountModel and refreshes the adapter. Tapping a row sends the bank name as the screen
 * title over RxBus and pushes a detail fragment, whose delete callback removes that model from the
 * list. The add button, or an empty result while the "addAccount" argument is true, sends a fixed
 * title and pushes PolicyFragmentViewController. Rows, taps and deletes all share one list,
 * listBankAccount.
 */
package com.calmeria.boonterm.wallet.setting.addBankAccount;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.main_new.profile.info.InfoActivity;
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.wallet.WalletService;
import com.calmeria.boonterm.wallet.service.wallet.bean.BankDataResponse;
import com.calmeria.boonterm.wallet.setting.addBankAccount.adapter.BankAdapter;
import com.calmeria.boonterm.wallet.setting.addBankAccount.fragment.BankAccountDetailFragmentViewController;
import com.calmeria.boonterm.wallet.setting.addBankAccount.fragment.PolicyFragmentViewController;
import com.calmeria.boonterm.wallet.setting.addBankAccount.model.BankAccountModel;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.utility.Utils;

import java.util.ArrayList;

import java8.util.function.Consumer;
import java8.util.stream.StreamSupport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankListFragmentViewController extends BaseFragment {

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.btn_add_bank)
    Button btnAddBank;


    private BankAdapter adapter;
    private ArrayList<BankAccountModel> listBankAccount;
    /**
     * When true and the fetch returns no accounts, getData opens the add-account flow without a
     * tap.
     */
    private boolean addAccount = false;

    public static BankListFragmentViewController newInstance() {
        BankListFragmentViewController fragmentViewController = new BankListFragmentViewController();
        Bundle bundle = new Bundle();
        fragmentViewController.setArguments(bundle);
        return fragmentViewController;
    }

    public static BankListFragmentViewController newInstance(boolean addAccount) {
        BankListFragmentViewController fragmentViewController = new BankListFragmentViewController();
        Bundle bundle = new Bundle();
        // Stored under the "addAccount" key that onCreate reads back; the no-argument factory
        // leaves it absent, which reads as false.
        bundle.putBoolean("addAccount",addAccount);
        fragmentViewController.setArguments(bundle);
        return fragmentViewController;
    }

    public BankListFragmentViewController() {
        super();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both factories attach a Bundle, so getArguments() is non-null here. The bare constructor
        // alone would lead to a NullPointerException.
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
        return inflater.inflate(R.layout.fragment_bank_list, container, false);
    }

    @Override
    public void onContentViewCreated(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        super.onContentViewCreated(contentView, savedInstanceState);
        // Binds recycleview and btnAddBank, both of which onActivityCreated uses, so this must run
        // first.
        ButterKnife.bind(this, contentView);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The one list shared by the adapter, row taps, the delete callback and getData.
        listBankAccount = new ArrayList<>() ;
        adapter = new BankAdapter(getContext(),listBankAccount);
        adapter.setListener(new BankAccountListFragmentViewController.OnClickListener() {
            @Override
            public void onClickAddAccount() {

            }

            @Override
            public void onClickAddMoney() {

            }

            @Override
            public void onClickBankAccount(int pos) {
              // pos indexes listBankAccount directly, so it must be a valid index into the list
              // the adapter shows. The row's bank name becomes the title.
              RxBus.getInstance().send(new InfoActivity.TitleTextChangeEvent(listBankAccount.get(pos).getBankName()));
              BankAccountDetailFragmentViewController bankAccountDetailFragmentViewController =
                  BankAccountDetailFragmentViewController.newInstance(listBankAccount.get(pos));
              bankAccountDetailFragmentViewController
                  .setListener(new BankAccountDetailFragmentViewController.AccountDetailListener() {
                    @Override
                    public void onClickDelete(BankAccountModel model) {
                      // The model passed in is the same instance taken from the list at tap time,
                      // so remove(Object) finds it. The whole list is then redrawn.
                      listBankAccount.remove(model);
                      adapter.notifyDataSetChanged();
                    }
                  });
              // Adds the detail screen in the child manager's content_fragment container, with the
              // back-stack entry "accountDetailFragment" so Back returns to the list.
              getChildFragmentManager()
                      .beginTransaction()
                      .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left,
                              R.anim.slide_out_left, R.anim.slide_out_right)
                      .add(R.id.content_fragment, bankAccountDetailFragmentViewController)
                      .addToBackStack("accountDetailFragment")
                      .commit();
            }
        });
        recycleview.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycleview.setLayoutManager(layoutManager);
        recycleview.setItemAnimator(new DefaultItemAnimator());
        recycleview.setAdapter(adapter);
        // The fetch is asynchronous, so rows appear only when its callback calls
        // notifyDataSetChanged.
        getData();

        btnAddBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickConfirm();
            }
        });
    }

    private void onClickConfirm(){
        // Sets a fixed Thai title before pushing the policy screen. This runs from the add button
        // and from getData when no accounts came back.
        RxBus.getInstance().send(new InfoActivity.TitleTextChangeEvent("เพิ่มบัญชีใหม่"));
        getChildFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left,
                        R.anim.slide_out_left, R.anim.slide_out_right)
                .add(R.id.content_fragment, PolicyFragmentViewController.newInstance())
                .addToBackStack("policyFragment")
                .commit();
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
        // Shown before the request; each callback hides it only when mActivity is set.
        DialogHelper.showLoadingDialog(getActivity());

        // Uses the session-carrying service, so a rejected session ends up in checkSessionExpire
        // below.
        Call<BankDataResponse> getMyBankAccount = ServiceGenerator.createServiceWithSession(WalletService.class)
                .getMyBankAccountData();

        getMyBankAccount.enqueue(new Callback<BankDataResponse>() {
            @Override
            public void onResponse(Call<BankDataResponse> call, Response<BankDataResponse> response) {
                if(null!=mActivity) {
                    // The dialog is hidden through the activity's UI thread; without an activity
                    // reference this step is skipped.
                    mActivity.runOnUiThread(() -> {
                        DialogHelper.hideLoadingDialog();
                    });
                }
                // body() is null for a non-2xx reply, so such replies fall to the else branch
                // along with success=false.
                BankDataResponse result = response.body();
                if(null!=result && result.isSuccess()){

                    // A null or empty result adds nothing. Rows are only appended, and
                    // onActivityCreated makes a new list before each call, so they are not
                    // duplicated.
                    if(null!=result.getResult() && result.getResult().size()!=0) {
                        StreamSupport.stream(result.getResult())
                                .forEach(new Consumer<com.calmeria.boonterm.wallet.service.wallet.bean.BankAccountModel>() {
                                    @Override
                                    public void accept(com.calmeria.boonterm.wallet.service.wallet.bean.BankAccountModel item) {
                                        // Each server item becomes a type-2 row, and
                                        // item.getBank() must be non-null. For example, approveStr
                                        // "A" gives status 0, while "I" or "X" gives 2. The
                                        // account status comes from Utils.getAccountStatus.
                                        listBankAccount.add(new BankAccountModel(
                                                2,
                                                item.getId(),
                                                item.getBank().getName(),
                                                item.getAccountName(),
                                                item.getAccountNo(),
                                                getBankStatus(item.getApproveStr()),
                                                Utils.getAccountStatus(item),
                                                item.getBank().getPathFile()));
                                    }
                                });
                    }
                    // Opens the add flow only when the list is still empty after the reply and the
                    // flag is set.
                    if(listBankAccount.size()==0 && addAccount)
                        onClickConfirm();

                    if(null!=mActivity) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Runs once, after all rows are added, so the adapter redraws the
                                // complete list.
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                } else {
                    // Both an unsuccessful body and a missing body pass the error body and the
                    // original request to the session-expiry check.
                    ServiceUtils.checkSessionExpire(getActivity(),response.errorBody(),call.request());
                }
            }

            @Override
            public void onFailure(Call<BankDataResponse> call, Throwable t) {

                if(null!=mActivity) {
                    mActivity.runOnUiThread(() -> {
                        // This is the inherited hideLoadingDialog, not DialogHelper's. The error
                        // text from the throwable is then shown through ServiceUtils.
                        hideLoadingDialog();
                        ServiceUtils.handleFailure(getActivity(), t.getMessage());
                    });
                }
            }
        });

    }

    /**
     * Same mapping as in BankAccountListFragmentViewController: "A" gives 0, and "I" or any other
     * code gives 2. A null approveStr throws a NullPointerException in the switch.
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

}

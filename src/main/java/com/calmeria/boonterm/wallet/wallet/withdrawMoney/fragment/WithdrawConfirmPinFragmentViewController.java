/*
 * Runs the PIN step of the withdraw flow. It embeds a VerifyFragmentViewController child that
 * reports the entered PIN through VerifyListener.onClickNext. The PIN is encrypted with
 * Utils.encryptPin and stored in WithdrawHelper, whose parameters are then sent to the wallet
 * withdraw service. On success it records a tracking event, merges the returned account data,
 * opens NewHistoryDetailActivity with a "slip" extra and finishes the current activity; on a
 * rejected response it clears the child's entry. A ClearPinEvent on RxBus, which the OTP page
 * posts after a valid code, also clears the child.
 */
package com.calmeria.boonterm.wallet.wallet.withdrawMoney.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.base.MyApplication;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragmentWithToolBar;
import com.calmeria.boonterm.wallet.custom.fragment.VerifyFragmentViewController;
import com.calmeria.boonterm.wallet.main_new.history.NewHistoryDetailActivity;
import com.calmeria.boonterm.wallet.model.AccountHelper;
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.service.ResponseServiceWithAccountData;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.wallet.WalletService;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.utility.Utils;
import com.calmeria.boonterm.wallet.wallet.withdrawMoney.FragmentPageAdapter;
import com.calmeria.boonterm.wallet.wallet.withdrawMoney.manage.WithdrawHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.subscriptions.CompositeSubscription;

public class WithdrawConfirmPinFragmentViewController extends BaseFragmentWithToolBar implements VerifyFragmentViewController.VerifyListener {

    /**
     * Host that switches pages; assigned in onAttach but not called anywhere in this class.
     */
    private FragmentPageAdapter.OnNextPage mController;
    /**
     * PIN entry child, found or created in onActivityCreated before onStart subscribes.
     */
    private VerifyFragmentViewController fragment;
    /**
     * RxBus subscription for ClearPinEvent; unlike the OTP page it is released in onDestroy.
     */
    private CompositeSubscription compositeSubscription;

    @Override
    public void onStart() {
        super.onStart();

        // This subscription lives from onStart until the next onStart or onDestroy, not
        // onDestroyView. Reset events therefore still reach the child while the page is stopped.
        if (compositeSubscription != null) compositeSubscription.unsubscribe();
        compositeSubscription = new CompositeSubscription();
        compositeSubscription.add(RxBus.getInstance().toObserverable().subscribe(o -> {
            if (o instanceof ClearPinEvent) {
                // resetValue clears whatever the user has typed so far, so the PIN is entered
                // fresh.
                fragment.resetValue();
            }
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        compositeSubscription.unsubscribe();
    }

    public static WithdrawConfirmPinFragmentViewController newInstance() {

        WithdrawConfirmPinFragmentViewController fragment = new WithdrawConfirmPinFragmentViewController();

        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        return fragment;
    }

    public WithdrawConfirmPinFragmentViewController() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // A clickable root consumes touches on empty areas of this page.
        view.setClickable(true);

        return view;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallet_withdraw_confirm_pin, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A parent fragment takes priority over the activity as host; a host that is not
        // OnNextPage fails attach with a ClassCastException.
        if (getParentFragment() != null) {
            try {
                mController = (FragmentPageAdapter.OnNextPage) getParentFragment();
            } catch (ClassCastException e) {
                throw new ClassCastException(getParentFragment().getClass().getName()
                        + " must implement " + WithdrawConfirmPinFragmentViewController.class.getName());
            }
        } else {
            try {
                // A context that is not an Activity also fails this cast and is rewrapped the same
                // way.
                mController = (FragmentPageAdapter.OnNextPage) (Activity) context;
            } catch (ClassCastException e) {
                throw new ClassCastException(context.getClass().getName()
                        + " must implement " + WithdrawConfirmPinFragmentViewController.class.getName());
            }
        }
        if (context instanceof Activity) {
            this.mActivity = (Activity) context;
        }
    }

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Reuses a restored child after recreation instead of adding a second one.
        fragment = (VerifyFragmentViewController) getChildFragmentManager().findFragmentById(R.id.content_fragment);
        if (fragment == null) {
            // Builds the child with a title and a detail text taken from string resources.
            fragment = VerifyFragmentViewController.newInstance(getContext().getResources().getString(R.string.text_wallet_verify_pin),
                    getContext().getResources().getString(R.string.text_regis_pin_detail));
            getChildFragmentManager().beginTransaction().
                    add(R.id.content_fragment, fragment).commit();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClickNext(String pin) {

        // Only the encrypted PIN is kept, and it is stored before submitData builds its request
        // from WithdrawHelper.getParameter().
        WithdrawHelper.getInstance().setPin(Utils.encryptPin(pin));

        submitData();
    }

    private void submitData() {

        // The loading dialog is hidden in both callbacks when mActivity is set.
        DialogHelper.showLoadingDialog(getActivity());

        ServiceGenerator.createServiceWithSession(WalletService.class).withdrawMoney(WithdrawHelper.getInstance().getParameter()).
                enqueue(new Callback<ResponseServiceWithAccountData>() {
                    @Override
                    public void onResponse(Call<ResponseServiceWithAccountData> call, Response<ResponseServiceWithAccountData> response) {

                        if (mActivity != null) {
                            mActivity.runOnUiThread(() -> DialogHelper.hideLoadingDialog());
                        }

                        // A non-2xx response gives a null body and falls into the failure branch.
                        ResponseServiceWithAccountData dataResponse = response.body();

                        if (dataResponse != null && dataResponse.isSuccess()) {

                            // The tracking event is recorded only after a successful withdraw.
                            MyApplication.getApplication().trackingEventWithDimension(MyApplication.getApplication().getString(R.string.tracking_category_transaction),"withdraw","withdraw");

                            // Merges the account data returned by the withdraw into AccountHelper
                            // before the next screen opens.
                            AccountHelper.getInstance().mergeUserData(dataResponse.getResult());

                            Intent intent = new Intent(mActivity, NewHistoryDetailActivity.class);
                            intent.putExtra("slip", true);
                            mActivity.startActivity(intent);
                            // Finishing the current activity means going back from the history
                            // detail screen does not return to this flow.
                            mActivity.finish();

                        } else {

                            if (mActivity != null) {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        // Clears the PIN entry so the user types it again;
                                        // WithdrawHelper keeps the previous encrypted PIN until
                                        // the next onClickNext replaces it.
                                        fragment.resetValue();
                                    }
                                });
                            }

                            // The error body and the request go to ServiceUtils.checkSessionExpire
                            // after a rejected withdraw.
                            ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseServiceWithAccountData> call, Throwable e) {

                        if (mActivity != null) {
                            mActivity.runOnUiThread(() -> {
                                DialogHelper.hideLoadingDialog();
                                ServiceUtils.handleFailure(getActivity(), e.getMessage());
                            });
                        }

                    }
                });
    }

    /**
     * Marker event with no data; subscribers check only its type.
     */
    public static class ClearPinEvent {
    }
}

/*
 * Hosts a PIN-entry child fragment for the payment flow and, when the child reports a PIN, submits
 * the payment described by the shared BillingHelper singleton. The encrypted PIN is stored in
 * BillingHelper first, because getTransactionModel() reads it when it builds the request body.
 * BillingHelper's vending and locker flags pick one of three endpoints: general transaction,
 * vending or locker. On a successful response the returned account data is merged into
 * AccountHelper, and a slip screen replaces the hosting activity. On an unsuccessful response or a
 * network failure the child's PIN entry is reset and ServiceUtils handles the error.
 */
package com.calmeria.boonterm.wallet.bill.fragment;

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
import com.calmeria.boonterm.wallet.bill.manager.BillingHelper;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.custom.fragment.VerifyFragmentViewController;
import com.calmeria.boonterm.wallet.main_new.history.NewHistoryDetailActivity;
import com.calmeria.boonterm.wallet.model.AccountHelper;
import com.calmeria.boonterm.wallet.service.ResponseServiceWithAccountData;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.wallet.WalletService;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.utility.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementing VerifyListener lets the child verify fragment call onClickNext with the PIN the
 * user entered.
 */
public class BillingVerifyPinFragmentViewController extends BaseFragment implements VerifyFragmentViewController.VerifyListener {

    /**
     * The child PIN fragment, kept so the network callbacks can call resetValue on it after a
     * failed payment.
     */
    private VerifyFragmentViewController fragment;

    /**
     * The arguments bundle is empty because the payment data comes from BillingHelper, not from
     * the fragment's arguments.
     */
    public static BillingVerifyPinFragmentViewController newInstance() {
        BillingVerifyPinFragmentViewController fragment = new BillingVerifyPinFragmentViewController();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root view consumes touch events, so taps on empty areas of this screen do
        // not reach views stacked underneath it.
        view.setClickable(true);


        return view;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bill_confirm_pin, container, false);
    }

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        // Binds ButterKnife against the inflated content view returned by onCreateContentView.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //sub fragment VerifyPIN
        fragment = (VerifyFragmentViewController) getChildFragmentManager().findFragmentById(R.id.content_fragment);
        if (fragment != null) {
            return;
        }
        // The child receives a title string and a detail string from resources.
        fragment = VerifyFragmentViewController.newInstance(getContext().getResources().getString(R.string.text_wallet_verify_pin),
                getContext().getResources().getString(R.string.text_regis_pin_detail));

        // The four animations map to enter, exit, pop-enter and pop-exit, in that order.
        getChildFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left,
                        R.anim.slide_out_left, R.anim.slide_out_right)
                .add(R.id.content_fragment, fragment)
                .commit();

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // The callbacks below check mActivity before they post any UI work through
            // runOnUiThread.
            mActivity = (Activity) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClickNext(String pin) {
        // Shows a loading dialog before the request starts. The callbacks hide it when mActivity
        // is set.
        DialogHelper.showLoadingDialog(getActivity());

        // Must come before getTransactionModel(), which adds this encrypted value to the request
        // as the "password" option.
        BillingHelper.getInstance().setPin(Utils.encryptPin(pin));
        WalletService walletService = ServiceGenerator.createServiceWithSession(WalletService.class);

        // Requests not flagged as vending or locker go to the general transaction endpoint.
        if (!BillingHelper.getInstance().isVending() && !BillingHelper.getInstance().isLocker()) {
            // enqueue sends the request asynchronously, and the result arrives in one of the two
            // callbacks.
            walletService.transaction(BillingHelper.getInstance().getTransactionModel()).enqueue(new Callback<ResponseServiceWithAccountData>() {
                @Override
                public void onResponse(Call<ResponseServiceWithAccountData> call, final Response<ResponseServiceWithAccountData> response) {
                    if (mActivity != null) {
                        mActivity.runOnUiThread(() -> {
                                    DialogHelper.hideLoadingDialog();
                                    ResponseServiceWithAccountData data = response.body();
                                    // Success needs a parsed body that also reports isSuccess. For
                                    // an HTTP error status Retrofit leaves body() null, so that
                                    // case falls to the else branch, which reads errorBody().
                                    if (data != null && data.isSuccess()) {
                                        //tracking
                                        if (BillingHelper.getInstance().isVending()) {
                                            MyApplication.getApplication().trackingEventWithDimension(MyApplication.getApplication().getString(R.string.tracking_category_transaction), "vending", "vending");
                                        } else {
                                            // Bill tracking also sends the category and the
                                            // service id. The id becomes a string by concatenation
                                            // with "".
                                            MyApplication.getApplication().trackingEventWithDimension(MyApplication.getApplication().getString(R.string.tracking_category_transaction), "bill", "bill", BillingHelper.getInstance().getCategory(), BillingHelper.getInstance().getService().getId() + "");
                                        }

                                        // Merges the account data returned by the server into the
                                        // shared account state, so later screens use the updated
                                        // values.
                                        AccountHelper.getInstance().mergeUserData(data.getResult());

                                        //go to slip
                                        Intent intent = new Intent(getActivity(), NewHistoryDetailActivity.class);
                                        intent.putExtra("slip", true);
                                        startActivity(intent);
                                        getActivity().finish();


                                    } else {
                                        // Clears the entered PIN so the user can retry.
                                        // ServiceUtils receives the error body and the original
                                        // request to decide how to react.
                                        fragment.resetValue();
                                        ServiceUtils.checkSessionExpireBill(getActivity(), response.errorBody(), call.request());
                                    }
                                }
                        );
                    }

                }

                @Override
                public void onFailure(Call<ResponseServiceWithAccountData> call, Throwable t) {
                    if (mActivity != null) {
                        mActivity.runOnUiThread(() -> {
                                    DialogHelper.hideLoadingDialog();
                                    fragment.resetValue();
                                    // A network-level failure passes only the throwable's message
                                    // on for display handling.
                                    ServiceUtils.handleFailureBill(getActivity(), t.getMessage());
                                }
                        );
                    }

                }
            });
        } else {
            //vending
            if (BillingHelper.getInstance().isVending()) {
                // The vending endpoint takes a body from the same builder. Because isVending is
                // set, that builder leaves out the Amount option and the display details.
                walletService.transactionVending(BillingHelper.getInstance().getTransactionModel()).enqueue(new Callback<ResponseServiceWithAccountData>() {
                    @Override
                    public void onResponse(Call<ResponseServiceWithAccountData> call, Response<ResponseServiceWithAccountData> response) {
                        if (mActivity != null) {
                            mActivity.runOnUiThread(() -> DialogHelper.hideLoadingDialog());
                        }
                        ResponseServiceWithAccountData data = response.body();
                        if (data != null && data.isSuccess()) {

                            AccountHelper.getInstance().mergeUserData(data.getResult());
                            //gotoSlip
                            Intent intent = new Intent(getActivity(), NewHistoryDetailActivity.class);
                            intent.putExtra("slip", true);
                            startActivity(intent);
                            // Finishes the activity through mActivity rather than getActivity(),
                            // so the history screen replaces this flow.
                            mActivity.finish();


                        } else {
                            fragment.resetValue();
                            ServiceUtils.checkSessionExpireBill(getActivity(), response.errorBody(), call.request());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseServiceWithAccountData> call, Throwable t) {
                        if (mActivity != null) {
                            mActivity.runOnUiThread(() -> {
                                        DialogHelper.hideLoadingDialog();
                                        fragment.resetValue();
                                        ServiceUtils.handleFailureBill(getActivity(), t.getMessage());

                                    }
                            );
                        }
                    }
                });
            } else if (BillingHelper.getInstance().isLocker()) {
                //locker
                walletService.transactionLocker(BillingHelper.getInstance().getTransactionModel()).enqueue(new Callback<ResponseServiceWithAccountData>() {
                    // The locker response is handled the same way as the vending response. The
                    // request body also leaves out the Amount option and the display details,
                    // because isLocker is set.
                    @Override
                    public void onResponse(Call<ResponseServiceWithAccountData> call, Response<ResponseServiceWithAccountData> response) {
                        if (mActivity != null) {
                            mActivity.runOnUiThread(() -> DialogHelper.hideLoadingDialog());
                        }
                        ResponseServiceWithAccountData data = response.body();
                        if (data != null && data.isSuccess()) {

                            AccountHelper.getInstance().mergeUserData(data.getResult());
                            //gotoSlip
                            Intent intent = new Intent(getActivity(), NewHistoryDetailActivity.class);
                            intent.putExtra("slip", true);
                            startActivity(intent);
                            mActivity.finish();


                        } else {
                            fragment.resetValue();
                            ServiceUtils.checkSessionExpireBill(getActivity(), response.errorBody(), call.request());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseServiceWithAccountData> call, Throwable t) {
                        if (mActivity != null) {
                            mActivity.runOnUiThread(() -> {
                                        DialogHelper.hideLoadingDialog();
                                        fragment.resetValue();
                                        ServiceUtils.handleFailureBill(getActivity(), t.getMessage());
                                    }
                            );
                        }
                    }
                });
            }

        }
    }
}

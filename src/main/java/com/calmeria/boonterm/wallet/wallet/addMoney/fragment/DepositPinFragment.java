/*
 * Asks for the PIN that confirms an add-money deposit, sends the deposit to the wallet service
 * and, when BillingHelper reports a pending bill, follows it with a bill payment using the same
 * PIN. Before any request, the PIN is stored encrypted in both the DepositHelper and BillingHelper
 * singletons, which also supply the request bodies. The deposited flag links the two calls: once
 * the deposit succeeds, later PIN entries skip it and retry only the payment. The host activity
 * must implement DepositController, which sets the screen title. Each successful path opens
 * NewHistoryDetailActivity and finishes the host.
 */
package com.calmeria.boonterm.wallet.wallet.addMoney.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.calmeria.boonterm.wallet.wallet.addMoney.fragment.manage.DepositHelper;
import com.calmeria.boonterm.wallet.wallet.withdrawMoney.fragment.WithdrawConfirmPinFragmentViewController;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DepositPinFragment extends BaseFragment implements VerifyFragmentViewController.VerifyListener{

    /**
     * Host activity, cast in onAttach and used to set the title in onActivityCreated and
     * onDestroyView, so onAttach must run before either of them.
     */
    private DepositController mController;
    /**
     * Child PIN-entry fragment; it is replaced each time the content view is created and reset
     * after every failed request so the user can type the PIN again.
     */
    private VerifyFragmentViewController fragment;
    /**
     * Set once the deposit has gone through, so a PIN entered after a failed bill payment sends
     * only the payment again.
     */
    private boolean deposited;

    /**
     * Returns a fragment with an empty arguments bundle; no values are passed in, because the
     * request data is read from DepositHelper and BillingHelper.
     */
    public static DepositPinFragment newInstance() {
        DepositPinFragment fragment = new DepositPinFragment();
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
        View view =  super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root consumes touch events, so taps on empty parts of this screen do not
        // reach views underneath it.
        view.setClickable(true);
        return view;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallet_deposit_pin, container, false);
    }

    @Override
    public void onContentViewCreated(View contentView, Bundle savedInstanceState) {
        super.onContentViewCreated(contentView, savedInstanceState);
        ButterKnife.bind(this, contentView);

        // Puts the PIN-entry fragment in place of any in R.id.layout_content and registers this
        // class as its VerifyListener. This happens every time the content view is created.
        fragment = VerifyFragmentViewController.newInstance(getContext().getResources().getString(R.string.text_wallet_verify_pin), getContext().getResources().getString(R.string.text_regis_pin_detail));
        fragment.setController(this);
        getChildFragmentManager().beginTransaction().
                replace(R.id.layout_content,fragment ).commit();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onAttach, so mController is set; the verify title replaces the add-money
        // title while this screen is shown.
        mController.serTextTitle(this.getString(R.string.text_wallet_add_money_verify_title));
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Casting through Activity assumes the context is the host activity; a context that
            // does not implement DepositController ends in the ClassCastException below.
            mController = (DepositController) (Activity) context;
        } catch (ClassCastException ex) {
            throw new ClassCastException(getParentFragment().getClass().getName() + " must implement "
                    + WithdrawConfirmPinFragmentViewController.class.getName());
        }
        if (context instanceof Activity) {
            // The network callbacks use mActivity to start the next activity and finish the host.
            this.mActivity = (Activity) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Restores the title as the screen closes: an empty OTP code in DepositHelper gives the
        // add-money title, and any other value keeps the verify title.
        mController.serTextTitle(this.getString(TextUtils.isEmpty(DepositHelper.getInstance().getOtpCode())?R.string.text_wallet_add_money_title:R.string.text_wallet_add_money_verify_title));
    }

    @Override
    public void onClickNext(String pin) {
        DepositHelper.getInstance().setPin(Utils.encryptPin(pin));
        BillingHelper.getInstance().setPin(Utils.encryptPin(pin));
        if (deposited) {
            DialogHelper.showLoadingDialog(getActivity());
            paymentCredit();
        } else {
            submitData();
        }
    }


    private void submitData() {
        // On the billing path this dialog stays up across the follow-on payment and is hidden by
        // paymentCredit's callbacks.
        DialogHelper.showLoadingDialog(getActivity());
        // Sends the deposit with the parameters held by DepositHelper; the reply is handled as one
        // of three cases: success, a body reporting failure, or no body.
        ServiceGenerator.createServiceWithSession(WalletService.class).depositMoney(DepositHelper.getInstance().getParameter())
                .enqueue(new Callback<ResponseServiceWithAccountData>() {
                    @Override
                    public void onResponse(Call<ResponseServiceWithAccountData> call, Response<ResponseServiceWithAccountData> response) {
                        ResponseServiceWithAccountData body = response.body();
                        if (body != null && body.isSuccess()) {
                            // Account data returned by the server is merged before moving on, so
                            // it is current whether or not a payment follows.
                            AccountHelper.getInstance().mergeUserData(body.getResult());
                            if (BillingHelper.getInstance().isBilling()){
                                // Set before the payment call so that, if the payment fails, the
                                // next PIN entry skips the deposit that already went through.
                                deposited = true;
                                paymentCredit();
                            } else {

                                DialogHelper.hideLoadingDialog();
                                Intent intent = new Intent(mActivity, NewHistoryDetailActivity.class);
                                // Deposit only: the history screen opens with the slip extra, and
                                // the host is finished so back does not return to the PIN screen.
                                intent.putExtra("slip", true);
                                mActivity.startActivity(intent);
                                mActivity.finish();
                            }

                        } else if (body != null) {
                            // The server answered with a failure result: the PIN input is cleared,
                            // and the result code and description go to ServiceUtils.isBadRequest.
                            DialogHelper.hideLoadingDialog();
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        fragment.resetValue();
                                    }
                                });
                            }
                            ServiceUtils.isBadRequest(getActivity(), body.getResultCode(), body.getErrorDescription(), call.request(), true);

                        } else {
                            // No parsed body, for example after a non-success HTTP status; the
                            // error body goes to checkSessionExpire instead.
                            DialogHelper.hideLoadingDialog();
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        fragment.resetValue();
                                    }
                                });
                            }
                            ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request(), true);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseServiceWithAccountData> call, Throwable throwable) {
                        // Network or conversion failure; nothing is done if the fragment is no
                        // longer attached to an activity.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> {
                                fragment.resetValue();
                                DialogHelper.hideLoadingDialog();
                                ServiceUtils.handleFailure(getActivity(), throwable.getMessage(), true);
                            });
                        }
                    }
                });
    }

    /**
     * Sends the bill or vending transaction built by BillingHelper. Callers show the loading
     * dialog first, and both callbacks hide it while mActivity is set.
     */
    private void paymentCredit() {
        ServiceGenerator.createServiceWithSession(WalletService.class).transaction(BillingHelper.getInstance().getTransactionModel())
                .enqueue(new Callback<ResponseServiceWithAccountData>() {
                    @Override
                    public void onResponse(Call<ResponseServiceWithAccountData> call, Response<ResponseServiceWithAccountData> response) {
                        if (mActivity != null) {
                            mActivity.runOnUiThread(() -> {
                                DialogHelper.hideLoadingDialog();
                                ResponseServiceWithAccountData body = response.body();
                                if (body != null && body.isSuccess()) {

                                    // Analytics: vending purchases log a plain vending event,
                                    // while bill payments add the bill category and service id as
                                    // dimensions.
                                    if (BillingHelper.getInstance().isVending())
                                        MyApplication.getApplication().trackingEventWithDimension(MyApplication.getApplication().getString(R.string.tracking_category_transaction), "vending", "vending");
                                    else
                                        MyApplication.getApplication().trackingEventWithDimension(MyApplication.getApplication().getString(R.string.tracking_category_transaction), "bill", "bill", BillingHelper.getInstance().getCategory(), String.valueOf(BillingHelper.getInstance().getService().getId()));

                                    AccountHelper.getInstance().mergeUserData(body.getResult());
                                    Intent intent = new Intent(mActivity, NewHistoryDetailActivity.class);
                                    intent.putExtra("billing", true);
                                    // Unlike the deposit-only path, the history screen gets the
                                    // billing and clear extras instead of slip.
                                    intent.putExtra("clear", true);
                                    mActivity.startActivity(intent);

                                    mActivity.finish();
                                } else {
                                    // The deposit has already succeeded at this point and is not
                                    // reversed here; only the PIN entry is reset, and the next
                                    // PIN sends only this payment.
                                    fragment.resetValue();
                                    ServiceUtils.checkSessionExpireBill(getActivity(), response.errorBody(), call.request());
                                }
                            });
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseServiceWithAccountData> call, Throwable throwable) {
                        if (mActivity != null) {
                            mActivity.runOnUiThread(() -> {
                                DialogHelper.hideLoadingDialog();
                                fragment.resetValue();
                                // Failures here go to the bill-specific handler; deposited keeps
                                // its value, so after a successful deposit the next PIN retries
                                // only the payment.
                                ServiceUtils.handleFailureBill(getActivity(), throwable.getMessage());
                            });
                        }
                    }
                });
    }

}

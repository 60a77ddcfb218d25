/*
 * Runs the final PIN step of the transfer flow: it hosts a child PIN-verify fragment and submits
 * the transfer once a PIN is entered. Lookup data reaches it through a `ClearPinEvent` on the
 * RxBus, which also clears the PIN entry. The entered PIN is encrypted and stored in
 * `TransferHelper`, and the lookup response then picks the path. If a lookup response is present,
 * a PromptPay sending request is built from the lookup result; otherwise the prepared parameter
 * from `TransferHelper` is sent as a plain transfer. Either path, on success, logs a tracking
 * event, saves the recipient number locally if it is new, opens the history detail screen as a
 * slip and finishes the activity. On failure, PromptPay shows an alert and usually returns to page
 * 0, while the plain path resets the PIN entry.
 */
package com.calmeria.boonterm.wallet.wallet.transferMoney.fragment;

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
import com.calmeria.boonterm.wallet.model.TranferPhoneModel;
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.service.ResponseServiceWithAccountData;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.wallet.WalletService;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.utility.RealmUtill;
import com.calmeria.boonterm.wallet.utility.Utils;
import com.calmeria.boonterm.wallet.wallet.transferMoney.FragmentPageAdapter;
import com.calmeria.boonterm.wallet.wallet.transferMoney.manage.TransferHelper;
import com.calmeria.boonterm.wallet.wallet.transferMoney.model.SendingLookupReq;
import com.calmeria.boonterm.wallet.wallet.transferMoney.model.SendingLookupRes;
import com.calmeria.boonterm.wallet.wallet.transferMoney.model.SendingTransReq;
import com.calmeria.boonterm.wallet.wallet.transferMoney.model.SendingTransRes;

import io.realm.RealmList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.subscriptions.CompositeSubscription;

public class TransferConfirmPinFragmentViewController extends BaseFragmentWithToolBar implements VerifyFragmentViewController.VerifyListener {
    /**
     * Child PIN-entry fragment, found or created in `onActivityCreated`. Its `resetValue` clears
     * the entered PIN.
     */
    private VerifyFragmentViewController fragment;
    /**
     * Set in `onAttach`. It is only used by the PromptPay alert callbacks to jump back to page 0.
     */
    private FragmentPageAdapter.OnNextPage mController;

    private CompositeSubscription compositeSubscription;
    /**
     * Set only from a `ClearPinEvent`. A non-null `sendingLookupRes` selects the PromptPay path,
     * and that path also reads `getTypeofSender` from `sendingLookupReq`.
     */
    private SendingLookupReq sendingLookupReq;
    private SendingLookupRes sendingLookupRes;


    public static TransferConfirmPinFragmentViewController newInstance() {
        TransferConfirmPinFragmentViewController fragment = new TransferConfirmPinFragmentViewController();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh subscription is made on each resume and cancelled in `onPause`, so events are
        // handled only while this page is resumed. The lookup fields keep their last values across
        // a pause.
        compositeSubscription = new CompositeSubscription();
        compositeSubscription.add(RxBus.getInstance().toObserverable()
                .subscribe(value -> {
                    if (value instanceof ClearPinEvent) {
                        sendingLookupReq = ((ClearPinEvent) value).sendingLookupReq;
                        sendingLookupRes = ((ClearPinEvent) value).sendingLookupRes;
                        // Replacing the lookup data and clearing the PIN together means a PIN is
                        // never entered against older lookup data.
                        fragment.resetValue();
                    }
                }));
    }

    @Override
    public void onPause() {
        super.onPause();
        compositeSubscription.unsubscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes again after `onPause` has already done so. An RxJava 1
        // `CompositeSubscription` ignores a repeated `unsubscribe`.
        compositeSubscription.unsubscribe();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root consumes touches, so they do not reach views of pages stacked
        // underneath.
        layout.setClickable(true);
        return layout;
    }


    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_wallet_transfer_confirm_pin
                , container, false);

        return layout;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Resolves `OnNextPage` from the parent fragment when nested, otherwise from the activity.
        // It throws `ClassCastException` if the host does not implement it.
        if (getParentFragment() != null) {
            try {
                mController = (FragmentPageAdapter.OnNextPage) getParentFragment();
            } catch (ClassCastException e) {
                throw new ClassCastException(getParentFragment().getClass().getName()
                        + " must implement "
                        + TransferConfirmPinFragmentViewController.class.getName());
            }
        } else {
            try {
                mController = (FragmentPageAdapter.OnNextPage) (Activity) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.getClass().getName()
                        + " must implement "
                        + TransferConfirmPinFragmentViewController.class.getName());
            }
        }

        if (activity instanceof Activity) {
            mActivity = (Activity) activity;
        }
    }

    @Override
    public void onContentViewCreated(View contentView, Bundle savedInstanceState) {
        super.onContentViewCreated(contentView, savedInstanceState);
        ButterKnife.bind(this, contentView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reusing a restored child keeps a second PIN fragment from being added after recreation.
        // The custom animations below apply only to the first add.
        fragment = (VerifyFragmentViewController) getChildFragmentManager().findFragmentById(R.id.content_fragment);
        if (fragment == null) {
            fragment = VerifyFragmentViewController.newInstance(getContext().getResources().getString(R.string.text_wallet_verify_pin)
                    , getContext().getResources().getString(R.string.text_regis_pin_detail));
            getChildFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_out_right)
                    .add(R.id.content_fragment, fragment).commit();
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
    public void onClickNext(String pinEncrypt) {
        // The encrypted PIN is stored in `TransferHelper`. The PromptPay path gets its own
        // `encryptPin` result as the request password, while the plain path sends only
        // `TransferHelper.getParameter()`.
        TransferHelper.getInstance().setPin(Utils.encryptPin(pinEncrypt));

        // A lookup result means the transfer goes through PromptPay
        if (sendingLookupRes != null) {
            submitDataPromptPay(Utils.encryptPin(pinEncrypt));
        } else {
            submitData();
        }
    }

    /**
     * Builds the PromptPay request almost entirely from `sendingLookupRes.getResult()`: proxy,
     * terminal, amount, retrieval reference, bank, settlement date, fee, receiver name, tax ID and
     * receiver type. The note comes from `TransferHelper`, the sender type from the lookup
     * request, and the terminal type is the fixed `"80"`.
     */
    private void submitDataPromptPay(String pin) {
        SendingTransReq parameter = new SendingTransReq();
        parameter.setToProxyType(sendingLookupRes.getResult().getToProxyType());
        parameter.setToProxyValue(sendingLookupRes.getResult().getToProxyValue());
        parameter.setTerminalNo(sendingLookupRes.getResult().getTerminalNo());
        parameter.setTerminalType("80");
        parameter.setTranAmount(sendingLookupRes.getResult().getTranAmount());
        parameter.setRetrievalReferenceNumber(sendingLookupRes.getResult().getRetrievalReferenceNumber());
        parameter.setToReceiverBank(sendingLookupRes.getResult().getToReceiverBank());
        parameter.setSettlementDate(sendingLookupRes.getResult().getSettlementDate());
        parameter.setPassword(pin);
        parameter.setFeeAmount(sendingLookupRes.getResult().getFee());
        parameter.setNote(TransferHelper.getInstance().getNote());
        parameter.setToAcctName(sendingLookupRes.getResult().getToDisplayName());
        parameter.setReceiverTaxID(sendingLookupRes.getResult().getReceiverTaxID());
        parameter.setTypeofReceiver(sendingLookupRes.getResult().getTypeofReceiver());
        parameter.setTypeofSender(sendingLookupReq.getTypeofSender());

        DialogHelper.showLoadingDialog(getActivity());
        WalletService service;
        service = ServiceGenerator.createServiceWithSession(WalletService.class);
        Call<SendingTransRes> sendingTransferCall = service.sendingTransfer(parameter);
        sendingTransferCall.enqueue(new Callback<SendingTransRes>() {
            @Override
            public void onResponse(Call<SendingTransRes> call, Response<SendingTransRes> response) {
                SendingTransRes sendingTransRes = response.body();
                DialogHelper.hideLoadingDialog();
                // Any exception while reading the result, tracking, saving or navigating is caught
                // and shown as an alert with its message.
                try {
                    if (sendingTransRes != null && sendingTransRes.getSuccess()) {
                        // Only a successful body whose result carries response code `"0000"`
                        // reaches the slip. For example, success with code `"0001"` shows that
                        // result's error description, and either OK or Cancel goes back to page 0.
                        if (sendingTransRes.getResult() != null && sendingTransRes.getResult().getResponseCode().equals("0000")) {
                            MyApplication.getApplication().trackingEventWithDimension(
                                    MyApplication.getApplication().getString(R.string.tracking_category_transaction),
                                    "transfer",
                                    "transfer",
                                    TransferHelper.getInstance().getMoney()
                            );
                            DialogHelper.hideLoadingDialog();
                            // The recipient number is saved to Realm only when `getByPhoneNumber`
                            // finds no entry, so repeated transfers to one number add no
                            // duplicates.
                            if (RealmUtill.getByPhoneNumber(TransferHelper.getInstance().getTelephoneNumber()) == null) {
                                RealmList<TranferPhoneModel> tranferPhoneModelRealmList = new RealmList<>();
                                TranferPhoneModel tranferPhoneModel = new TranferPhoneModel();
                                tranferPhoneModel.setPhoneNumber(TransferHelper.getInstance().getTelephoneNumber());
                                tranferPhoneModelRealmList.add(tranferPhoneModel);
                                RealmUtill.setRealms(tranferPhoneModelRealmList);
                            }
                            // The `"slip"` flag is set on the history detail screen, and the
                            // transfer activity is then finished and removed from the back stack.
                            Intent intentHistory = new Intent(getActivity(), NewHistoryDetailActivity.class);
                            intentHistory.putExtra("slip", true);
                            startActivity(intentHistory);
                            getActivity().finish();
                        } else if (sendingTransRes.getResult() != null) {
                            DialogHelper.showAlertDialog(getActivity(),
                                    "",
                                    sendingTransRes.getResult().getErrorDescription(), new DialogHelper.AlertDialogCallback() {
                                        @Override
                                        public void onClickOK() {
                                            mController.onNextPage(0);
                                        }

                                        @Override
                                        public void onClickCancel() {
                                            mController.onNextPage(0);
                                        }
                                    });
                        } else {
                            // A successful body with no result shows an alert with empty title and
                            // message, then returns to page 0 the same way.
                            DialogHelper.showAlertDialog(getActivity(),
                                    "",
                                    "", new DialogHelper.AlertDialogCallback() {

                                        @Override
                                        public void onClickOK() {
                                            mController.onNextPage(0);
                                        }

                                        @Override
                                        public void onClickCancel() {
                                            mController.onNextPage(0);
                                        }
                                    });
                        }
                    } else {
                        // When the body reports failure, its error description (or `""`) is shown
                        // with no callback, so the user stays on the PIN page. A null body goes to
                        // the session-expiry check with the error body instead.
                        if (sendingTransRes != null) {
                            DialogHelper.showAlertDialog(getActivity(),
                                    "",
                                    sendingTransRes.getResult() != null ? sendingTransRes.getResult().getErrorDescription() : "", null);
                        } else {
                            ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                        }
                    }
                } catch (Exception e) {
                    DialogHelper.showAlertDialog(getActivity(), "", e.getMessage(), null);
                }
            }

            @Override
            public void onFailure(Call<SendingTransRes> call, Throwable t) {
                if (mActivity != null)
                    mActivity.runOnUiThread(() -> {
                        DialogHelper.hideLoadingDialog();
                        ServiceUtils.handleFailure(getActivity(), t.getMessage());
                    });

            }
        });
    }

    /**
     * Sends the transfer parameter prepared in `TransferHelper` through a session-backed
     * `WalletService`. The response carries account data to merge on success.
     */
    private void submitData() {

        DialogHelper.showLoadingDialog(getActivity());
        WalletService service;
        service = ServiceGenerator.createServiceWithSession(WalletService.class);
        Call<ResponseServiceWithAccountData> responseCall = service.transferMoney(TransferHelper.getInstance().getParameter());
        responseCall.enqueue(new Callback<ResponseServiceWithAccountData>() {
            @Override
            public void onResponse(Call<ResponseServiceWithAccountData> call, Response<ResponseServiceWithAccountData> response) {
                if (mActivity != null)
                    mActivity.runOnUiThread(() -> DialogHelper.hideLoadingDialog());

                ResponseServiceWithAccountData transferData = response.body();
                if (transferData != null && transferData.isSuccess()) {

                    MyApplication.getApplication().trackingEventWithDimension(
                            MyApplication.getApplication().getString(R.string.tracking_category_transaction),
                            "transfer",
                            "transfer",
                            TransferHelper.getInstance().getMoney()
                    );
                    // Merges the returned account data into `AccountHelper` before the local save
                    // and the slip, as it is the only extra step over the PromptPay success
                    // branch.
                    AccountHelper.getInstance().mergeUserData(transferData.getResult());
                    if (RealmUtill.getByPhoneNumber(TransferHelper.getInstance().getTelephoneNumber()) == null) {
                        RealmList<TranferPhoneModel> tranferPhoneModelRealmList = new RealmList<>();
                        TranferPhoneModel tranferPhoneModel = new TranferPhoneModel();
                        tranferPhoneModel.setPhoneNumber(TransferHelper.getInstance().getTelephoneNumber());
                        tranferPhoneModelRealmList.add(tranferPhoneModel);
                        RealmUtill.setRealms(tranferPhoneModelRealmList);
                    }
                    Intent intentHistory = new Intent(getActivity(), NewHistoryDetailActivity.class);
                    intentHistory.putExtra("slip", true);
                    startActivity(intentHistory);
                    getActivity().finish();

                } else {
                    // On a null or unsuccessful body, the PIN entry is cleared on the UI thread so
                    // the user can re-enter it. The error body is then passed to the
                    // session-expiry check.
                    if (mActivity != null)
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                fragment.resetValue();
                            }
                        });


                    ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<ResponseServiceWithAccountData> call, Throwable t) {
                if (mActivity != null)
                    mActivity.runOnUiThread(() -> {
                        DialogHelper.hideLoadingDialog();
                        ServiceUtils.handleFailure(getActivity(), t.getMessage());
                    });

            }
        });
    }

    /**
     * Message from the OTP step that carries the lookup pair and clears the PIN. Its fields are
     * private but readable by the outer class, because it is a nested class.
     */
    public static class ClearPinEvent {
        private SendingLookupReq sendingLookupReq;
        private SendingLookupRes sendingLookupRes;


        public ClearPinEvent(SendingLookupReq sendingLookupReq, SendingLookupRes sendingLookupRes) {
            this.sendingLookupReq = sendingLookupReq;
            this.sendingLookupRes = sendingLookupRes;
        }

        /**
         * Leaves both lookup fields null, so the next PIN entry goes through `submitData`.
         */
        public ClearPinEvent() {
        }
    }

}

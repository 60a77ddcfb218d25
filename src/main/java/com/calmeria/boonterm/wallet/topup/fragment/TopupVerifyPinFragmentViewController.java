/*
 * Completes a top-up by hosting a VerifyFragmentViewController child for PIN entry and submitting
 * the pending transaction when the child reports a PIN. The encrypted PIN is written into
 * TopupHelper before its transaction model is read, and the success path reads the service,
 * category, amount and telephone number that earlier steps put there. A successful result records
 * a tracking event, merges the returned account data, saves the telephone number under the service
 * name and replaces the host activity with the history detail screen. A failed response or network
 * failure clears the child's input so the PIN can be entered again.
 */
package com.calmeria.boonterm.wallet.topup.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.UtilPreference.SharedPreferencesUtil;
import com.calmeria.boonterm.wallet.base.MyApplication;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.custom.fragment.VerifyFragmentViewController;
import com.calmeria.boonterm.wallet.main_new.history.NewHistoryDetailActivity;
import com.calmeria.boonterm.wallet.model.AccountHelper;
import com.calmeria.boonterm.wallet.service.ResponseServiceWithAccountData;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.wallet.WalletService;
import com.calmeria.boonterm.wallet.topup.manager.TopupHelper;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.utility.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopupVerifyPinFragmentViewController extends BaseFragment implements VerifyFragmentViewController.VerifyListener {

    /**
     * Kept so that failed submissions can call resetValue on the child.
     */
    private VerifyFragmentViewController fragment;
    /**
     * Empty arguments; all data this fragment needs comes from TopupHelper.
     */
    public static TopupVerifyPinFragmentViewController newInstance() {
        TopupVerifyPinFragmentViewController f = new TopupVerifyPinFragmentViewController();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root stops touches from reaching the OTP screen this fragment is added over.
        view.setClickable(true);
        return view;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_topup_confirm_pin, container, false);
    }

    @Override
    public void onContentViewCreated(View view, Bundle savedInstanceState) {
        super.onContentViewCreated(view,savedInstanceState);
        ButterKnife.bind(this,view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A child restored after recreation is reused rather than added again; the instanceof
        // check is also false for an empty container, where the lookup returns null.
        if (getChildFragmentManager().findFragmentById(R.id.content_fragment) instanceof VerifyFragmentViewController) {
            fragment = (VerifyFragmentViewController) getChildFragmentManager().findFragmentById(R.id.content_fragment);
            return;
        }
        fragment = VerifyFragmentViewController.newInstance(getContext().getResources().getString(R.string.text_wallet_verify_pin),getContext().getResources().getString(R.string.text_regis_pin_detail));
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_out_right)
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
        // Saved so the callbacks can run on the activity's UI thread; all response handling is
        // skipped while it is null.
        if (context instanceof Activity){
            this.mActivity =(Activity) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onClickNext(String pin) {
        DialogHelper.showLoadingDialog(getActivity());
        // The PIN is stored only in encrypted form, and it is stored before the transaction model
        // is read for the request.
        TopupHelper.getInstance().setPin(Utils.encryptPin(pin));
        ServiceGenerator.createServiceWithSession(WalletService.class).transaction(TopupHelper.getInstance().getTransactionModel()).
                enqueue(new Callback<ResponseServiceWithAccountData>() {
            @Override
            public void onResponse(Call<ResponseServiceWithAccountData> call, Response<ResponseServiceWithAccountData> response) {
                // Response handling, including hiding the dialog, runs on the UI thread and only
                // while an activity is attached.
                if (mActivity != null){
                    mActivity.runOnUiThread(()->{
                        DialogHelper.hideLoadingDialog();
                        ResponseServiceWithAccountData body = response.body();
                        if (body != null && body.isSuccess()){
                            // Passes the transaction category string, "topup" twice, then the
                            // helper's category, the service id as text and the amount.
                            MyApplication.getApplication().trackingEventWithDimension(
                                    MyApplication.getApplication().getString(R.string.tracking_category_transaction)
                                    ,"topup"
                                    ,"topup"
                                    ,TopupHelper.getInstance().getCategory()
                                    ,String.valueOf(TopupHelper.getInstance().getService().getId())
                                    ,TopupHelper.getInstance().getAmount());
                            // Account data returned with the transaction is merged into the
                            // current account.
                            AccountHelper.getInstance().mergeUserData(body.getResult());
                            // The telephone number is stored with the service name as its key.
                            SharedPreferencesUtil.addValue(getContext(),TopupHelper.getInstance().getService().getServiceName(),TopupHelper.getInstance().getTelephoneNumber());
                            if (mActivity != null){
                                // Opens the history detail screen with the slip extra set;
                                // finishing the host activity afterwards keeps Back from returning
                                // into the top-up flow.
                                Intent intent = new Intent(getActivity(), NewHistoryDetailActivity.class);
                                intent.putExtra("slip",true);
                                startActivity(intent);
                                mActivity.finish();
                            }
                        }else {
                            // Clears the entered PIN for another try; the session check then gets
                            // the error body and request.
                            fragment.resetValue();
                            ServiceUtils.checkSessionExpire(getActivity(),response.errorBody(), call.request());
                        }
                    });
                }
            }
            @Override
            public void onFailure(Call<ResponseServiceWithAccountData> call, Throwable t) {
                // A network failure also clears the PIN entry before the failure message is shown.
                if (mActivity != null){
                    mActivity.runOnUiThread(()->{
                        DialogHelper.hideLoadingDialog();
                        fragment.resetValue();
                        ServiceUtils.handleFailure(getActivity(),t.getMessage());
                    });
                }
            }
        });
    }
}

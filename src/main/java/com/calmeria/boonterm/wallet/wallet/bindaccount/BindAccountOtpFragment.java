/*
 * Shows an OTP entry screen for binding an account, checks the code the user types with the server
 * and fetches a new code when asked. The reference code and countdown come in through arguments
 * and are read in onCreate. onActivityCreated then hosts a NewConfirmOTPFragmentViewController
 * child that reports back through onClickNext and onClickRenew. A successful renewal replaces
 * refCode and pushes it into the child, so the next check sends the newest code. A successful
 * check is reported to the host activity through ListBindAccountFragment's listener, which
 * onAttach requires the activity to implement.
 */
package com.calmeria.boonterm.wallet.wallet.bindaccount;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.login_new.NewConfirmOTPFragmentViewController;
import com.calmeria.boonterm.wallet.model.AccountHelper;
import com.calmeria.boonterm.wallet.service.ResponseServiceNormal;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.otpRequest.OtpService;
import com.calmeria.boonterm.wallet.service.otpRequest.bean.OtpParam;
import com.calmeria.boonterm.wallet.service.otpRequest.bean.OtpResponse;
import com.calmeria.boonterm.wallet.service.otpRequest.bean.ValidOtpParam;
import com.calmeria.boonterm.wallet.utility.DialogHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BindAccountOtpFragment extends BaseFragment implements NewConfirmOTPFragmentViewController.ConfirmOTPListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Set in onAttach from the host activity and cleared in onDetach, so the callbacks null-check
     * it before reporting a verified code.
     */
    private ListBindAccountFragment.OnFragmentInteractionListener mListener;
    /**
     * Kept so that requestOtp can hand a renewed reference code to the same child screen.
     */
    private NewConfirmOTPFragmentViewController fragment;
    /**
     * The reference code for the OTP currently in play. It starts from the arguments, is replaced
     * on each successful renewal and is sent with every validation.
     */
    private String refCode;
    private int second;



    /**
     * The "refCode" and "second" keys must match the ones onCreate reads back.
     */
    public static BindAccountOtpFragment newInstance(String refCode , int second) {
        BindAccountOtpFragment view = new BindAccountOtpFragment();
        Bundle args = new Bundle();
        args.putString("refCode",refCode);
        args.putInt("second",second);
        view.setArguments(args);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            refCode =getArguments().getString("refCode");
            second = getArguments().getInt("second");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root consumes touch events, so taps on this screen do not reach views
        // stacked underneath it.
        view.setClickable(true);
        return view;
    }


    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bind_account_otp,container,false);
    }

    @Override
    public void onContentViewCreated(View contentView, Bundle savedInstanceState) {
        super.onContentViewCreated(contentView, savedInstanceState);
        ButterKnife.bind(this,contentView);


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

      // Looking the child up first means that after a recreation the restored child is reused
      // rather than a second copy being added.
      fragment = (NewConfirmOTPFragmentViewController) getChildFragmentManager().findFragmentById(R.id.content_fragment);
      if (fragment == null) {
      fragment =  NewConfirmOTPFragmentViewController.newInstance(refCode,
                AccountHelper.getInstance().getAccountData().getMobilePhoneNo() ,second);
        // The four animations are, in order, enter, exit, pop-enter and pop-exit for the child
        // transaction.
        getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right,R.anim.slide_in_left,
                R.anim.slide_out_left,R.anim.slide_out_right)
                .add(R.id.content_fragment, fragment).commit();
      }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ListBindAccountFragment.OnFragmentInteractionListener) {
            mListener = (ListBindAccountFragment.OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onClickNext(String otp) {
        // The stored refCode is sent rather than one taken from the child, so after a renewal the
        // latest code is the one checked.
        validOtp(refCode, otp);

    }

    @Override
    public void onClickRenew() {
        requestOtp();
    }


    /**
     * Shows the loading dialog and posts the account's mobile number, the reference code and the
     * OTP through the session service. The dialog is hidden on every path. A success notifies the
     * listener. A missing body or a non-success body goes to checkSessionExpire along with the
     * error body. A transport failure goes to handleFailure.
     */
    private void validOtp(String refcode, String otp) {
        DialogHelper.showLoadingDialog(getActivity());
        OtpService service = ServiceGenerator.createServiceWithSession(OtpService.class);
        ValidOtpParam param =
                new ValidOtpParam(AccountHelper.getInstance().getAccountData().getMobilePhoneNo(), refcode, otp);
        service.validOTPBySession(param).enqueue(new Callback<ResponseServiceNormal>() {
            @Override
            public void onResponse(Call<ResponseServiceNormal> call, Response<ResponseServiceNormal> response) {
                final ResponseServiceNormal responseBmk = response.body();
                DialogHelper.hideLoadingDialog();
                if (responseBmk != null && responseBmk.isSuccess()) {
                    if (mListener != null) {
                        // Position 0 and null data signal a verified OTP, so the host must accept
                        // a null ShopBmk for this call.
                        mListener.onFragmentInteraction(0,null);
                    }

                } else {
                    ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());

                }

            }

            @Override
            public void onFailure(Call<ResponseServiceNormal> call, Throwable t) {
                DialogHelper.hideLoadingDialog();
                ServiceUtils.handleFailure(getActivity(), t.getMessage());
            }
        });

    }
    private void requestOtp() {
        DialogHelper.showLoadingDialog(getActivity());
        final OtpService service = ServiceGenerator.createServiceOTPWithSession(OtpService.class);
        OtpParam param = new OtpParam(AccountHelper.getInstance().getAccountData().getMobilePhoneNo());
        service.requestOTP(param).enqueue(new Callback<OtpResponse>() {
            @Override
            public void onResponse(Call<OtpResponse> call, Response<OtpResponse> response) {
                final OtpResponse responseBmk = response.body();
                // UI work is posted through mActivity with runOnUiThread. When mActivity is null
                // the loading dialog is not hidden here.
                if(mActivity != null) {
                    mActivity.runOnUiThread(()->{
                        DialogHelper.hideLoadingDialog();
                    });

                }
                if (responseBmk != null && responseBmk.isSuccess()) {
                    // On success the result is read without a null check, and its reference code
                    // replaces the one validOtp will send.
                    refCode = responseBmk.getResult().getRefCode();
                    if(mActivity != null) {
                        mActivity.runOnUiThread(()->{
                            fragment.updateRefCode(refCode);

                        });
                    }
                } else {
                    ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                }
            }

            @Override
            public void onFailure(Call<OtpResponse> call, Throwable t) {

                // When mActivity is null, neither the dialog hide nor the failure message runs.
                if(mActivity != null) {
                    mActivity.runOnUiThread(()->{
                        DialogHelper.hideLoadingDialog();
                        ServiceUtils.handleFailure(getActivity(), t.getMessage());
                    });

                }
            }
        });
    }







}

/*
 * Shows one shop record taken from the fragment arguments: its name, logo, cost, fee and total,
 * with each amount string parsed and formatted to two decimals. The confirm button requests an OTP
 * for the account's phone number. On success it saves the reference code to prefs and adds
 * BindAccountOtpFragment into this fragment's own fragment_content container on a child back
 * stack. The host must implement ListBindAccountFragment.OnFragmentInteractionListener, or
 * attaching throws.
 */
package com.calmeria.boonterm.wallet.wallet.bindaccount;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;
import com.calmeria.boonterm.wallet.custom.ui.OnSingleClickListener;
import com.calmeria.boonterm.wallet.main.ApplicationConfigData;
import com.calmeria.boonterm.wallet.model.AccountHelper;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.otpRequest.OtpService;
import com.calmeria.boonterm.wallet.service.otpRequest.bean.OtpParam;
import com.calmeria.boonterm.wallet.service.otpRequest.bean.OtpResponse;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.wallet.bindaccount.response.ShopBmk;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BindAccountDetailFragment extends Fragment {
    /**
     * The argument key under which newInstance stores the shop record.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.image_profile)
    CircleImageView imageProfile;
    @BindView(R.id.textviewShopName)
    TextView textviewShopName;
    @BindView(R.id.textview_amount)
    TextView textviewAmount;
    @BindView(R.id.textview_fee)
    TextView textviewFee;
    @BindView(R.id.textview_detail)
    TextView textviewDetail;
    @BindView(R.id.textview_campaign_cashback)
    TextView textviewCampaignCashback;
    @BindView(R.id.textview_campaign_discount)
    TextView textviewCampaignDiscount;
    @BindView(R.id.textview_total_money)
    TextView textviewTotalMoney;
    @BindView(R.id.btn_confirm)
    ButtonOrange btnConfirm;

    @BindView(R.id.view_detail)
    LinearLayout viewDetail;
    @BindView(R.id.view_campaign_cashback)
    LinearLayout viewCampaignCashback;
    @BindView(R.id.view_campaign_discount)
    LinearLayout viewCampaignDiscount;

    @BindView(R.id.ic_logo)
    ImageView imageViewLogo;

    /**
     * Read from the arguments in onCreate, which runs before onCreateView reads the amounts from
     * it.
     */
    private ShopBmk mShopBmk;

    private ListBindAccountFragment.OnFragmentInteractionListener mListener;

    /**
     * The record is stored as a Serializable argument, so it is restored with the fragment after
     * recreation.
     */
    public static BindAccountDetailFragment newInstance(ShopBmk model) {
        BindAccountDetailFragment fragment = new BindAccountDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, as when the fragment is built without newInstance, mShopBmk stays
        // null and onCreateView fails on its first access.
        if (getArguments() != null) {
            mShopBmk = (ShopBmk) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_bind_account_detail, container, false);
        ButterKnife.bind(this, view);

        btnConfirm.setContent("ยืนยัน", new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                requestOtp();
            }
        });

        // Thousands separators are removed before parsing, so "1,250.5" becomes 1250.5 and is
        // shown as "1250.50". A value that is not numeric throws NumberFormatException here.
        double costAmttoShop = Double.parseDouble(mShopBmk.getCostAmttoShop().replace(",", ""));
        double fee = Double.parseDouble(mShopBmk.getFee().replace(",", ""));
        double amount = Double.parseDouble(mShopBmk.getAmount().replace(",", ""));
        textviewShopName.setText(mShopBmk.getShopName());
        textviewAmount.setText(String.format("%.02f", costAmttoShop));
        textviewFee.setText(String.format("%.02f", fee));
        // The total shows getAmount, which is the same value the activity later sends in the
        // confirm request. The amount row shows getCostAmttoShop instead.
        textviewTotalMoney.setText(String.format("%.02f", amount));

        // The same drawable is shown while the logo loads and if loading fails.
        Glide.with(getContext()).load(mShopBmk.getShopLogo())
                .placeholder(R.drawable.new_add_bemarket)
                .error(R.drawable.new_add_bemarket)
                .into(imageViewLogo);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void requestOtp() {
        DialogHelper.showLoadingDialog(getActivity());
        // The OTP goes to the mobile number held in AccountHelper's account data.
        ServiceGenerator.createServiceOTPWithSession(OtpService.class)
                .requestOTP(new OtpParam(AccountHelper.getInstance().getAccountData().getMobilePhoneNo()))
                .enqueue(new Callback<OtpResponse>() {
                    @Override
                    public void onResponse(Call<OtpResponse> call, Response<OtpResponse> response) {
                        OtpResponse model = response.body();

                        // getActivity() is null once the fragment has detached before the reply
                        // arrives, so every UI step is guarded.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> DialogHelper.hideLoadingDialog());
                        }
                        // Any other reply goes to the session-expiry check with the error body,
                        // including a body that is present but marked unsuccessful.
                        if (model != null && model.isSuccess()) {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The reference code is written to prefs before the OTP
                                        // screen opens, and it is also passed to that screen
                                        // together with the value 60.
                                        ApplicationConfigData.prefs().setRefTopup(model.getResult().getRefCode());

                                        // Create new fragment and transaction
                                        Fragment newFragment = BindAccountOtpFragment.newInstance(model.getResult().getRefCode(), 60);
                                        // The child fragment manager places the OTP screen inside
                                        // this fragment, and "confirmOtp" lets back remove it.
                                        // commitAllowingStateLoss avoids an exception if state was
                                        // already saved when the reply arrives.
                                        getChildFragmentManager().beginTransaction()
                                                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_in_left,
                                                        R.anim.slide_out_left, R.anim.slide_out_right)
                                                .add(R.id.fragment_content, newFragment)
                                                .addToBackStack("confirmOtp").commitAllowingStateLoss();
                                    }
                                });

                            }
                        } else {
                            ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                        }
                    }

                    @Override
                    public void onFailure(Call<OtpResponse> call, Throwable t) {
                        // A failure with no response only hides the dialog and reports the
                        // throwable's message.
                        DialogHelper.hideLoadingDialog();
                        ServiceUtils.handleFailure(getActivity(), t.getMessage());
                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is checked at attach time, and BindAccountActivity implements this
        // interface.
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
        // The host reference is dropped on detach so the fragment does not hold the activity
        // afterwards.
        mListener = null;
    }
}

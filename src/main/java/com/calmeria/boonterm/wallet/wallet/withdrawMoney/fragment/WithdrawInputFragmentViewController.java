/*
 * Drives the withdraw-amount input screen. It shows the wallet balance and profile image, listens
 * on RxBus for bank-selection events to refresh the chosen bank's name and image, and validates
 * the typed amount when confirm is tapped. A valid amount goes to the wallet service's
 * checkWithdraw call. On a successful reply the amount is checked against the stored balance, then
 * the amount, note and service result are posted on RxBus and the host is asked to move to page 2.
 * The host, a parent fragment or the activity, must implement FragmentPageAdapter.OnNextPage.
 */
package com.calmeria.boonterm.wallet.wallet.withdrawMoney.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.base.MyApplication;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragmentWithToolBar;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;
import com.calmeria.boonterm.wallet.custom.ui.OnSingleClickListener;
import com.calmeria.boonterm.wallet.model.AccountHelper;
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.wallet.WalletService;
import com.calmeria.boonterm.wallet.service.wallet.bean.CheckUserResponseModel;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.wallet.withdrawMoney.FragmentPageAdapter;
import com.calmeria.boonterm.wallet.wallet.withdrawMoney.manage.WithdrawHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.subscriptions.CompositeSubscription;

public class WithdrawInputFragmentViewController extends BaseFragmentWithToolBar {
    @BindView(R.id.image_profile)
    CircleImageView imageProfile;
    @BindView(R.id.edittext_money)
    EditText edittextMoney;
    @BindView(R.id.edittext_note)
    EditText edittextNote;
    @BindView(R.id.btn_confirm)
    ButtonOrange btnConfirm;
    @BindView(R.id.textview_bank_name)
    TextView textviewBankName;
    @BindView(R.id.img_bank_avartar)
    ImageView imageBankAvatar;
    @BindView(R.id.textview_balance)
    TextView textBalance;
    /**
     * Host that advances the pager, set in onAttach from the parent fragment or, when there is
     * none, from the activity.
     */
    private FragmentPageAdapter.OnNextPage mController;
    /**
     * Content view saved in onContentViewCreated; the bus handler looks up bank views in it when
     * the bound fields are null.
     */
    private View view;
    private double fee;
    private CompositeSubscription compositeSubscription;
    /**
     * Amount parsed by checkValid and read again by checkWithdrawUser and its callback, so
     * validation must run before the request is made.
     */
    private double money;



    public WithdrawInputFragmentViewController() {
    }

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static WithdrawInputFragmentViewController newInstance() {
        WithdrawInputFragmentViewController controller = new WithdrawInputFragmentViewController();
        Bundle args = new Bundle();
        controller.setArguments(args);
        return controller;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A clickable root consumes touch events, so taps on empty areas are not passed to views
        // underneath this fragment.
        view.setClickable(true);
        return view;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wallet_withdraw_input, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new subscription is made on every resume. The previous one is released first, and the
        // last one is released in onDestroyView.
        if (compositeSubscription!=null) compositeSubscription.unsubscribe();
        compositeSubscription=new CompositeSubscription();
        // Only SelectBankEvent is acted on and other events on the shared bus are ignored; the
        // bank name and image come from WithdrawHelper's current selection, since the event
        // carries no data.
        compositeSubscription.add(RxBus.getInstance().toObserverable()
                .subscribe(event -> {
                    if (event instanceof SelectBankEvent){
                        if (textviewBankName==null)
                            textviewBankName = view.findViewById(R.id.textview_bank_name);
                        textviewBankName.setText(WithdrawHelper.getInstance().getBankSelect().getBankName());
                        // With an empty image URL the bank image shows ic_bank. A failed load
                        // falls back to ic_bank.
                        if (imageBankAvatar==null)  imageBankAvatar = view.findViewById(R.id.img_bank_avartar);
                        if (!TextUtils.isEmpty(WithdrawHelper.getInstance().getBankSelect().getImgUrl())){
                            Glide.with(MyApplication.getAppContext()).load(WithdrawHelper.getInstance().getBankSelect().getImgUrl()).error(R.drawable.ic_bank).into(imageBankAvatar);
                        } else {
                            Glide.with(MyApplication.getAppContext()).load(R.drawable.ic_bank).into(imageBankAvatar);
                        }

                    }
                }));


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A parent fragment takes priority as the host, and the activity is cast only when the
        // fragment is attached directly; a host without OnNextPage fails here with a
        // ClassCastException naming the host class.
        if (getParentFragment() != null) {
            try {
                mController = (FragmentPageAdapter.OnNextPage) getParentFragment();
            } catch (ClassCastException e) {
                throw new ClassCastException(getParentFragment().getClass().getName()
                        + " must implement " + WithdrawInputFragmentViewController.class.getName());
            }
        } else {
            try {
                mController = (FragmentPageAdapter.OnNextPage) ((Activity) context);
            } catch (ClassCastException e) {
                throw new ClassCastException(context.getClass().getName()
                        + " must implement " + WithdrawInputFragmentViewController.class.getName());
            }
        }

        // mActivity is used later to run dialog work on the UI thread from the network callbacks.
        if (context instanceof Activity) {
            this.mActivity = (Activity) context;
        }
    }

    @Override
    public void onContentViewCreated(View contentView, Bundle savedInstanceState) {
        super.onContentViewCreated(contentView, savedInstanceState);
        ButterKnife.bind(this, contentView);
        view=contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The stored balance string is shown as is, and a null string shows 0.00.
        if (AccountHelper.getInstance().getAccountData().getWallet().getBalanceAmountStr()!=null){
            textBalance.setText(AccountHelper.getInstance().getAccountData().getWallet().getBalanceAmountStr());
        }else{
            textBalance.setText("0.00");
        }
        // The single-click listener routes taps to onClickConfirm.
        btnConfirm.setContent(getString(R.string.text_confirm), new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                onClickConfirm();
            }
        });


        // An account with no file URL loads an empty string, which leaves the placeholder image in
        // place.
        Glide.with(getContext())
                .load(TextUtils.isEmpty(AccountHelper.getInstance().getAccountData().getFileUrl()) ? "": AccountHelper.getInstance().getAccountData().getFileUrl())
                .asBitmap()
                .placeholder(R.drawable.new_profile_main)
                .into(imageProfile);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // Ends the bank-selection subscription before the views are torn down.
        compositeSubscription.unsubscribe();
        super.onDestroyView();

    }

    /**
     * Only an amount that passes checkValid reaches the server check.
     */
    private void onClickConfirm() {
        if (checkValid()){
            checkWithdrawUser();

        }
    }

    private boolean checkValid(){
        try{
            // Commas are stripped before parsing, so "1,250.50" becomes 1250.5; a blank field
            // becomes 0.00 and hits the zero alert below.
            money = (TextUtils.isEmpty(edittextMoney.getText().toString()
                    .trim()) ? 0.00 : Double.valueOf(edittextMoney.getText().toString()
                    .trim().replace(",", "")));
            if (money == 0){
                DialogHelper.showAlertDialog(getActivity(),getContext().getResources().getString(R.string.text_dialog_title), getString(R.string.text_alert_enter_withdraw_money),null);
                return false;
            }
        }catch (Exception e){
            e.getMessage();
            DialogHelper.showAlertDialog(getActivity(),getContext().getResources().getString(R.string.text_dialog_title), "ข้อมูลไม่ถูกต้อง",null);
            return false;
        }
        return true;
    }

    private void hideKeyboard(){
        // Hides the soft keyboard using this fragment's window token, and only while the fragment
        // is visible.
        if (isVisible()) {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void  checkWithdrawUser(){
        // The loading dialog opens before the request, and each callback hides it only when
        // mActivity is set.
        DialogHelper.showLoadingDialog(getActivity());
        Call<CheckUserResponseModel> call=ServiceGenerator.createServiceWithSession(WalletService.class)
                .checkWithdraw(money);
        call.enqueue(new Callback<CheckUserResponseModel>() {
            @Override
            public void onResponse(Call<CheckUserResponseModel> call, Response<CheckUserResponseModel> response)
            {
                CheckUserResponseModel body = response.body();
                if(mActivity!=null){
                    mActivity.runOnUiThread(() -> DialogHelper.hideLoadingDialog());
                }
                // A successful reply still faces a local balance check: with money 500 and a
                // balance of 300, the not-enough alert shows and the page stays put.
                if(body!=null&&body.isSuccess())
                {
                    if (money>AccountHelper.getInstance().getAccountData().getWallet().getBalanceAmount()){
                        if (getContext()!=null)
                            DialogHelper.showAlertDialog(getActivity(),getContext().getResources().getString(R.string.text_dialog_title), getContext().getString(R.string.text_account_balance_not_enouge),null);
                    }else{
                        // The trimmed note, or an empty string, is sent on RxBus with the amount
                        // and the server's result before the pager moves to page 2.
                        RxBus.getInstance().send(new WithdrawDetailFragmentViewController.UpdateWithdrawMoney(money,TextUtils.isEmpty(edittextNote.getText().toString().trim()) ? "" : edittextNote.getText().toString().trim(),body.getResult()));
                        mController.onNextPage(2);
                    }
                }else{
                    // A missing or unsuccessful body is passed, with its error body and request,
                    // to the session-expiry check.
                    ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
                }

            }

            @Override
            public void onFailure(Call<CheckUserResponseModel> call, Throwable t) {
                if (mActivity != null) {
                    // Dialog hiding and failure handling run through the activity, so with no
                    // activity attached nothing is shown.
                    mActivity.runOnUiThread(() ->  {
                        DialogHelper.hideLoadingDialog();
                        ServiceUtils.handleFailure(getActivity(),t.getMessage());
                    });
                }
            }
        });
    }

    /**
     * Marker event with no fields; posting it makes this screen reread the selected bank from
     * WithdrawHelper.
     */
    public static class  SelectBankEvent{

    }


}

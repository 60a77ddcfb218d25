/*
 * Shows one saved bank account and lets the user delete it. newInstance puts a BankAccountModel
 * into the arguments under "bankData", and onCreate reads it back. onActivityCreated fills the
 * bound views from that model. The delete button opens a confirmation dialog. OK calls
 * WalletService.deleteAccount with the account's bank id. On success, the host's
 * AccountDetailListener is told and an InfoActivity.UpdateBankEvent is posted on RxBus. The host
 * activity saved in onAttach is used to run the callbacks on the UI thread.
 */
package com.calmeria.boonterm.wallet.setting.addBankAccount.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.fragment.BaseFragment;
import com.calmeria.boonterm.wallet.custom.ui.ButtonOrange;
import com.calmeria.boonterm.wallet.custom.ui.ButtonRed;
import com.calmeria.boonterm.wallet.custom.ui.OnSingleClickListener;
import com.calmeria.boonterm.wallet.main_new.profile.info.InfoActivity;
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.wallet.WalletService;
import com.calmeria.boonterm.wallet.service.wallet.bean.DeleteAccountResponse;
import com.calmeria.boonterm.wallet.setting.addBankAccount.model.BankAccountModel;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankAccountDetailFragmentViewController extends BaseFragment {

  @BindView(R.id.ic_logo)
  AdjustableImageView icLogo;
  @BindView(R.id.textview_account_name)
  TextView textviewAccountName;
  @BindView(R.id.textview_account_number)
  TextView textviewAccountNumber;
  @BindView(R.id.textview_account_status)
  TextView textviewAccountStatus;
  @BindView(R.id.btn_confirm)
  ButtonOrange btnConfirm;
  @BindView(R.id.btn_delete)
  ButtonRed btnDelete;

  /**
   * Set only in onCreate from the arguments. onActivityCreated reads it without a null check, so
   * the fragment must be built through newInstance.
   */
  private BankAccountModel bankAccountModel;
  /**
   * Optional. When it is null, a successful delete still posts the bus event, but no callback
   * runs.
   */
  private AccountDetailListener mListener;

  public void setListener(AccountDetailListener mListener) {
    this.mListener = mListener;
  }

  /**
   * The model goes into the arguments Bundle rather than a field, so a fragment that the framework
   * recreates still finds it under the same "bankData" key.
   */
  public static BankAccountDetailFragmentViewController newInstance(BankAccountModel bankData) {
    BankAccountDetailFragmentViewController controller = new BankAccountDetailFragmentViewController();
    Bundle args = new Bundle();
    args.putParcelable("bankData", bankData);
    controller.setArguments(args);
    return controller;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    bankAccountModel = getArguments().getParcelable("bankData");
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // mActivity stays unset if the context is not an Activity, and the network callbacks below
    // then skip their UI-thread work.
    if (context instanceof Activity) {
      this.mActivity = (Activity) context;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // A clickable root consumes touches, so they do not fall through to views beneath this
    // fragment.
    View view = super.onCreateView(inflater, container, savedInstanceState);
    view.setClickable(true);
    return view;
  }

  @Override
  public View onCreateContentView(LayoutInflater inflater, ViewGroup contentContainer,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_add_account_account_detail, contentContainer, false);
  }

  @Override
  public void onContentViewCreated(View contentView, Bundle savedInstanceState) {
    super.onContentViewCreated(contentView, savedInstanceState);
    // Has to run before onActivityCreated, which uses every bound view.
    ButterKnife.bind(this, contentView);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // The logo loads only for a non-empty URL. A failed load shows R.drawable.ic_bank, and an
    // empty URL leaves the layout's own image.
    if (!TextUtils.isEmpty(bankAccountModel.getBankLogo())) {
      Glide.with(getContext()).load(bankAccountModel.getBankLogo()).error(R.drawable.ic_bank)
          .into(icLogo);
    }

    // Each line puts a fixed label in front of the model value. The status uses the model's
    // getAccountStatusStr string.
    textviewAccountName.setText("ชื่อบัญชี : " + bankAccountModel.getBankAccountName());
    textviewAccountNumber.setText("เลขที่บัญชี : " + bankAccountModel.getBankAccountNumber());
    textviewAccountStatus.setText("สถานะ : " + bankAccountModel.getAccountStatusStr());

    // This screen offers deletion only: the confirm button is hidden and the delete button is
    // shown.
    btnConfirm.setVisibility(View.GONE);
    btnDelete.setVisibility(View.VISIBLE);
    btnDelete.setContent(getString(R.string.text_message_delete), new OnSingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        // The delete request starts only from the dialog's OK. Cancel does nothing and leaves the
        // account as it is.
        DialogHelper.showAlertDialogTwoWay(mActivity, mActivity
            .getResources().getString(R.string.text_dialog_title), mActivity.getResources().getString(R.string.delete_bank), new DialogHelper.AlertDialogCallback() {
          @Override
          public void onClickOK() {
            onClickDelete();
          }

          @Override
          public void onClickCancel() {

          }
        });
      }
    });
  }

  /**
   * Maps a numeric status to a string resource: 0 gives success, 1 gives in progress and 2 gives
   * fail. Any other value, for example 5, gives an empty string.
   */
  private String getAcciountStatus(int accountStatus){
    switch (accountStatus){
      case 0:
        return getString(R.string.text_account_status_success);

      case 1:
        return getString(R.string.text_account_status_inprogress);

      case 2:
        return getString(R.string.text_account_status_fail);


      default:
        return "";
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

  /**
   * Shows the loading dialog, then sends the delete request asynchronously through a session-aware
   * WalletService, keyed by the model's bank id.
   */
  private void onClickDelete() {
    DialogHelper.showLoadingDialog(getActivity());

    ServiceGenerator.createServiceWithSession(WalletService.class)
        .deleteAccount(bankAccountModel.getBankId())
        .enqueue(new Callback<DeleteAccountResponse>() {
          @Override
          public void onResponse(Call<DeleteAccountResponse> call,
              Response<DeleteAccountResponse> response) {

            // The loading dialog is hidden for every HTTP response, successful or not, as long as
            // mActivity is set.
            if (mActivity != null)
              mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  DialogHelper.hideLoadingDialog();
                }
              });

            // Retrofit gives a null body for non-2xx responses, so both a null body and
            // isSuccess() == false go to the session check.
            DeleteAccountResponse deleteResponse = response.body();

            if (deleteResponse != null && deleteResponse.isSuccess()) {
              // The listener call and the RxBus event both run on the UI thread, and only after
              // the server reports success.
              mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  if (mListener != null)
                    mListener.onClickDelete(bankAccountModel);

                  RxBus.getInstance().send(new InfoActivity.UpdateBankEvent());
                }
              });
            } else {
              // Passes the error body and the original request to ServiceUtils.checkSessionExpire,
              // which decides how to react.
              ServiceUtils.checkSessionExpire(getActivity(), response.errorBody(), call.request());
            }
          }

          @Override
          public void onFailure(Call<DeleteAccountResponse> call, Throwable e) {

            // A network or parsing failure hides the loading dialog and passes the exception
            // message to ServiceUtils.handleFailure on the UI thread.
            if (mActivity != null)
              mActivity.runOnUiThread(() -> {
                DialogHelper.hideLoadingDialog();
                ServiceUtils.handleFailure(getActivity(), e.getMessage());
              });

          }
        });


  }

  /**
   * Implemented by the host so it learns which model was deleted. It is called only after a
   * successful delete response.
   */
  public interface AccountDetailListener {
    void onClickDelete(BankAccountModel bankAccountModel);
  }
}

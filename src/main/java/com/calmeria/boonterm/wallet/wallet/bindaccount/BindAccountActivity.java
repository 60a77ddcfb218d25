/*
 * Runs a step-by-step bind-account flow in R.id.content, using countFragment both as the current
 * step and as the index into the title array. Step 0 shows the shop list; a fragment callback at
 * step 0 stores the chosen shop and shows its detail fragment on the back stack. A callback at
 * step 1 sends a confirm request built from that stored shop and the saved phone number. On
 * success it opens the history detail as a slip and finishes; otherwise it shows the server error
 * or checks for an expired session. Back presses lower the step and pop the back stack together,
 * so the title stays in step with the visible fragment.
 */
package com.calmeria.boonterm.wallet.wallet.bindaccount;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.BaseActivity;
import com.calmeria.boonterm.wallet.main.ApplicationConfigData;
import com.calmeria.boonterm.wallet.main_new.history.NewHistoryDetailActivity;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.wallet.WalletService;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.utility.FragmentHelper;
import com.calmeria.boonterm.wallet.wallet.bindaccount.request.RequestBindAccountBmkModel;
import com.calmeria.boonterm.wallet.wallet.bindaccount.response.ResponseBmkConfirmModel;
import com.calmeria.boonterm.wallet.wallet.bindaccount.response.ShopBmk;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BindAccountActivity extends BaseActivity implements ListBindAccountFragment.OnFragmentInteractionListener {
    @BindView(R.id.textview_title)
    TextView textviewTitle;
    @BindView(R.id.btn_close)
    ImageView btnBack;

    private Fragment fragment;
    private ShopBmk mShopBmk;
    /**
     * countFragment indexes this array, so the counter must stay between 0 and 2.
     */
    private String[] title;
    /**
     * 0 means the list is showing and 1 means the detail is showing; each increment has a matching
     * back-stack entry.
     */
    private int countFragment = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_account);
        ButterKnife.bind(this);

        title = new String[3];
        title[0] = "ร้านค้าที่ผูกบัญชี";
        title[1] = "รายละเอียด";
        title[2] = "ยืนยันตัวตน";

        textviewTitle.setText(title[0]);
        countFragment = 0;

        // The list fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the fragments itself. Only the counter is read back from the bundle so
        // that the title matches again, and the fragment field stays null in that case.
        if (savedInstanceState == null) {
            fragment = new ListBindAccountFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.content, fragment)
                    .commit();
        } else {
            countFragment = savedInstanceState.getInt("countFragment", 0);
            textviewTitle.setText(title[countFragment]);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that the title index survives recreation.
        outState.putInt("countFragment", countFragment);
    }

    @OnClick(R.id.btn_close)
    public void onClickBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        FragmentHelper.getLastFragmentManagerWithBack(getSupportFragmentManager());

        // At step 0 the list is not on the back stack, so the default back closes the activity. At
        // step 1 the title is rolled back first, and then super pops the "detail" transaction,
        // which brings the list back.
        if (countFragment == 0) {
            super.onBackPressed();
        } else {
            countFragment--;
            textviewTitle.setText(title[countFragment]);
            super.onBackPressed();
        }
    }

    @Override
    public void onFragmentInteraction(int position, ShopBmk model) {

        // A callback at any other step is ignored. For example, the first call moves the step from
        // 0 to 1 and shows the detail, and the next call from the detail fragment sends the
        // confirm request.
        if (countFragment == 0) {
            countFragment++;
            textviewTitle.setText(title[countFragment]);
            mShopBmk = model;
            // addToBackStack lets back return to the list, and it matches the decrement in
            // onBackPressed.
            getSupportFragmentManager().beginTransaction().replace(R.id.content, BindAccountDetailFragment.newInstance(model))
                    .addToBackStack("detail").commit();
        } else if (countFragment == 1) {
            confirm();
        }

    }

    private void confirm() {
        RequestBindAccountBmkModel model = new RequestBindAccountBmkModel();
        model.setMobilePhoneNo(ApplicationConfigData.prefs().getTelephone());
        // This relies on mShopBmk having been set by a step-0 callback in this same instance,
        // because the field is not saved in the bundle.
        model.setRefKey(mShopBmk.getRefKey());
        model.setAmount(mShopBmk.getAmount());

        // The loading dialog is shown before the call is enqueued, and every callback branch below
        // hides it.
        DialogHelper.showLoadingDialog(BindAccountActivity.this);
        ServiceGenerator.createServiceWithSession(WalletService.class)
                .withdrawBewalletConfirm(model)
                .enqueue(new Callback<ResponseBmkConfirmModel>() {
                    @Override
                    public void onResponse(Call<ResponseBmkConfirmModel> call, Response<ResponseBmkConfirmModel> response) {
                        ResponseBmkConfirmModel model = response.body();
                        // There are three outcomes. A successful body opens the slip. A body
                        // marked unsuccessful shows its result code and error description. No body
                        // at all, which Retrofit returns for non-2xx replies, passes the error
                        // body to the session-expiry check.
                        if (model != null && model.isSuccess()) {
                            DialogHelper.hideLoadingDialog();

                            Intent intent = new Intent(BindAccountActivity.this, NewHistoryDetailActivity.class);
                            intent.putExtra("slip", true);
                            startActivity(intent);
                            // The activity finishes so that back from the slip does not return
                            // into this flow.
                            finish();

                        } else if (model != null) {
                            DialogHelper.hideLoadingDialog();
                            DialogHelper.showAlertDialog(BindAccountActivity.this, model.getResultCode(), model.getErrorDescription(), null);
                        } else {
                            DialogHelper.hideLoadingDialog();
                            ServiceUtils.checkSessionExpire(BindAccountActivity.this, response.errorBody(), call.request());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBmkConfirmModel> call, Throwable t) {
                        // This is reached when the request fails before any response, such as on a
                        // network error.
                        DialogHelper.hideLoadingDialog();
                        ServiceUtils.handleFailure(BindAccountActivity.this, t.getMessage());
                    }
                });
    }
}

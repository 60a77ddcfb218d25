/*
 * Runs a four-step identity-verification form inside a ViewPager. onCreate binds the views and
 * calls get, which fetches the user's KYC data through KycService and, on success, builds
 * FragmentPageKycAdapter from the returned UserKycModel. Step fragments report through
 * onFragmentInteraction with a target page and an updated model; the activity stores that model in
 * saveKycModel, pushes it back into the adapter and redraws the step with showSetpView. mPage is
 * the shared step index: fragments move it forward, back presses move it back one step, and a back
 * press on step 0 asks for confirmation before finishing.
 */
package com.calmeria.boonterm.wallet.kycdata;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.custom.BaseActivity;
import com.calmeria.boonterm.wallet.custom.ui.ViewPagerCustom;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.kyc.KycService;
import com.calmeria.boonterm.wallet.service.login.bean.UserInformationResponse;
import com.calmeria.boonterm.wallet.service.login.bean.UserKycModel;
import com.calmeria.boonterm.wallet.utility.DialogHelper;
import com.calmeria.boonterm.wallet.utility.Utils;
import com.kofigyan.stateprogressbar.StateProgressBar;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the fragment listener so the step fragments, not the activity, decide when to move
 * forward and with what data.
 */
public class NewKycActivity extends BaseActivity implements KycPersonalFragment.OnFragmentInteractionListener{


    private FragmentPageKycAdapter adapter;


    String[] descriptionData = {"Details", "Status", "Photo", "Confirm"};
    /**
     * Zero-based index of the current step, from 0 to 3. It serves as both the ViewPager item and
     * the progress-bar state, so 0 maps to StateNumber.ONE.
     */
    int mPage = 0;

    /**
     * Starts as an empty model. get replaces it with the server result, and each fragment callback
     * replaces it with that fragment's model.
     */
    private UserKycModel saveKycModel = new UserKycModel();

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.textTilte)
    TextView textTilte;

    @BindView(R.id.state_progress_bar_id)
    StateProgressBar stateProgressBar;

    @BindView(R.id.view_pager)
    ViewPagerCustom viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_kyc);
        ButterKnife.bind(this);
        // The step-0 title is shown right away, before the data request returns.
        textTilte.setText("ข้อมูลบัตรประชาชน");

        toolbar.setNavigationIcon(R.drawable.ic_back_black);
        // The toolbar arrow goes through onBackPressed, so it follows the same step-back and
        // exit-confirmation rules as the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        get();

    }

    /**
     * Shows a loading dialog and enqueues the request asynchronously. Every outcome must hide that
     * dialog, which is why each branch below calls hideLoadingDialog.
     */
    private void get() {
        try {
            DialogHelper.showLoadingDialog(NewKycActivity.this);
            Call<UserInformationResponse> call = ServiceGenerator.kycServiceReq(KycService.class).getData();
            call.enqueue(new Callback<UserInformationResponse>() {
                @Override
                public void onResponse(Call<UserInformationResponse> call, Response<UserInformationResponse> response) {
                    UserInformationResponse model = response.body();
                    DialogHelper.hideLoadingDialog();
                    // A null body, which Retrofit returns for non-2xx responses, and a body whose
                    // success flag is false both show the same generic retry alert.
                    if (model != null && model.isSuccess()) {
                        try {
                            UserKycModel resultMember = model.getResult().getResultMember();
                            // Sets the default locale of the whole process to Thai before the step
                            // fragments are created, so later locale-dependent formatting anywhere
                            // in the app uses it.
                            Locale local = new Locale("th","TH");
                            Locale.setDefault(local);
                            saveKycModel = resultMember;
                            adapter = new FragmentPageKycAdapter(getSupportFragmentManager() , saveKycModel);
                            // A limit equal to the page count keeps every step fragment alive, so
                            // their views are not destroyed when the user moves between steps.
                            viewPager.setOffscreenPageLimit(adapter.getCount());
                            viewPager.setAdapter(adapter);

                            // mPage is still 0 at this point, so the form opens on the first step.
                            showSetpView();

                        } catch (Exception e) {
                            DialogHelper.hideLoadingDialog();
                            e.getMessage();
                            DialogHelper.showAlertDialog(NewKycActivity.this, getString(R.string.text_dialog_title), e.getMessage(), null);
                        }

                    } else {
                        DialogHelper.showAlertDialog(NewKycActivity.this,getString(R.string.text_dialog_title), "กรุณาลองใหม่อีกครั้ง", null);
                        runOnUiThread(DialogHelper::hideLoadingDialog);
                    }
                }

                // Transport failures, such as no network or a timeout, show the throwable's
                // message.
                @Override
                public void onFailure(Call<UserInformationResponse> call, Throwable t) {

                    DialogHelper.showAlertDialogTwoWay(NewKycActivity.this, getString(R.string.text_dialog_title), t.getMessage(), null);
                    runOnUiThread(DialogHelper::hideLoadingDialog);
                }
            });
        } catch (Exception e) {
            e.getMessage();
        }
    }


    /**
     * Maps mPage to a title, a progress-bar state and a smooth pager scroll. Values outside 0–3
     * match no case, so nothing changes.
     */
    private void showSetpView() {

        switch (mPage) {
            case 0:
                textTilte.setText("ข้อมูลบัตรประชาชน");
                stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);
                viewPager.setCurrentItem(mPage, true);

                break;
            case 1:
                stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.TWO);
                textTilte.setText("ข้อมูลการติดต่อ");
                viewPager.setCurrentItem(mPage, true);

                break;
            case 2:
                textTilte.setText("ข้อมูลที่ทำงาน");
                stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.THREE);
                viewPager.setCurrentItem(mPage, true);

                break;
            case 3:
                textTilte.setText("ข้อมูลส่วนบุคคล");
                stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.FOUR);
                viewPager.setCurrentItem(mPage, true);

                break;

        }

    }

    /**
     * position is the step to show. For example, the page-1 fragment passing 2 moves the pager to
     * item 2 and the progress bar to THREE. adapter is only set after a successful fetch, so this
     * callback expects get to have succeeded.
     */
    @Override
    public void onFragmentInteraction(int position , UserKycModel _model) {

        // Hides the keyboard first so it does not stay over the next page.
        Utils.hideKeyboard(this);
        mPage = position;
        saveKycModel = _model;
        // Pushes the latest model into the adapter so the other pages work from the same data.
        adapter.updateKyc(saveKycModel);
        showSetpView();

    }

    /**
     * Does not call super, so the system back button never closes the activity directly. For
     * example, pressing back on step 2 sets mPage to 1 and shows step TWO, and mPage never drops
     * below 0 because step 0 opens the exit dialog instead.
     */
    @Override
    public void onBackPressed() {

        if (mPage == 0) {
            onClickBack();
        } else {
            mPage--;

            switch (mPage) {
                case 0:
                    textTilte.setText("ข้อมูลบัตรประชาชน");
                    stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);
                    viewPager.setCurrentItem(mPage, true);

                    break;
                case 1:
                    stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.TWO);
                    textTilte.setText("ข้อมูลการติดต่อ");
                    viewPager.setCurrentItem(mPage, true);

                    break;
                case 2:
                    textTilte.setText("อาชีพ");
                    stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.THREE);
                    viewPager.setCurrentItem(mPage, true);

                    break;
                case 3:
                    textTilte.setText("ข้อมูลส่วนบุคคล");
                    stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.FOUR);
                    viewPager.setCurrentItem(mPage, true);

                    break;
            }

        }
    }

    /**
     * Asks the user to confirm leaving. Only OK finishes the activity, and Cancel leaves the
     * current step and data as they are.
     */
    public void onClickBack() {

        DialogHelper.showAlertDialogTwoWay(this,
                "ออกจากการยืนยันตัวตน",
                "คุณต้องการออกจากการยืนยันตัวตนใช่หรือไม่?", new DialogHelper.AlertDialogCallback() {
                    @Override
                    public void onClickOK() {

                        finish();

                    }

                    @Override
                    public void onClickCancel() {

                    }
                });

    }

    /**
     * Swaps the fragment in the container without adding a back-stack entry, so the replaced
     * fragment cannot be restored by popping.
     */
    public void replaceFragment(Fragment fragment, int container) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.replace(container, fragment).commit();
    }

    /**
     * Records the transaction on the back stack under TAG, so popping that entry restores the
     * fragment it replaced.
     */
    public void replaceFragmentWithAnimation(Fragment fragment, int container, String TAG) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(container, fragment);
        fragmentTransaction.addToBackStack(TAG);
        fragmentTransaction.commit();
    }


}

/*
 * Shows the player's remaining play count for one campaign and sends the player on to inviting,
 * sharing or playing. The campaign response arrives in the launching intent, and its id goes with
 * each server call. role holds the count returned by get_role and gates the start button. Coming
 * back to the foreground calls get_role again; a return from the share chooser calls updateRole,
 * which on success calls get_role to refresh the count. Each network call hides the start button
 * behind a spinner until the reply or failure arrives, and destruction posts an update event on
 * the RxBus.
 */
package com.calmeria.boonterm.wallet.main_new.home.campaign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.main_new.NewMainActivity;
import com.calmeria.boonterm.wallet.rxjava.RxBus;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.campaign.CampaignService;
import com.calmeria.boonterm.wallet.service.campaign.bean.CheckCampaignsResponse;
import com.calmeria.boonterm.wallet.service.campaign.bean.FriendCampaignsResponse;
import com.calmeria.boonterm.wallet.service.campaign.bean.FriendObject;
import com.calmeria.boonterm.wallet.service.campaign.bean.RoleCampaignsResponse;
import com.calmeria.boonterm.wallet.service.campaign.bean.RoleObject;
import com.calmeria.boonterm.wallet.utility.DialogHelper;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener, so one onClick switch keyed by view id handles all four views
 * registered in onCreate.
 */
public class ChaineseNewYearCampaignActivity extends Activity implements View.OnClickListener{

    @BindView(R.id.wallet_invite_relative)
    View invite_relative;
    @BindView(R.id.start_game_button)
    View start_game_button;
    @BindView(R.id.wallet_share_relative)
    View share_relative;
    @BindView(R.id.chanceNum)
    TextView chanceNum;
    @BindView(R.id.btn_back_cny)
    View btn_back_cny;
    @BindView(R.id.loading)
    ProgressBar loading;

    /**
     * Campaign data from the caller; its result data id is sent with every server request, and the
     * same object is forwarded to the invite and game screens.
     */
    private CheckCampaignsResponse campaignsData;


    /**
     * role is the play count last returned by the server, and 0 blocks the start button. It is
     * reset to 0 on every server reply before parsing, so an error reply leaves the player unable
     * to start, while a network failure keeps the previous value.
     */
    private int role = 0,countFriend;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chainese_new_year_campaign);
        ButterKnife.bind(this);

        // getExtras() is dereferenced directly, so the launching intent must carry the
        // CheckCampaignsResponse under its class name, the same key this screen uses when starting
        // the invite and game screens.
        campaignsData = (CheckCampaignsResponse) getIntent().getExtras().getSerializable(CheckCampaignsResponse.class.getName());


        start_game_button.setOnClickListener(this);
        invite_relative.setOnClickListener(this);
        share_relative.setOnClickListener(this);
        btn_back_cny.setOnClickListener(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the shown count is fetched again each time the player comes
        // back, for example after playing in GiftShakeActivity.
        get_role();
    }

    private void get_role(){
        // The start button stays hidden while the request runs, so it cannot be tapped against a
        // role value that is about to change.
        loading.setVisibility(View.VISIBLE);
        start_game_button.setVisibility(View.GONE);

        RoleObject roleObject = new RoleObject();
        roleObject.setCampaignsId(campaignsData.getResult().getData().getId());
        ServiceGenerator.createServiceWithSession(CampaignService.class).get_role(roleObject).enqueue(new Callback<RoleCampaignsResponse>() {
            @Override
            public void onResponse(Call<RoleCampaignsResponse> call, Response<RoleCampaignsResponse> response) {
                // Display and role are cleared before the reply is checked, so only a successful
                // result code restores a nonzero count.
                chanceNum.setText("0");
                role = 0;
                loading.setVisibility(View.GONE);
                start_game_button.setVisibility(View.VISIBLE);
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    try {
                        // Only result code "0000" leads to reading the role; "9008" hands the
                        // message to ServiceUtils.isExprie, and any other code shows the server
                        // message in an alert.
                        if (response.body().getResultCode().equals("0000")) {
                            RoleCampaignsResponse roleCampaignsResponse = response.body();
                            role = roleCampaignsResponse.getResult().getRole();
                            getRoleNum(role);

                        } else if (response.body().getResultCode().equals("9008")) {
                            ServiceUtils.isExprie(ChaineseNewYearCampaignActivity.this, response.body().getMessage());
                        } else {
                            DialogHelper.showAlertDialog(ChaineseNewYearCampaignActivity.this, getResources().getString(R.string.text_dialog_title), response.body().getMessage(), null);
                        }
                    } catch (Exception e) {
                        // A null body or null result code throws inside the try; the exception is
                        // only printed, so the user sees a count of 0 and no dialog.
                        e.printStackTrace();
                    }
                } else if (response.code() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    ServiceUtils.isServerError(ChaineseNewYearCampaignActivity.this);
                } else {
                    // For status codes other than 200 and 500, the bare status number is the alert
                    // text, e.g. a 404 reply shows "404".
                    DialogHelper.showAlertDialog(ChaineseNewYearCampaignActivity.this, getResources().getString(R.string.text_dialog_title), String.valueOf(response.code()), null);
                }
            }

            @Override
            public void onFailure(Call<RoleCampaignsResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);
                start_game_button.setVisibility(View.VISIBLE);
                // Transport failures end here without touching role, so the count and start gate
                // keep their previous values.
                ServiceUtils.handleFailure(ChaineseNewYearCampaignActivity.this, t.getMessage());
            }
        });
    }

    private void getRoleNum(int role) {
        // Concatenating with an empty string turns the count into text, e.g. 3 becomes "3".
        chanceNum.setText(role+"");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.wallet_invite_relative:
                Intent intent = new Intent(getApplication(), CnyInviteActivity.class);
                intent.putExtra(CheckCampaignsResponse.class.getName(), campaignsData);
                startActivity(intent);
                break;
            case R.id.wallet_share_relative:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "เซียมซีเสี่ยงโชค เพียงทำมือโบกๆก็มีสิทธิ์ได้รับเงินฟรีกลับไป แจกจริง แจกทุกวัน!! แชร์หรือชวนเพื่อนรับสิทธิ์โบกเพิ่มทันที! ยิ่งแชร์มากยิ่งมีสิทธิ์มาก!!\n" +
                        "#BeWallet \n https://play.google.com/store/apps/details?id=com.calmeria.boonterm.wallet");
                // The chooser is started for a result under request code 999 so onActivityResult
                // can recognise the return from sharing.
                startActivityForResult(Intent.createChooser(sendIntent, "Share link!"), 999);
                break;
            case R.id.start_game_button:
                // Only a positive count opens the game; a count of 0 shows a fixed alert instead.
                if(role>0){
                    Intent intent2 = new Intent(getApplication(), GiftShakeActivity.class);
                    intent2.putExtra(CheckCampaignsResponse.class.getName(), campaignsData);
                    startActivity(intent2);
                }else {
                    DialogHelper.showAlertDialog(ChaineseNewYearCampaignActivity.this, getResources().getString(R.string.text_dialog_title), "จำนวนสิทธิ์ของคุณหมดแล้ว", null);
                }

                break;
            case R.id.btn_back_cny:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, not resultCode, so updateRole runs whenever the share
        // chooser returns, whether or not anything was shared.
        if (requestCode == 999) {
            updateRole();
        }
    
    }
    /**
     * Reports a share to the server for this campaign. Its reply handling mirrors get_role, except
     * it never resets role, and a success code shows a fixed alert and then reloads the count.
     */
    private void updateRole(){
        loading.setVisibility(View.VISIBLE);
        start_game_button.setVisibility(View.GONE);
        FriendObject friendObject = new FriendObject();
        friendObject.setCampaignsId(campaignsData.getResult().getData().getId());
        ServiceGenerator.createServiceWithSession(CampaignService.class).updateRole(friendObject).enqueue(new Callback<FriendCampaignsResponse>() {
            @Override
            public void onResponse(Call<FriendCampaignsResponse> call, Response<FriendCampaignsResponse> response) {
                loading.setVisibility(View.GONE);
                start_game_button.setVisibility(View.VISIBLE);
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    try {
                        if (response.body().getResultCode().equals("0000")) {
                            DialogHelper.showAlertDialog(ChaineseNewYearCampaignActivity.this, getResources().getString(R.string.text_dialog_title), "คุณได้รับ 1 สิทธิ์", null);
                            // Reloading from the server, rather than changing role locally, keeps
                            // the shown count equal to the server's value.
                            get_role();
                        } else if (response.body().getResultCode().equals("9008")) {
                            ServiceUtils.isExprie(ChaineseNewYearCampaignActivity.this, response.body().getMessage());
                        } else {
                            DialogHelper.showAlertDialog(ChaineseNewYearCampaignActivity.this, getResources().getString(R.string.text_dialog_title), response.body().getMessage(), null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (response.code() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    ServiceUtils.isServerError(ChaineseNewYearCampaignActivity.this);
                } else {
                    DialogHelper.showAlertDialog(ChaineseNewYearCampaignActivity.this, getResources().getString(R.string.text_dialog_title), String.valueOf(response.code()), null);
                }
            }

            @Override
            public void onFailure(Call<FriendCampaignsResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);
                start_game_button.setVisibility(View.VISIBLE);
                ServiceUtils.handleFailure(ChaineseNewYearCampaignActivity.this, t.getMessage());
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sent on every destroy, including the path through finish() from the back button, so
        // subscribers to UpdateUserData are notified each time this screen closes.
        RxBus.getInstance().send(new NewMainActivity.UpdateUserData());
    }
}

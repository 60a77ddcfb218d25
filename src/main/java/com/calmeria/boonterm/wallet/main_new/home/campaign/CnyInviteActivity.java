/*
 * Shows the friend list for one campaign and lets the user send requests to friends, either by
 * typing a phone number or from a row's button. onCreate reads the campaign from the intent
 * extras, and every request below takes the campaign id from that object. get_friendLists fills
 * arrFriendListsObject through CustomAdapter. A row's button calls updateFriend, and pressing OK
 * on its success dialog reloads the list. Each request shows the loading overlay before it is
 * sent, and its Retrofit callback hides the overlay again when the call ends.
 */
package com.calmeria.boonterm.wallet.main_new.home.campaign;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calmeria.boonterm.wallet.R;
import com.calmeria.boonterm.wallet.lib.ImageUtil;
import com.calmeria.boonterm.wallet.service.ServiceGenerator;
import com.calmeria.boonterm.wallet.service.ServiceUtils;
import com.calmeria.boonterm.wallet.service.campaign.CampaignService;
import com.calmeria.boonterm.wallet.service.campaign.bean.CheckCampaignsResponse;
import com.calmeria.boonterm.wallet.service.campaign.bean.CheckFriendCampaignsResponse;
import com.calmeria.boonterm.wallet.service.campaign.bean.FriendCampaignsResponse;
import com.calmeria.boonterm.wallet.service.campaign.bean.FriendListsObject;
import com.calmeria.boonterm.wallet.service.campaign.bean.FriendObject;
import com.calmeria.boonterm.wallet.service.campaign.songkran.Option;
import com.calmeria.boonterm.wallet.utility.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CnyInviteActivity extends Activity implements View.OnClickListener{

    /**
     * Shared by the activity and the adapter: get_friendLists and setData both assign it, and
     * while it is null the list shows zero rows.
     */
    private List<FriendListsObject> arrFriendListsObject;
    @BindView((R.id.listView))
    ListView listView;
    @BindView(R.id.phone_edit_box)
    EditText phone_edit_box;
    @BindView(R.id.ask_chance)
    View ask_chance;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(R.id.btn_back_cny)
    View btn_back_cny;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    /**
     * Set once in onCreate; every request reads getResult().getData().getId() from it, so it must
     * be filled before any API call runs.
     */
    private CheckCampaignsResponse campaignsData;
    /**
     * Holds only the button of the most recently built row, because each getView call overwrites
     * it.
     */
    private View send_role;
    /**
     * Created with the activity's field initializers and reused on every reload, so a reload only
     * swaps its list through setData.
     */
    CustomAdapter customAdapter = new CustomAdapter();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cny_invite); // layout
        // Must come after setContentView, because the bound views are looked up in the inflated
        // layout; until it runs, the @BindView fields are null.
        ButterKnife.bind(this);

        // Must be read before get_friendLists below, which takes the campaign id from it.
        campaignsData = (CheckCampaignsResponse) getIntent().getExtras().getSerializable(CheckCampaignsResponse.class.getName());

        get_friendLists(); // API

        ask_chance.setOnClickListener(this);
        btn_back_cny.setOnClickListener(this);

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is cleared at once; the loading overlay shown by
                // get_friendLists marks progress instead.
                refresh.setRefreshing(false);
                get_friendLists(); // Reloads when data is pulled
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the two views registered in onCreate use this listener; any other id falls through
        // to default and does nothing.
        switch (v.getId()) {
           case R.id.btn_back_cny:
                finish();
                break;
            case R.id.ask_chance:
                checkFriend(); // API
                break;
            default:
                break;
        }
    }
    ////////// checkFriend get Data API ///////////
    private void checkFriend() {
        // Sends the campaign id and the trimmed phone box text to checkFriend; an empty box is
        // sent as an empty string, since nothing is checked here.
        loading.setVisibility(View.VISIBLE);
        FriendObject friendObject = new FriendObject();
        friendObject.setCampaignsId(campaignsData.getResult().getData().getId());
        friendObject.setFriendTel(phone_edit_box.getText().toString().trim());

        CampaignService cabpackService = ServiceGenerator.createServiceWithSession(CampaignService.class);
        Call<CheckFriendCampaignsResponse> call = cabpackService.checkFriend(friendObject);
        call.enqueue(new Callback<CheckFriendCampaignsResponse>() {
            @Override
            public void onResponse(Call<CheckFriendCampaignsResponse> call, Response<CheckFriendCampaignsResponse> response) {
                loading.setVisibility(View.GONE);
                // On HTTP 200 the body's result code decides the outcome: "0000" shows a fixed
                // success message, "9008" passes the server message to ServiceUtils.isExprie, and
                // any other code shows the server message. An exception thrown inside this block,
                // such as from a null body, is only printed, so no dialog appears.
                if (response.code() == 200) {
                    try {
                        if (response.body().getResultCode().equals("0000")) {
                            DialogHelper.showAlertDialog(CnyInviteActivity.this, getResources().getString(R.string.text_dialog_title), "ส่งคำขอสำเร็จ", null);
                        } else if (response.body().getResultCode().equals("9008")) {
                            ServiceUtils.isExprie(CnyInviteActivity.this, response.body().getMessage());
                        } else {
                            DialogHelper.showAlertDialog(CnyInviteActivity.this, getResources().getString(R.string.text_dialog_title), response.body().getMessage(), null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (response.code() == 500) {
                    ServiceUtils.isServerError(CnyInviteActivity.this);
                } else {
                    DialogHelper.showAlertDialog(CnyInviteActivity.this, getResources().getString(R.string.text_dialog_title), String.valueOf(response.code()), null);
                }
            }

            @Override
            public void onFailure(Call<CheckFriendCampaignsResponse> call, Throwable t) {
                // Network failures also hide the overlay, so it never stays covering the screen
                // after a failed call.
                loading.setVisibility(View.GONE);
                ServiceUtils.handleFailure(CnyInviteActivity.this, t.getMessage());
            }
        });
    }
    ///////// API get_countFriend get Data  with listView //////////
    private void get_friendLists() {
        // Builds an option list of two key/value pairs, listType = 1 and campaignsId = the
        // campaign id, and posts it with get_countFriend. It runs from onCreate, from
        // pull-to-refresh and from OK on updateFriend's success dialog.
        loading.setVisibility(View.VISIBLE);
        FriendObject friendObject = new FriendObject();
        List<Option> arrOption = new ArrayList<Option>();
        Option option = new Option();
        option.setKey("listType");
        option.setValue(1);
        arrOption.add(option);

        Option option1 = new Option();
        option1.setKey("campaignsId");
        option1.setValue(campaignsData.getResult().getData().getId());
        arrOption.add(option1);

        friendObject.setOption(arrOption);

        CampaignService cabpackService = ServiceGenerator.createServiceWithSession(CampaignService.class);
        Call<FriendCampaignsResponse> call = cabpackService.get_countFriend((friendObject));
        call.enqueue(new Callback<FriendCampaignsResponse>() {
            @Override
            public void onResponse(Call<FriendCampaignsResponse> call, Response<FriendCampaignsResponse> response) {
                loading.setVisibility(View.GONE);
                if (response.code() == 200) {
                    // Here result codes other than "0000" and "9008" show no dialog at all.
                    if (response.body().getResultCode().equals("0000")) {
                        try {
                            FriendCampaignsResponse friendListsResponse = response.body();
                            // setData on the next line assigns the same list to this field again
                            // and notifies the adapter; setAdapter then attaches the adapter to
                            // the ListView on each successful load.
                            arrFriendListsObject = friendListsResponse.getResult().getFriendLists();
                            customAdapter.setData(arrFriendListsObject);
                            listView.setAdapter(customAdapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // If reading the result throws, the rows already held are only
                            // redrawn.
                            customAdapter.notifyDataSetChanged();
                        }
                    } else if (response.body().getResultCode().equals("9008")) {
                        ServiceUtils.isExprie(CnyInviteActivity.this, response.body().getMessage());
                    }
                } else if (response.code() == 500) {
                    ServiceUtils.isServerError(CnyInviteActivity.this);
                } else {
                    DialogHelper.showAlertDialog(CnyInviteActivity.this, getResources().getString(R.string.text_dialog_title), String.valueOf(response.code()), null);
                }
            }

            @Override
            public void onFailure(Call<FriendCampaignsResponse> call, Throwable t) {
                loading.setVisibility(View.GONE);
                ServiceUtils.handleFailure(CnyInviteActivity.this, t.getMessage());
            }
        });
    }
    ///////// customAdapter for listView //////////
    class CustomAdapter extends BaseAdapter implements View.OnClickListener {
        /**
         * Stores the given list itself, with no copy, as the shared field and then asks the
         * ListView to redraw.
         */
        public void setData(List<FriendListsObject> model) {
            arrFriendListsObject = model;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list gives a count of zero, so the adapter can be attached before the first
            // response arrives.
            return arrFriendListsObject == null ? 0 : arrFriendListsObject.size();
        }

        @Override
        public FriendListsObject getItem(int position) {
            // Expects a position from 0 to size-1, as the ListView passes it.
            return arrFriendListsObject.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply its position.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each call inflates a new row from list_item_invite_cny_campaign.
            View v = getLayoutInflater().inflate(R.layout.list_item_invite_cny_campaign, null);

            ImageView imgprofile = (ImageView) v.findViewById(R.id.imgprofile);
            TextView txt_name = (TextView) v.findViewById(R.id.txt_name);
            TextView txt_tel = (TextView) v.findViewById(R.id.txt_tel);
            send_role = (Button) v.findViewById(R.id.send_role);

            try {
                // The image URL is the production_dowbload_url string resource with the friend's
                // picture path appended, so a resource value "X" and a path "p.png" give "Xp.png".
                // ImageUtil loads it into the circular view, with ic_user_orange also passed to
                // it.
                String urlImage = getString(R.string.production_dowbload_url) + getItem(position).getFriendPictures();
                ImageUtil.loadCircularImageDrawable(getApplicationContext(), urlImage, imgprofile, R.drawable.ic_user_orange);
                txt_name.setText(getItem(position).getFriendName());
                txt_tel.setText(getItem(position).getFriendTel());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The adapter itself handles the click, and the tag carries this row's
            // FriendListsObject, so the handler knows which friend was tapped.
            send_role.setOnClickListener(this);
            send_role.setTag(getItem(position));
            return v;
        }

        @Override
        public void onClick(View v) {
            // Reads the tapped friend from the button's tag and sends that friend's phone number
            // to updateFriend.
            FriendListsObject data = new FriendListsObject();
            FriendListsObject obje = (FriendListsObject) v.getTag();

            switch (v.getId()) {
                case R.id.send_role:
                    updateFriend(obje.getFriendTel()); // API
                    break;
            }

        }
    }
    ////////// updateFriend get Data API ///////////
    private void updateFriend(final String FriendTel) {
        // Sends the same request shape as checkFriend, but with the phone number from the tapped
        // row. After "0000", pressing OK reloads the list so the rows show the new state; Cancel
        // does nothing.
        loading.setVisibility(View.VISIBLE);
        FriendObject friendObject = new FriendObject();
        friendObject.setCampaignsId(campaignsData.getResult().getData().getId());
        friendObject.setFriendTel(FriendTel);

        CampaignService cabpackService = ServiceGenerator.createServiceWithSession(CampaignService.class);
        Call<CheckFriendCampaignsResponse> call = cabpackService.updateFriend(friendObject);
        call.enqueue(new Callback<CheckFriendCampaignsResponse>() {
            @Override
            public void onResponse(Call<CheckFriendCampaignsResponse> call, Response<CheckFriendCampaignsResponse> response) {
                loading.setVisibility(View.GONE);
                if (response.code() == 200) {
                    try {
                        if (response.body().getResultCode().equals("0000")) {
                            DialogHelper.showAlertDialog(CnyInviteActivity.this, getResources().getString(R.string.text_dialog_title), "ส่งคำขอสำเร็จ", new DialogHelper.AlertDialogCallback() {
                                    @Override
                                    public void onClickOK() {
                                        get_friendLists(); // API
                                    }
                                    @Override
                                    public void onClickCancel() {
                                    }
                                });
                        } else if (response.body().getResultCode().equals("9008")) {
                            ServiceUtils.isExprie(CnyInviteActivity.this, response.body().getMessage());
                        } else {
                            DialogHelper.showAlertDialog(CnyInviteActivity.this, getResources().getString(R.string.text_dialog_title), response.body().getMessage(), null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (response.code() == 500) {
                    ServiceUtils.isServerError(CnyInviteActivity.this);
                } else {
                    // The error branch hides the overlay and shows the HTTP status number.
                    loading.setVisibility(View.GONE);
                    DialogHelper.showAlertDialog(CnyInviteActivity.this, getResources().getString(R.string.text_dialog_title), String.valueOf(response.code()), null);
                }
            }

            @Override
            public void onFailure(Call<CheckFriendCampaignsResponse> call, Throwable t) {
                // Failure handling matches the other calls: hide the overlay, then pass the error
                // message to ServiceUtils.handleFailure.
                loading.setVisibility(View.GONE);
                ServiceUtils.handleFailure(CnyInviteActivity.this, t.getMessage());
            }
        });
    }

}

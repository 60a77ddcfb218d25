package com.calmeria.boonterm.wallet.service.campaign;

import com.calmeria.boonterm.wallet.service.campaign.bean.CashBackCampaignsResponse;
import com.calmeria.boonterm.wallet.service.campaign.bean.CashBackObject;
import com.calmeria.boonterm.wallet.service.campaign.bean.CheckCampaignsResponse;
import com.calmeria.boonterm.wallet.service.campaign.bean.CheckFriendCampaignsResponse;
import com.calmeria.boonterm.wallet.service.campaign.bean.FriendCampaignsResponse;
import com.calmeria.boonterm.wallet.service.campaign.bean.FriendObject;
import com.calmeria.boonterm.wallet.service.campaign.bean.RoleCampaignsResponse;
import com.calmeria.boonterm.wallet.service.campaign.bean.RoleObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Campaigns: the register-time cashback, and the in-app campaign (plays, gift shake, invited
 * friends).
 */
public interface CampaignService {

    /**
     * The campaign running now, if any (result.CampaignActive.status "1").
     */
    @GET("campaign/checkCampaign")
    Call<CheckCampaignsResponse> newCheckCampaign();

    /**
     * result.Cashback is 0 while the phone number has not received the campaign's cashback.
     */
    @GET("campaign/checkCashBack")
    Call<CheckCampaignsResponse> newCheckCashBack(@Query("telephone") String telephone, @Query("campaignId") String campaignId);

    /**
     * Gives the campaign's cashback to the phone number.
     */
    @POST("campaign/cashBack")
    Call<CheckCampaignsResponse> cashbackCampaign(@Query("telephone") String telephone, @Query("campaignId") String campaignId);

    /**
     * result.role is the number of plays the member has left.
     */
    @Headers("Content-Type:application/json")
    @POST("campaign/getRole")
    Call<RoleCampaignsResponse> get_role(@Body RoleObject roleObject);

    /**
     * Reports a share of the campaign, which earns the member one more play.
     */
    @Headers("Content-Type:application/json")
    @POST("campaign/updateRole")
    Call<FriendCampaignsResponse> updateRole(@Body FriendObject friendObject);

    /**
     * One play; result.cashBack is the amount won, 0 for none.
     */
    @Headers("Content-Type:application/json")
    @POST("campaign/getCashBack")
    Call<CashBackCampaignsResponse> get_cashback(@Body CashBackObject cashBackObject);

    /**
     * Invites the friend with phone number friendTel.
     */
    @Headers("Content-Type:application/json")
    @POST("campaign/checkFriend")
    Call<CheckFriendCampaignsResponse> checkFriend(@Body FriendObject friendObject);

    /**
     * The invited friends (result.friendLists) and their count.
     */
    @Headers("Content-Type:application/json")
    @POST("campaign/countFriend")
    Call<FriendCampaignsResponse> get_countFriend(@Body FriendObject friendObject);

    /**
     * Like checkFriend, for a friend already in the list.
     */
    @Headers("Content-Type:application/json")
    @POST("campaign/updateFriend")
    Call<CheckFriendCampaignsResponse> updateFriend(@Body FriendObject friendObject);
}

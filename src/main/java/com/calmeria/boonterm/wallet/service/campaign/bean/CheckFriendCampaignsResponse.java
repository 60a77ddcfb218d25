package com.calmeria.boonterm.wallet.service.campaign.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the invite-friend and update-friend calls. resultCode "0000" is success, "9008" an
 * expired session; message says why otherwise.
 */
public class CheckFriendCampaignsResponse {

    @SerializedName("resultCode")
    private String resultCode;
    @SerializedName("message")
    private String message;

    public String getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }
}

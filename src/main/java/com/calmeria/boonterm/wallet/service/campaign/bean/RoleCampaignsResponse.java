package com.calmeria.boonterm.wallet.service.campaign.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the campaign role call: the member's role in the campaign. resultCode "0000" is
 * success, "9008" an expired session; message says why otherwise.
 */
public class RoleCampaignsResponse {

    @SerializedName("resultCode")
    private String resultCode;
    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private RoleObject result;

    public String getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }

    public RoleObject getResult() {
        return result;
    }
}

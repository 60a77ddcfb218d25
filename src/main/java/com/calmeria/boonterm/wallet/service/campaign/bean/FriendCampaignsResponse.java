/*
 * Wraps the reply to a friend-campaign request: success, resultCode and errorDescription describe
 * the outcome, message carries extra text, and result holds a FriendObject. Only message has a
 * setter, so Gson alone fills the other fields.
 */
package com.calmeria.boonterm.wallet.service.campaign.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FriendCampaignsResponse implements Serializable {
    @SerializedName("success")
    private boolean success;

    @SerializedName("resultCode")
    private String resultCode;

    @SerializedName("errorDescription")
    private String errorDescription;

    @SerializedName("message")
    private String message;

    /**
     * Stays null when the JSON omits result.
     */
    @SerializedName("result")
    private FriendObject result;

    public boolean isSuccess() {
        return success;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public FriendObject getResult() {
        return result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

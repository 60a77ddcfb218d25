/*
 * Wraps the reply to a campaign check: success and resultCode report the outcome, errorDescription
 * explains a failure, and result holds the DataModel payload. Only getters exist, so Gson alone
 * fills the fields.
 */
package com.calmeria.boonterm.wallet.service.campaign.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckCampaignsResponse implements Serializable {
    @SerializedName("success")
    private boolean success;

    @SerializedName("resultCode")
    private String resultCode;

    @SerializedName("errorDescription")
    private String errorDescription;

    /**
     * Stays null when the JSON carries no result key.
     */
    @SerializedName("result")
    private DataModel result;

    public boolean isSuccess() {
        return success;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public DataModel getResult() {
        return result;
    }
}

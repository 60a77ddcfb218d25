/*
 * Wraps the server's reply to a campaign lookup: the common success flag, result code and error
 * texts, plus a result holding only the campaign.
 */
package com.calmeria.boonterm.wallet.service.wallet.bean;

import com.google.gson.annotations.SerializedName;

public class QueryCampaignResponseModel {

    @SerializedName("success")
    private boolean success;

    @SerializedName("resultCode")
    private String resultCode;

    @SerializedName("errorDescription")
    private String errorDescription;

    @SerializedName("developerMessage")
    private String developerMessage;

    /**
     * Null when the JSON lacks "result"; its campaign may also be null if that key is absent.
     */
    @SerializedName("result")
    private QueryCampaignResultModel result;


    public boolean isSuccess() {
        return success;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getDeveloperMessage() {
        return developerMessage;
    }

    public QueryCampaignResultModel getResult() {
        return result;
    }
}

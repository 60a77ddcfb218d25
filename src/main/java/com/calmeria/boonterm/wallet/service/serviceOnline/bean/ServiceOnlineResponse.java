/*
 * Response object of the online service catalogue request. It carries a success flag, a result
 * code, error text, a developer message and the list of top-level categories.
 */
package com.calmeria.boonterm.wallet.service.serviceOnline.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceOnlineResponse {
    @SerializedName("success") private boolean success;
    @SerializedName("resultCode") private String resultCode;
    @SerializedName("errorDescription") private String errorDescription;
    @SerializedName("developerMessage") private String developerMessage;
    /**
     * Left null when the JSON has no "result" key; getResult returns it unchanged.
     */
    @SerializedName("result") private List<ServiceOnlineResultModel> result;

    public ServiceOnlineResponse() {
    }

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

    public List<ServiceOnlineResultModel> getResult() {
        return result;
    }
}

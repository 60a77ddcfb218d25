/*
 * Envelope for the job list reply: a success flag, JobModel entries under "result", and a result
 * code with two error texts.
 */
package com.calmeria.boonterm.wallet.service.webview.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JobInfoResponse {

    @SerializedName("success")
    private boolean success;

    /**
     * Stays null when the reply carries no "result" key, so check for null before iterating.
     */
    @SerializedName("result")
    private List<JobModel> result;

    @SerializedName("resultCode")
    private String resultCode;

    @SerializedName("errorDescription")
    private String errorDescription;

    @SerializedName("developerMessage")
    private String developerMessage;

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

    public List<JobModel> getResult() {
        return result;
    }
}

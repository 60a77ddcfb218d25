/*
 * Envelope for the reply that carries one WebInfoData object under "result". It also holds the
 * success flag, a result code and two error texts.
 */
package com.calmeria.boonterm.wallet.service.webview.bean;

import com.google.gson.annotations.SerializedName;

public class WebInfoResponse {

    @SerializedName("success")
    private boolean success;

    /**
     * Unlike the country and job replies, this result is a single object, so Gson expects a JSON
     * object here, not an array.
     */
    @SerializedName("result")
    private WebInfoData result;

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

    public WebInfoData getResult() {
        return result;
    }
}

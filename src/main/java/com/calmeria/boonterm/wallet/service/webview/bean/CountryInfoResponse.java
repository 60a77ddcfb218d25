/*
 * Envelope for the country list reply: a success flag, the list of CountryModel entries under
 * "result", and a result code with two error texts.
 */
package com.calmeria.boonterm.wallet.service.webview.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountryInfoResponse {

    /**
     * A boolean keeps its default of false when the key is missing, so a reply without "success"
     * reads as failed.
     */
    @SerializedName("success")
    private boolean success;

    @SerializedName("result")
    private List<CountryModel> result;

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

    public List<CountryModel> getResult() {
        return result;
    }
}

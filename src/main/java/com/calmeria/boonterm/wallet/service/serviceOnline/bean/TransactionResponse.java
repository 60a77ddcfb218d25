/*
 * Response object whose result is a plain string. It has the same success, result code, error and
 * developer message fields as the catalogue response.
 */
package com.calmeria.boonterm.wallet.service.serviceOnline.bean;

import com.google.gson.annotations.SerializedName;

public class TransactionResponse {
    @SerializedName("success") private boolean success;
    @SerializedName("resultCode") private String resultCode;
    @SerializedName("errorDescription") private String errorDescription;
    @SerializedName("developerMessage") private String developerMessage;
    /**
     * Holds the result as text rather than an object, so Gson expects a JSON string here.
     */
    @SerializedName("result") private String result;

    public TransactionResponse() {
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

    public String getResult() {
        return result;
    }
}

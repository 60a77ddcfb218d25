/*
 * Wraps the server's reply to a transaction-history request: a success flag, result code and error
 * texts, plus a HistoryResultModel when the call returns data.
 */
package com.calmeria.boonterm.wallet.service.wallet.bean;

import com.google.gson.annotations.SerializedName;

public class HistoryResponseModel {

    @SerializedName("success")
    private boolean success ;

    @SerializedName("resultCode")
    private String resultCode;

    @SerializedName("errorDescription")
    private String errorDescription;

    @SerializedName("developerMessage")
    private String developerMessage;

    /**
     * Null when the JSON has no "result" key, for example on a failed call, so check isSuccess or
     * test for null before reading totals or transactions.
     */
    @SerializedName("result")
    private HistoryResultModel result;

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

    public HistoryResultModel getResult() {
        return result;
    }



}

/*
 * Holds a Gson-parsed response: a success flag, result code, error description, developer message,
 * timestamp and a list of ShopBmk under result. That list is the same type CustomAdapter takes.
 * Gson matches JSON keys to the annotation strings, not to the field names, so those strings must
 * match what the server sends. A key missing from the JSON leaves its field at the default: false
 * for success and null for every other field. Callers should check getResult for null before
 * iterating over it.
 */
package com.calmeria.boonterm.wallet.wallet.bindaccount.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseBindAccountBmkModel {

    @SerializedName("success")
    private boolean success;
    @SerializedName("resultCode")
    private String resultCode;
    @SerializedName("errorDescription")
    private String errorDescription;
    @SerializedName("developerMessage")
    private String developerMessage;
    @SerializedName("result")
    private ArrayList<ShopBmk> result;
    @SerializedName("timeStamp")
    private String timeStamp;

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

    public ArrayList<ShopBmk> getResult() {
        return result;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setDeveloperMessage(String developerMessage) {
        this.developerMessage = developerMessage;
    }

    public void setResult(ArrayList<ShopBmk> result) {
        this.result = result;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}

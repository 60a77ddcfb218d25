/*
 * Uses the same envelope as ResponseBindAccountBmkModel: success flag, result code, error and
 * developer messages, and timestamp. Its result, however, is a single ShopBmk rather than a list.
 * Gson fills each field by its annotated key, and keys missing from the JSON leave false or null.
 */
package com.calmeria.boonterm.wallet.wallet.bindaccount.response;

import com.google.gson.annotations.SerializedName;

public class ResponseBmkConfirmModel {

    @SerializedName("success")
    private boolean success;
    @SerializedName("resultCode")
    private String resultCode;
    @SerializedName("errorDescription")
    private String errorDescription;
    @SerializedName("developerMessage")
    private String developerMessage;
    /**
     * Gson expects a JSON object under result here. An array, as in the list response, fails to
     * parse into this field.
     */
    @SerializedName("result")
    private ShopBmk result;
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

    public ShopBmk getResult() {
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

    public void setResult(ShopBmk result) {
        this.result = result;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}

/*
 * Parses the reply of checkTransferUser and checkWithdraw: a success flag, result code, error and
 * developer messages, and a CheckUserResultModel result. Gson fills fields by JSON key and the
 * getters return them unchanged; a missing success key reads as false.
 */
package com.calmeria.boonterm.wallet.service.wallet.bean;

import com.google.gson.annotations.SerializedName;

public class CheckUserResponseModel {


    @SerializedName("success")
    private boolean success;
    @SerializedName("resultCode")
    private String resultCode;
    @SerializedName("errorDescription")
    private String errorDescription;
    @SerializedName("developerMessage")
    private String developerMessage;
    @SerializedName("result")
    private CheckUserResultModel result;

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

    public CheckUserResultModel getResult() {
        return result;
    }
}

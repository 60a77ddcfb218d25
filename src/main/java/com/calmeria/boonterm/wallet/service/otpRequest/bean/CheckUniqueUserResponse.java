/*
 * Gson target for the validateBeforeRegister reply: a success flag, a result code, error and
 * developer messages, and a ResultCheckUniqueUserModel.
 */
package com.calmeria.boonterm.wallet.service.otpRequest.bean;

import com.google.gson.annotations.SerializedName;

public class CheckUniqueUserResponse {
    @SerializedName("success")
    private boolean success;

    @SerializedName("resultCode")
    private String resultCode;

    @SerializedName("errorDescription")
    private String errorDescription;

    /**
     * Gson fills the private fields by reflection, so there are no setters. A key missing from the
     * JSON leaves its field null or false.
     */
    public CheckUniqueUserResponse() {
    }

    @SerializedName("result")
    private ResultCheckUniqueUserModel result;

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

    public ResultCheckUniqueUserModel getResult() {
        return result;
    }

}

/*
 * Gson target for the requestOTP reply: its result holds the refCode that a later ValidOtpParam
 * sends back, beside the success flag, codes and messages.
 */
package com.calmeria.boonterm.wallet.service.otpRequest.bean;

import com.google.gson.annotations.SerializedName;

public class OtpResponse {
    @SerializedName("success")
    private boolean success;

    @SerializedName("resultCode")
    private String resultCode;

    @SerializedName("errorDescription")
    private String errorDescription;

    public OtpResponse() {

    }

    /**
     * Stays null when the reply JSON has no result key, so check it for null before calling
     * getRefCode.
     */
    @SerializedName("result")
    private ResultOtpModel result;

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

    public ResultOtpModel getResult() {
        return result;
    }

}

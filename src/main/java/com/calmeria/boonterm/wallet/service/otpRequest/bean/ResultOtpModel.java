/*
 * Nested result of the requestOTP reply, holding the refCode that the validate calls send back.
 */
package com.calmeria.boonterm.wallet.service.otpRequest.bean;

import com.google.gson.annotations.SerializedName;

public class ResultOtpModel {

    @SerializedName("refCode")
    private String refCode;

    public ResultOtpModel() {
    }

    public String getRefCode() {
        return refCode;
    }
}

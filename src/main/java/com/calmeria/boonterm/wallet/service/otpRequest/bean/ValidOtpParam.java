/*
 * Request body for both OTP validate endpoints, written as mobilePhoneNo, refCode and otpCode. The
 * setters let a caller change any of the three on an existing instance.
 */
package com.calmeria.boonterm.wallet.service.otpRequest.bean;

import com.google.gson.annotations.SerializedName;

public class ValidOtpParam {

    @SerializedName("mobilePhoneNo")
    private String mobilePhoneNo;

    @SerializedName("refCode")
    private String refCode;

    @SerializedName("otpCode")
    private String otpCode;

    /**
     * All three arguments are Strings, so swapping refCode and otpCode still compiles but sends
     * the values under the wrong keys.
     */
    public ValidOtpParam(String mobilePhoneNo, String refCode, String otpCode) {
        this.mobilePhoneNo = mobilePhoneNo;
        this.refCode = refCode;
        this.otpCode = otpCode;
    }

    public String getMobilePhoneNo() {
        return mobilePhoneNo;
    }

    public void setMobilePhoneNo(String mobilePhoneNo) {
        this.mobilePhoneNo = mobilePhoneNo;
    }

    public String getRefCode() {
        return refCode;
    }

    public void setRefCode(String refCode) {
        this.refCode = refCode;
    }

    public String getOtpCode() {
        return otpCode;
    }

    public void setOtpCode(String otpCode) {
        this.otpCode = otpCode;
    }

}

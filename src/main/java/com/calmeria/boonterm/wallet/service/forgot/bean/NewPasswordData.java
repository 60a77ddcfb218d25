/*
 * Request body for the password and PIN endpoints, written as JSON by Gson under the four
 * SerializedName keys; any field left unset is null.
 */
package com.calmeria.boonterm.wallet.service.forgot.bean;

import com.google.gson.annotations.SerializedName;

public class NewPasswordData {

    @SerializedName("password")
    private String password;
    @SerializedName("mobilePhoneNo")
    private String mobilePhoneNo;
    @SerializedName("refCode")
    private String refCode;
    @SerializedName("otpCode")
    private String otpCode;


    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMobilePhoneNo() {
        return mobilePhoneNo;
    }

    public void setMobilePhoneNo(String mobilePhoneNo) {
        this.mobilePhoneNo = mobilePhoneNo;
    }

    /**
     * The ref-key accessors read and write the field sent as refCode, and the OTP accessors below
     * use otpCode.
     */
    public String getRefKey() {
        return refCode;
    }

    public void setRefKey(String refKey) {
        this.refCode = refKey;
    }

    public String getOtp() {
        return otpCode;
    }

    public void setOtp(String otp) {
        this.otpCode = otp;
    }
}

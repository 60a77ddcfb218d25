/*
 * Request body for requestOTP, written as a single mobilePhoneNo key set by the constructor.
 */
package com.calmeria.boonterm.wallet.service.otpRequest.bean;

import com.google.gson.annotations.SerializedName;

public class OtpParam {

    @SerializedName("mobilePhoneNo")
    String mobilePhoneNo;

    public OtpParam(String mobilePhoneNo) {
        this.mobilePhoneNo = mobilePhoneNo;

    }
}

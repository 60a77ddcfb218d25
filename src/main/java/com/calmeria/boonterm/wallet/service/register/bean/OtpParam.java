/*
 * Request body with a single mobilePhoneNo key, set by the constructor; Gson writes no other
 * field.
 */
package com.calmeria.boonterm.wallet.service.register.bean;

import com.google.gson.annotations.SerializedName;

public class OtpParam {

    @SerializedName("mobilePhoneNo")
    String mobilePhoneNo;

    public OtpParam(String mobilePhoneNo) {
        this.mobilePhoneNo = mobilePhoneNo;

    }
}

/*
 * JSON body that wraps one phone number for the encryption-type check; with Gson's default
 * settings a null number is left out of the body.
 */
package com.calmeria.boonterm.wallet.service.login.bean;

import com.google.gson.annotations.SerializedName;

public class MobilePhoneNo {

    @SerializedName("mobilePhoneNo")
    String mobilePhoneNo;

    public String getMobilePhoneNo() {
        return mobilePhoneNo;
    }

    public void setMobilePhoneNo(String mobilePhoneNo) {
        this.mobilePhoneNo = mobilePhoneNo;
    }
}

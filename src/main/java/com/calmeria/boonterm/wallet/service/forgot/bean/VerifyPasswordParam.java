/*
 * Body for the old-password check; its two fields are set only by the constructor and sent as
 * mobilePhoneNo and oldPassword.
 */
package com.calmeria.boonterm.wallet.service.forgot.bean;

import com.google.gson.annotations.SerializedName;

public class VerifyPasswordParam {

    @SerializedName("mobilePhoneNo")
    private String mobilePhoneNo;
    @SerializedName("oldPassword")
    private String oldPassword;



    /**
     * The old password comes first and the phone number second.
     */
    public VerifyPasswordParam(String oldPassword,  String mobilePhoneNo) {
        this.oldPassword = oldPassword;
        this.mobilePhoneNo = mobilePhoneNo;

    }
}

package com.calmeria.boonterm.wallet.service.otpRequest.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the check that an ID number and an email are not registered yet.
 */
public class CheckUniqueParam {

    @SerializedName("personalId")
    private String personalId;
    @SerializedName("email")
    private String email;

    public CheckUniqueParam(String personalId, String email) {
        this.personalId = personalId;
        this.email = email;
    }
}

package com.calmeria.boonterm.wallet.service.register.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the The1 membership check: the national ID number.
 */
public class RequestVerificationMember {

    @SerializedName("nationalID")
    private String nationalID;

    public RequestVerificationMember(String nationalID) {
        this.nationalID = nationalID;
    }
}

package com.calmeria.boonterm.wallet.service.kyc;

import com.google.gson.annotations.SerializedName;

/**
 * Body of member/checkDopa: the ID card data checked against the civil registry. pid and laser
 * are sent without dashes; dob is the Buddhist-era date as yyyyMMdd.
 */
public class DopaRequest {

    @SerializedName("pid")
    private String pid;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("laser")
    private String laser;
    @SerializedName("dob")
    private String dob;

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLaser(String laser) {
        this.laser = laser;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }
}

package com.calmeria.boonterm.wallet.service.kyc;

import com.google.gson.annotations.SerializedName;

/**
 * One job entry. getjob returns the JSON description field.
 */
public class JobKycModel {
    @SerializedName("id")
    private int id;
    @SerializedName("description")
    private String jobdescription;

    public int getId() {
        return id;
    }

    public String getjob() {
        return jobdescription;
    }
}

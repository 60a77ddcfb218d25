/*
 * One job entry parsed from the JSON keys id and description. It is Serializable, so SaveKycModel,
 * which holds one, can be serialized too.
 */
package com.calmeria.boonterm.wallet.service.kyc;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JobKycModel implements Serializable {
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

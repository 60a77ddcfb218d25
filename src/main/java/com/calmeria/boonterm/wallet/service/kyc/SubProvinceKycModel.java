/*
 * One sub-province entry parsed from the JSON keys id and description; a missing id reads as 0.
 */
package com.calmeria.boonterm.wallet.service.kyc;

import com.google.gson.annotations.SerializedName;

public class SubProvinceKycModel {
    @SerializedName("id")
    private int id;
    @SerializedName("description")
    private String subprovincedescription;

    public int getId() {
        return id;
    }

    public String getSubProvince() {
        return subprovincedescription;
    }
}

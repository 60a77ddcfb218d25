/*
 * Holds one district entry, parsed from the JSON keys id, description and postcode or built
 * directly through the constructor.
 */
package com.calmeria.boonterm.wallet.service.kyc;

import com.google.gson.annotations.SerializedName;

public class DistrictKycModel {
    @SerializedName("id")
    private int id;
    @SerializedName("description")
    private String districtdescription;
    /**
     * Kept as a String, so a postcode's leading zeros survive parsing.
     */
    @SerializedName("postcode")
    private String districtpostcode;

    public int getId() {
        return id;
    }

    public String getDistrictDes() {
        return districtdescription;
    }

    public String getDistrictPost() {
        return districtpostcode;
    }

    /**
     * Arguments follow the field order: id, description, postcode.
     */
    public DistrictKycModel(int id, String districtdescription, String districtpostcode) {
        this.id = id;
        this.districtdescription = districtdescription;
        this.districtpostcode = districtpostcode;
    }
}

/*
 * Holds one coded lookup entry (an id, a description and a postcode) that Gson fills from the JSON
 * keys id, description and postcode. UserKycModel uses it for each province, subprovince,
 * district, graduate and job value.
 */
package com.calmeria.boonterm.wallet.service.login.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserKycData implements Serializable {
    @SerializedName("id")
    private String kycid;
    @SerializedName("description")
    private String kycdescription;
    @SerializedName("postcode")
    private String kycpostcode;

    /**
     * Sets all three fields at once; any of them may be null, and nothing is checked or trimmed.
     */
    public UserKycData(String kycid, String kycdescription, String kycpostcode){
        this.kycid = kycid;
        this.kycdescription = kycdescription;
        this.kycpostcode = kycpostcode;
    }

    /**
     * getDataID and getid read the same field, as do getDataDescription and getDescription, and
     * getDataPostcode and getpostcode, so a setter call shows up through both getters of a pair.
     */
    public String getDataID(){
        return kycid;
    }

    public String getDataDescription(){
        return kycdescription;
    }

    public String getDataPostcode(){
        return kycpostcode;
    }

    public String getid() {
        return kycid;
    }

    public void setKycid(String kycid) {
        this.kycid = kycid;
    }

    public String getDescription() {
        return kycdescription;
    }

    public void setKycdescription(String kycdescription) {
        this.kycdescription = kycdescription;
    }

    public String getpostcode() {
        return kycpostcode;
    }

    public void setKycpostcode(String kycpostcode) {
        this.kycpostcode = kycpostcode;
    }
}

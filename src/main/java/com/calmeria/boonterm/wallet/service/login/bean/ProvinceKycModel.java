/*
 * Province entry keyed by an integer id; its name arrives under the description key and
 * getProvince returns it.
 */
package com.calmeria.boonterm.wallet.service.login.bean;

import com.google.gson.annotations.SerializedName;

public class ProvinceKycModel {

    @SerializedName("id")
    private int id;
    @SerializedName("description")
    private String provincedescription;

    public int getId() {
        return id;
    }

    public String getProvince() {
        return provincedescription;
    }
}

/*
 * Province entry from the province-by-country lookup: an integer id and a name read from the
 * province key.
 */
package com.calmeria.boonterm.wallet.service.login.bean;

import com.google.gson.annotations.SerializedName;

public class ProvinceModel {

    @SerializedName("id")
    private int id;
    @SerializedName("province")
    private String province;

    public int getId() {
        return id;
    }

    public String getProvince() {
        return province;
    }
}

/*
 * One country entry made of an id and a country string, both filled by Gson and read through
 * getters.
 */
package com.calmeria.boonterm.wallet.service.webview.bean;

import com.google.gson.annotations.SerializedName;

public class CountryModel {

    @SerializedName("id")
    private String id;

    @SerializedName("country")
    private String country;

    public String getId() {
        return id;
    }

    public String getCountry() {
        return country;
    }
}

/*
 * Request body for the nearby lookup: Gson writes the coordinates as strings and the two filter
 * lists under listService and listType. The constructor stores the lists by reference, so later
 * changes to them show up in the body.
 */
package com.calmeria.boonterm.wallet.service.location.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NearByParam {

    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    @SerializedName("listService")
    private ArrayList<String> listService;
    @SerializedName("listType")
    private ArrayList<String> listType;

    public NearByParam(String latitude, String longitude, ArrayList<String> listService, ArrayList<String> listType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.listService = listService;
        this.listType = listType;
    }
}

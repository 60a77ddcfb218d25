/*
 * Gson holder for a country entry; UserDataModel exposes only its name.
 */
package com.calmeria.boonterm.wallet.service.login.bean;

import com.google.gson.annotations.SerializedName;

public class Country {

    @SerializedName("name")
    public String name;

    public String getName() {
        return name;
    }
}

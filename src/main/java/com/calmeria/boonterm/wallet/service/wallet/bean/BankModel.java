package com.calmeria.boonterm.wallet.service.wallet.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The bank of a saved bank account: its name and logo path.
 */
public class BankModel {

    @SerializedName("name")
    private String name;
    @SerializedName("pathFile")
    private String pathFile;

    public String getName() {
        return name;
    }

    public String getPathFile() {
        return pathFile;
    }
}

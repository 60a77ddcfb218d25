package com.calmeria.boonterm.wallet.service.wallet.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One key/value option of a transaction or bill request or reply, e.g. ("password", pin) or
 * ("Amount", "150.00").
 */
public class OptionsModel {

    @SerializedName("key")
    private String key;

    @SerializedName("value")
    private String value;

    public OptionsModel(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}

package com.calmeria.boonterm.wallet.service.campaign.songkran;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One key/value filter of a campaign friend-list request, e.g. ("listType", 1).
 */
public class Option implements Serializable {

    @SerializedName("key")
    private String key;
    @SerializedName("value")
    private int value;

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(int value) {
        this.value = value;
    }
}

package com.calmeria.boonterm.wallet.service.ev.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One slot of a machine, as carried inside a booking or a sent QR result.
 */
public class DataSlot implements Serializable {

    @SerializedName("slotID")
    private String slotID;
    @SerializedName("slotType")
    private String slotType;

    public DataSlot(String slotID, String slotType) {
        this.slotID = slotID;
        this.slotType = slotType;
    }

    public String getSlotID() {
        return slotID;
    }

    public String getSlotType() {
        return slotType;
    }
}

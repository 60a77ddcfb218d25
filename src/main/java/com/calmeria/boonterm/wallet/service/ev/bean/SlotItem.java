/*
 * Maps one entry of a machine's slot list with a nested Battery; both classes implement
 * Serializable, so a whole SlotItem, battery included, can be put in a Bundle.
 */
package com.calmeria.boonterm.wallet.service.ev.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One slot in a machine's slot list, with its door status and the battery in it.
 */
public class SlotItem implements Serializable {

    @SerializedName("slotID")
    private String slotID;
    @SerializedName("slotType")
    private String slotType;
    @SerializedName("status")
    private String status;
    @SerializedName("battery")
    private Battery battery;

    public String getSlotID() {
        return slotID;
    }

    public String getSlotType() {
        return slotType;
    }

    public String getStatus() {
        return status;
    }

    public Battery getBattery() {
        return battery;
    }

    /**
     * Static, so it can be created without an enclosing SlotItem; its status is separate from the
     * slot's own status field.
     */
    public static class Battery implements Serializable {

        /**
         * Charge in percent, 0 to 100.
         */
        @SerializedName("level")
        private int level;
        @SerializedName("status")
        private String status;

        /**
         * The level is an int, so a reply with no "level" key reads as 0 rather than null.
         */
        public int getLevel() {
            return level;
        }

        public String getStatus() {
            return status;
        }
    }
}

/*
 * Describes one machine as returned by a lookup: machine type, code, name, a layout string and a
 * list of slot items. Each field has a Gson @SerializedName equal to its own name, which fixes the
 * JSON key so that renaming the Java field would not change it.
 */
package com.calmeria.boonterm.wallet.service.ev.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResultGetInfo implements Serializable {

    @SerializedName("btMachineType")
    private String btMachineType;
    @SerializedName("machineCode")
    private String machineCode;
    @SerializedName("machineName")
    private String machineName;
    @SerializedName("layout")
    private String layout;
    @SerializedName("slotItem")
    private ArrayList<SlotItem> slotItem = null;

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }


    public String getBtMachineType() {
        return btMachineType;
    }

    public void setBtMachineType(String btMachineType) {
        this.btMachineType = btMachineType;
    }

    public String getMachineCode() {
        return machineCode;
    }

    public void setMachineCode(String machineCode) {
        this.machineCode = machineCode;
    }

    public String getMachineName() {
        return machineName;
    }

    public void setMachineName(String machineName) {
        this.machineName = machineName;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it are seen by
     * this object.
     */
    public ArrayList<SlotItem> getSlotItem() {
        return slotItem;
    }

    public void setSlotItem(ArrayList<SlotItem> slotItem) {
        this.slotItem = slotItem;
    }
}

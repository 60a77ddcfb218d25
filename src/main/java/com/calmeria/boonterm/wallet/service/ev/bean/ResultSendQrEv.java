/*
 * Reply to a sent QR code: booking number, status and description text, an item string, the
 * machine type, code and type detail, and one DataSlot under the slotItem key. Each field's
 * @SerializedName repeats its own name, so the JSON key stays fixed even if the Java field is
 * renamed.
 */
package com.calmeria.boonterm.wallet.service.ev.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultSendQrEv implements Serializable {

    @SerializedName("bookingNumber")
    private String bookingNumber;
    @SerializedName("description")
    private String description;
    /**
     * status is a String, so any check against a status value has to be a string comparison.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("item")
    private String item;
    @SerializedName("btMachineType")
    private String btMachineType;
    @SerializedName("machineCode")
    private String machineCode;
    /**
     * In ResultGetInfo the slotItem key holds a list, but here the same key maps to a single
     * DataSlot, so JSON for one reply cannot be read as the other for that key.
     */
    @SerializedName("slotItem")
    private DataSlot slotItem;
    @SerializedName("machineTypeDetail")
    private String machineTypeDetail;

    public String getMachineTypeDetail() {
        return machineTypeDetail;
    }

    public void setMachineTypeDetail(String machineTypeDetail) {
        this.machineTypeDetail = machineTypeDetail;
    }

    public String getBookingNumber() {
        return bookingNumber;
    }

    public void setBookingNumber(String bookingNumber) {
        this.bookingNumber = bookingNumber;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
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

    public DataSlot getSlotItem() {
        return slotItem;
    }

    public void setSlotItem(DataSlot slotItem) {
        this.slotItem = slotItem;
    }

}

/*
 * Carries a verified booking as Gson-mapped fields; since both it and its DataSlot implement
 * Serializable, the whole booking can travel in an Intent extra.
 */
package com.calmeria.boonterm.wallet.service.ev.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A booked slot: booking number, machine and slot. Passed between EV screens as an extra.
 */
public class ResultVerifySlot implements Serializable {

    @SerializedName("bookingNumber")
    private String bookingNumber;
    @SerializedName("machineCode")
    private String machineCode;
    @SerializedName("slotItem")
    private DataSlot slotItem;

    public String getBookingNumber() {
        return bookingNumber;
    }

    /**
     * The setters let a screen build the booking locally; machineCode has a setter but no getter
     * in this class.
     */
    public void setBookingNumber(String bookingNumber) {
        this.bookingNumber = bookingNumber;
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

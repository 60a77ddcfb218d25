/*
 * Request to check one slot on a machine for a member, keyed by member code, machine code, slot ID
 * and booking number, plus an int named isTransaction. The five-argument constructor is the only
 * one, so every instance starts with all values supplied, though each can be replaced through its
 * setter.
 */
package com.calmeria.boonterm.wallet.service.ev.bean;

public class RequestVerifySlot {

    private String memberCode;
    private String machineCode;
    private String slotID;
    private String bookingNumber;
    /**
     * isTransaction is a plain int rather than a boolean, so any int value is accepted; nothing
     * here restricts its range.
     */
    private int isTransaction;

    public RequestVerifySlot(String memberCode, String machineCode, String slotID, String bookingNumber, int isTransaction) {
        this.memberCode = memberCode;
        this.machineCode = machineCode;
        this.slotID = slotID;
        this.bookingNumber = bookingNumber;
        this.isTransaction = isTransaction;
    }

    public int getIsTransaction() {
        return isTransaction;
    }

    public void setIsTransaction(int isTransaction) {
        this.isTransaction = isTransaction;
    }

    public String getBookingNumber() {
        return bookingNumber;
    }

    public void setBookingNumber(String bookingNumber) {
        this.bookingNumber = bookingNumber;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getMachineCode() {
        return machineCode;
    }

    public void setMachineCode(String machineCode) {
        this.machineCode = machineCode;
    }

    public String getSlotID() {
        return slotID;
    }

    public void setSlotID(String slotID) {
        this.slotID = slotID;
    }
}

/*
 * Mutable, serializable holder for the seven text values of a booking request: machine type,
 * machine code, slot ID and type, member, provider and transaction codes. It has only the implicit
 * no-argument constructor, so callers fill it through the setters, and any field left unset stays
 * null.
 */
package com.calmeria.boonterm.wallet.service.ev.bean;

import java.io.Serializable;

public class RequestBookingEv implements Serializable {

    private String btMachineType;
    private String machineCode;
    /**
     * slotID and slotType are independent; setting one neither changes nor checks the other.
     */
    private String slotID;
    private String slotType;
    private String memberCode;
    private String providerCode;
    private String transactionCode;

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

    public String getSlotID() {
        return slotID;
    }

    public void setSlotID(String slotID) {
        this.slotID = slotID;
    }

    public String getSlotType() {
        return slotType;
    }

    public void setSlotType(String slotType) {
        this.slotType = slotType;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    public String getTransactionCode() {
        return transactionCode;
    }

    public void setTransactionCode(String transactionCode) {
        this.transactionCode = transactionCode;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, each wrapped in single quotes; a null field
        // prints as slotID='null', which looks the same as a field holding the text null.
        return "RequestBookingEv{" +
                "btMachineType='" + btMachineType + '\'' +
                ", machineCode='" + machineCode + '\'' +
                ", slotID='" + slotID + '\'' +
                ", slotType='" + slotType + '\'' +
                ", memberCode='" + memberCode + '\'' +
                ", providerCode='" + providerCode + '\'' +
                ", transactionCode='" + transactionCode + '\'' +
                '}';
    }
}

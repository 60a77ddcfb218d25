/*
 * Request for one machine's details, identified by machine type, machine code and slot ID. The
 * three-argument constructor is the only one, so there is no no-argument form, though each value
 * can still be replaced later through its setter.
 */
package com.calmeria.boonterm.wallet.service.ev.bean;

public class RequestGetInfo {

    private String btMachineType;
    private String machineCode;
    private String slotID;

    public RequestGetInfo(String btMachineType, String machineCode, String slotID) {
        this.btMachineType = btMachineType;
        this.machineCode = machineCode;
        this.slotID = slotID;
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

    public String getSlotID() {
        return slotID;
    }

    public void setSlotID(String slotID) {
        this.slotID = slotID;
    }

    @Override
    public String toString() {
        // Same quoted layout as the booking request dump; a null value shows as 'null' inside the
        // quotes.
        return "RequestGetInfo{" +
                "btMachineType='" + btMachineType + '\'' +
                ", machineCode='" + machineCode + '\'' +
                ", slotID='" + slotID + '\'' +
                '}';
    }
}

/*
 * Mutable, serializable record of a booking's status: booking number, pvdTranCode, the machine
 * with its coordinates and type detail, slot, swap date, expiry date, member and provider codes,
 * and an int swapStatus. Values are filled through setters after the implicit no-argument
 * constructor and read back unchanged; no getter derives or converts anything. Dates stay as
 * strings in whatever form the setter received.
 */
package com.calmeria.boonterm.wallet.service.ev.bean;

import java.io.Serializable;

public class ResultCheckStatus implements Serializable {
    private String bookingNumber;
    /**
     * pvdTranCode is stored as given; nothing links it to bookingNumber or checks either one.
     */
    private String pvdTranCode;
    private String btMachineType; /// ประเภทของเครื่อง
    private String machineCode;
    /**
     * These primitive doubles read as 0.0 whenever their setters were never called.
     */
    private double machineLatitude; /// Latitude ของสถานี
    private double machineLongitude; /// Longitude ของสถานี
    /**
     * The slot field here is slotId, with getSlotId and setSlotId, while the request classes use
     * slotID; a copy that matches properties by name will not pair the two.
     */
    private String slotId;
    private String slotType;
    /**
     * swapDate and expireDate are separate strings, and no order between the two dates is
     * enforced.
     */
    private String swapDate;
    private String providerCode;
    private String memberCode;

    public double getMachineLatitude() {
        return machineLatitude;
    }

    public void setMachineLatitude(double machineLatitude) {
        this.machineLatitude = machineLatitude;
    }

    public double getMachineLongitude() {
        return machineLongitude;
    }

    public void setMachineLongitude(double machineLongitude) {
        this.machineLongitude = machineLongitude;
    }

    public String getMachineTypeDetail() {
        return machineTypeDetail;
    }

    public void setMachineTypeDetail(String machineTypeDetail) {
        this.machineTypeDetail = machineTypeDetail;
    }

    /**
     * machineTypeDetail is declared after the accessors that use it; Java allows a field anywhere
     * in the class body, so this order has no effect.
     */
    private String machineTypeDetail;

    private String expireDate;
    /**
     * swapStatus is a primitive int, so an unset status reads as 0 and any other int is kept as
     * is.
     */
    private int swapStatus;

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public int getSwapStatus() {
        return swapStatus;
    }

    public void setSwapStatus(int swapStatus) {
        this.swapStatus = swapStatus;
    }

    public String getBookingNumber() {
        return bookingNumber;
    }

    public void setBookingNumber(String bookingNumber) {
        this.bookingNumber = bookingNumber;
    }

    public String getPvdTranCode() {
        return pvdTranCode;
    }

    public void setPvdTranCode(String pvdTranCode) {
        this.pvdTranCode = pvdTranCode;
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

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public String getSlotType() {
        return slotType;
    }

    public void setSlotType(String slotType) {
        this.slotType = slotType;
    }

    public String getSwapDate() {
        return swapDate;
    }

    public void setSwapDate(String swapDate) {
        this.swapDate = swapDate;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

}

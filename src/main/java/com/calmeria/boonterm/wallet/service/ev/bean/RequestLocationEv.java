/*
 * Request for machines near a point: a machine type plus a starting latitude, longitude and a
 * distance, all supplied by the four-argument constructor and changeable afterwards through
 * setters.
 */
package com.calmeria.boonterm.wallet.service.ev.bean;

public class RequestLocationEv {

    private String btMachineType;
    /**
     * The coordinates and the distance are held as strings, not numbers, so nothing here checks
     * that they parse; a caller holding a double must turn it into text first, so 13.75 is passed
     * as "13.75".
     */
    private String machineLatitudeFrom;
    private String machineLongitudeFrom;
    private String distance;

    public RequestLocationEv(String btMachineType, String machineLatitudeFrom, String machineLongitudeFrom, String distance) {
        this.btMachineType = btMachineType;
        this.machineLatitudeFrom = machineLatitudeFrom;
        this.machineLongitudeFrom = machineLongitudeFrom;
        this.distance = distance;
    }

    public String getBtMachineType() {
        return btMachineType;
    }

    public void setBtMachineType(String btMachineType) {
        this.btMachineType = btMachineType;
    }

    public String getMachineLatitudeFrom() {
        return machineLatitudeFrom;
    }

    public void setMachineLatitudeFrom(String machineLatitudeFrom) {
        this.machineLatitudeFrom = machineLatitudeFrom;
    }

    public String getMachineLongitudeFrom() {
        return machineLongitudeFrom;
    }

    public void setMachineLongitudeFrom(String machineLongitudeFrom) {
        this.machineLongitudeFrom = machineLongitudeFrom;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}

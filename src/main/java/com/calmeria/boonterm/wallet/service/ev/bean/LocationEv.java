/*
 * Mutable, serializable record of one machine's location data: its code, profile, three
 * machine-type strings, location group and type, latitude, longitude and a separate geolocation
 * number. Every value is set and read through plain accessors with no checks, so an unset string
 * stays null and an unset number reads as 0.0.
 */
package com.calmeria.boonterm.wallet.service.ev.bean;

import java.io.Serializable;

public class LocationEv implements Serializable {
    private String machineCode;
    private String machineProfile;
    /**
     * machineTypeBOONTERM and machineTypeBEWALLET are two independent text fields; nothing here
     * ties them to each other or to machineTypeDetail.
     */
    private String machineTypeBOONTERM;
    private String machineTypeBEWALLET;
    private String machineTypeDetail;
    private String locationGroup;
    private String locationType;
    /**
     * The coordinates are primitive doubles, so an instance whose setters were never called
     * reports 0.0 for each, which cannot be told apart from a real point at 0.0, 0.0.
     */
    private double machineLatitude;
    private double machineLongitude;
    /**
     * geolocation is a single double held alongside the two coordinates; nothing here derives it
     * from them or updates it when either coordinate changes.
     */
    private double geolocation;

    public String getMachineCode() {
        return machineCode;
    }

    public void setMachineCode(String machineCode) {
        this.machineCode = machineCode;
    }

    public String getMachineProfile() {
        return machineProfile;
    }

    public void setMachineProfile(String machineProfile) {
        this.machineProfile = machineProfile;
    }

    public String getMachineTypeBOONTERM() {
        return machineTypeBOONTERM;
    }

    public void setMachineTypeBOONTERM(String machineTypeBOONTERM) {
        this.machineTypeBOONTERM = machineTypeBOONTERM;
    }

    public String getMachineTypeBEWALLET() {
        return machineTypeBEWALLET;
    }

    public void setMachineTypeBEWALLET(String machineTypeBEWALLET) {
        this.machineTypeBEWALLET = machineTypeBEWALLET;
    }

    public String getMachineTypeDetail() {
        return machineTypeDetail;
    }

    public void setMachineTypeDetail(String machineTypeDetail) {
        this.machineTypeDetail = machineTypeDetail;
    }

    public String getLocationGroup() {
        return locationGroup;
    }

    public void setLocationGroup(String locationGroup) {
        this.locationGroup = locationGroup;
    }

    public String getLocationType() {
        return locationType;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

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

    public double getGeolocation() {
        return geolocation;
    }

    public void setGeolocation(double geolocation) {
        this.geolocation = geolocation;
    }
}

/*
 * Holds one campaign record as Gson reads it from JSON, each field bound to the key named in its
 * @SerializedName annotation rather than to its Java name. DataModel nests it as its data entry,
 * and being Serializable it can pass whole through Java serialization.
 */
package com.calmeria.boonterm.wallet.service.campaign.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CampaignModel implements Serializable {
    @SerializedName("icon")
    private String icon;

    /**
     * Start and end dates stay as raw strings, and nothing here parses them or checks their format
     * or order.
     */
    @SerializedName("end_date")
    private String end_date;

    /**
     * Two activity flags sit side by side under distinct JSON keys: is_active arrives as a number
     * and isActive as a string, so a key missing from the response leaves 0 in one and null in the
     * other.
     */
    @SerializedName("is_active")
    private int is_active;

    @SerializedName("start_date")
    private String start_date;

    @SerializedName("dateIssue")
    private String dateIssue;

    @SerializedName("isActive")
    private String isActive;

    @SerializedName("id")
    private int id;

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public int getIs_active() {
        return is_active;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setDateIssue(String dateIssue) {
        this.dateIssue = dateIssue;
    }

    public String getDateIssue() {
        return dateIssue;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}

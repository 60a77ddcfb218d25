/*
 * Holds one consent entry as Gson reads it from JSON, with each field bound to the JSON key in its
 * annotation and plain getters and setters around it. It appears inside the list of a consent-list
 * reply and alone as the result of a single-consent reply.
 */
package com.calmeria.boonterm.wallet.service.consent.bean;

import com.google.gson.annotations.SerializedName;

public class ConsentListsItem {

    /**
     * Stays 0 when the JSON lacks this key, because Gson leaves primitive fields at their default.
     */
    @SerializedName("consentId")
    private int consentId;

    @SerializedName("consentImg")
    private String consentImg;

    @SerializedName("consentDesc")
    private String consentDesc;

    @SerializedName("consentName")
    private String consentName;

    /**
     * Kept as the raw JSON string, and no values are checked here.
     */
    @SerializedName("status")
    private String status;

    public void setConsentId(int consentId) {
        this.consentId = consentId;
    }

    public int getConsentId() {
        return consentId;
    }

    public void setConsentImg(String consentImg) {
        this.consentImg = consentImg;
    }

    public String getConsentImg() {
        return consentImg;
    }

    public void setConsentDesc(String consentDesc) {
        this.consentDesc = consentDesc;
    }

    public String getConsentDesc() {
        return consentDesc;
    }

    public void setConsentName(String consentName) {
        this.consentName = consentName;
    }

    public String getConsentName() {
        return consentName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Each value is wrapped in single quotes, so a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return
                "ConsentListsItem{" +
                        "consentId = '" + consentId + '\'' +
                        ",consentImg = '" + consentImg + '\'' +
                        ",consentDesc = '" + consentDesc + '\'' +
                        ",consentName = '" + consentName + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}

/*
 * Forms the result payload of CheckCampaignsResponse, pairing a numeric active flag and a cashback
 * amount with a CampaignModel and a CampaignActive status. Gson binds each field to the snake-case
 * or capitalised key shown, not to the Java name.
 */
package com.calmeria.boonterm.wallet.service.campaign.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DataModel implements Serializable {

    /**
     * Kept apart from the is_active inside data, because the two come from different JSON levels
     * and may hold different values.
     */
    @SerializedName("is_active")
    private int is_active;

    @SerializedName("data")
    private CampaignModel data;

    @SerializedName("CampaignActive")
    private CampaignActive campaignActive;

    /**
     * Cashback arrives under the capitalised key Cashback as a whole number and stays 0 when that
     * key is absent.
     */
    @SerializedName("Cashback")
    private int cashback;

    public int getCashback() {
        return cashback;
    }

    public void setCashback(int cashback) {
        this.cashback = cashback;
    }

    public CampaignActive getCampaignActive() {
        return campaignActive;
    }

    public void setCampaignActive(CampaignActive campaignActive) {
        this.campaignActive = campaignActive;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    public int getIs_active() {
        return is_active;
    }

    public void setData(CampaignModel data) {
        this.data = data;
    }

    public CampaignModel getData() {
        return data;
    }

    /**
     * An inner, non-static class, so building one in code needs an enclosing DataModel, and Java
     * serialization of it also carries that enclosing instance. Both status and campaign id are
     * kept as strings.
     */
    public class CampaignActive implements Serializable {

        @SerializedName("status")
        private String status;
        @SerializedName("campaign_id")
        private String campaign_id;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCampaign_id() {
            return campaign_id;
        }

        public void setCampaign_id(String campaign_id) {
            this.campaign_id = campaign_id;
        }
    }
}

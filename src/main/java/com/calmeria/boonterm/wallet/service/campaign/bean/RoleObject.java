/*
 * Pairs a campaign id with a numeric role, which Gson binds to the keys campaignsId and role. It
 * has the same shape as CashBackObject without the cashback amount.
 */
package com.calmeria.boonterm.wallet.service.campaign.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RoleObject implements Serializable {
    @SerializedName("campaignsId")
    private int campaignsId;
    @SerializedName("role")
    private int role;

    public void setCampaignsId(int campaignsId) {
        this.campaignsId = campaignsId;
    }

    public int getCampaignsId() {
        return campaignsId;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getRole() {
        return role;
    }
}

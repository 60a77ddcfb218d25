/*
 * Carries a cashback amount with the campaign id and role it applies to, all as whole numbers that
 * Gson binds to the keys campaignsId, role and cashBack.
 */
package com.calmeria.boonterm.wallet.service.campaign.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CashBackObject implements Serializable {

    @SerializedName("campaignsId")
    private int campaignsId;

    @SerializedName("role")
    private int role;

    /**
     * Held as an int, and a missing cashBack key leaves it at 0, which looks the same as an
     * explicit zero.
     */
    @SerializedName("cashBack")
    private int cashBack;

    public int getCampaignsId() {
        return campaignsId;
    }

    public void setCampaignsId(int campaignsId) {
        this.campaignsId = campaignsId;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setCashBack(int cashBack) {
        this.cashBack = cashBack;
    }

    public int getCashBack() {
        return cashBack;
    }
}

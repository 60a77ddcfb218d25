/*
 * Holds the single campaign object from a campaign lookup, filled by Gson.
 */
package com.calmeria.boonterm.wallet.service.wallet.bean;

import com.google.gson.annotations.SerializedName;

public class QueryCampaignResultModel {

    @SerializedName("campaign")
    private Campaign campaign;

    public Campaign getCampaign() {
        return campaign;
    }
}

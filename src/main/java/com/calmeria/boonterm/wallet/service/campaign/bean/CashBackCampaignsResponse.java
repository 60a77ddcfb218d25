package com.calmeria.boonterm.wallet.service.campaign.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the campaign cash-back call: the amount won. resultCode "0000" is success, "9008" an
 * expired session; message says why otherwise.
 */
public class CashBackCampaignsResponse {

    @SerializedName("resultCode")
    private String resultCode;
    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private CashBackObject result;

    public String getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }

    public CashBackObject getResult() {
        return result;
    }
}

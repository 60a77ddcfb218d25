package com.calmeria.boonterm.wallet.service.wallet.bean;

import com.calmeria.boonterm.wallet.service.login.bean.UserDataModel;
import com.google.gson.annotations.SerializedName;

/**
 * Result of the transfer/withdraw check: the fee, any campaign discount and the receiving member.
 */
public class CheckUserResultModel {

    @SerializedName("fee")
    private double fee;
    @SerializedName("campaign")
    private Campaign campaign;
    @SerializedName("member")
    private UserDataModel member;

    public double getFee() {
        return fee;
    }

    public Campaign getCampaign() {
        return campaign;
    }

    public UserDataModel getMember() {
        return member;
    }
}

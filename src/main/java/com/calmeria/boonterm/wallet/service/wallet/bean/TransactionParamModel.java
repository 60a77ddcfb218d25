package com.calmeria.boonterm.wallet.service.wallet.bean;

import com.calmeria.boonterm.wallet.test.FormInput;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Bill payment or top-up request body. The amount is sent as a string with two decimals; the
 * filled dynamic form goes in displayDtl.
 */
public class TransactionParamModel {

    @SerializedName("serviceId")
    private String serviceId;

    @SerializedName("channel")
    private String channel;

    @SerializedName("amount")
    private String amount;

    @SerializedName("options")
    private List<OptionsModel> options;

    @SerializedName("displayDtl")
    private List<FormInput> displayDtl;

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public List<OptionsModel> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsModel> options) {
        this.options = options;
    }

    public void setDisplayDtl(List<FormInput> displayDtl) {
        this.displayDtl = displayDtl;
    }
}

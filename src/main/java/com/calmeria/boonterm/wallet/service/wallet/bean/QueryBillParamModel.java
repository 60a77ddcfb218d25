package com.calmeria.boonterm.wallet.service.wallet.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Bill lookup request body: the service and the options that identify the bill.
 */
public class QueryBillParamModel {

    @SerializedName("serviceId")
    private int serviceId;

    @SerializedName("options")
    private List<OptionsModel> options;

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public void setOptions(List<OptionsModel> options) {
        this.options = options;
    }
}

/*
 * Request body for bepay cancel and payment; Gson writes only orderCode, taken from the
 * constructor argument.
 */
package com.calmeria.boonterm.wallet.service.wallet.bean;

import com.google.gson.annotations.SerializedName;

public class BePayConfirmPayParamModel {


    public BePayConfirmPayParamModel(String orderCode) {
        this.orderCode = orderCode;
    }

    @SerializedName("orderCode")
    private String orderCode;
}

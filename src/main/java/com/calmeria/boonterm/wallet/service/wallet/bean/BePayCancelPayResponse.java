package com.calmeria.boonterm.wallet.service.wallet.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the BePay cancel call. A non-null results means the order was cancelled.
 */
public class BePayCancelPayResponse {

    @SerializedName("code")
    private String code;
    @SerializedName("message")
    private String message;
    @SerializedName("results")
    private Object results;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getResults() {
        return results;
    }
}

package com.calmeria.boonterm.wallet.service.ev.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of EV/checkstatus. A null result means failure, and message says why.
 */
public class ResponseCheckStatus {

    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private ResultCheckStatus result;

    public String getMessage() {
        return message;
    }

    public ResultCheckStatus getResult() {
        return result;
    }
}

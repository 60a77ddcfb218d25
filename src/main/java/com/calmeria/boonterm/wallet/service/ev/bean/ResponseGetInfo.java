package com.calmeria.boonterm.wallet.service.ev.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of EV/getInfo. A null result means failure, and message says why.
 */
public class ResponseGetInfo {

    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private ResultGetInfo result;

    public String getMessage() {
        return message;
    }

    public ResultGetInfo getResult() {
        return result;
    }
}

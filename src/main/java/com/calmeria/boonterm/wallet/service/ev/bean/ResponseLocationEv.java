package com.calmeria.boonterm.wallet.service.ev.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of EV/getlocation. A null result means failure, and message says why.
 */
public class ResponseLocationEv {

    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private ResultLocationEv result;

    public String getMessage() {
        return message;
    }

    public ResultLocationEv getResult() {
        return result;
    }
}

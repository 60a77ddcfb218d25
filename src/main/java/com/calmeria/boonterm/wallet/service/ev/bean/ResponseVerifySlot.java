package com.calmeria.boonterm.wallet.service.ev.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of EV/verifyslot. A null result means failure, and message says why.
 */
public class ResponseVerifySlot {

    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private ResultVerifySlot result;

    public String getMessage() {
        return message;
    }

    public ResultVerifySlot getResult() {
        return result;
    }
}

package com.calmeria.boonterm.wallet.service.ev.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of EV/sendqr. Success is resultCode "200" with a result; otherwise message says why.
 */
public class ResponseSendQrEv {

    @SerializedName("resultCode")
    private String resultCode;
    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private ResultSendQrEv result;

    public String getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }

    public ResultSendQrEv getResult() {
        return result;
    }
}

package com.calmeria.boonterm.wallet.service.ev.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of EV/booking and EV/booking/cancel. A null result means failure, and message says why.
 */
public class ResponseBookingEv {

    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private ResultBookingEv result;

    public String getMessage() {
        return message;
    }

    public ResultBookingEv getResult() {
        return result;
    }
}

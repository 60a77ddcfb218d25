/*
 * Holds one booking number, which Gson writes under the key "bookingNumber" to form the cancel
 * request body.
 */
package com.calmeria.boonterm.wallet.service.ev.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Body of EV/booking/cancel: the booking to cancel.
 */
public class RequestBookingCancelEv {

    @SerializedName("bookingNumber")
    private String bookingNumber;

    public RequestBookingCancelEv(String bookingNumber) {
        this.bookingNumber = bookingNumber;
    }
}

/*
 * Holds a booking reply made of a booking number and an expiry date, both kept as text, so the
 * date is neither parsed nor checked.
 */
package com.calmeria.boonterm.wallet.service.ev.bean;

public class ResultBookingEv {

    private String bookingNumber;
    private String expireDate;

    public String getBookingNumber() { return bookingNumber; }
    public void setBookingNumber(String bookingNumber) { this.bookingNumber = bookingNumber; }
    public String getExpireDate() { return expireDate; }
    public void setExpireDate(String expireDate) { this.expireDate = expireDate; }

}

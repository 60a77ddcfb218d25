/*
 * Carries a QR code together with its booking number and the member and provider codes. All four
 * values are given to the only constructor, and toString prints them in declaration order in
 * quoted form.
 */
package com.calmeria.boonterm.wallet.service.ev.bean;

public class RequestSendQrEv {

    private String bookingNumber;
    private String qrCode;
    private String memberCode;
    private String providerCode;

    public RequestSendQrEv(String bookingNumber, String qrCode, String memberCode, String providerCode) {
        this.bookingNumber = bookingNumber;
        this.qrCode = qrCode;
        this.memberCode = memberCode;
        this.providerCode = providerCode;
    }

    public String getBookingNumber() {
        return bookingNumber;
    }

    public void setBookingNumber(String bookingNumber) {
        this.bookingNumber = bookingNumber;
    }

    public String getQrCode() {
        return qrCode;
    }

    /**
     * The parameter is spelled QRCode but is stored into qrCode, the field that getQrCode and
     * toString read.
     */
    public void setQrCode(String QRCode) {
        this.qrCode = QRCode;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    @Override
    public String toString() {
        // A null value prints as qrCode='null', the same as the literal text null.
        return "RequestSendQrEv{" +
                "bookingNumber='" + bookingNumber + '\'' +
                ", qrCode='" + qrCode + '\'' +
                ", memberCode='" + memberCode + '\'' +
                ", providerCode='" + providerCode + '\'' +
                '}';
    }
}

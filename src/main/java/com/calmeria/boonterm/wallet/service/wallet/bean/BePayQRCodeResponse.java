/*
 * Parses the bepay QR generation reply: message, code and a results object whose only mapped field
 * is qrCode. Gson fills the fields and the getters return them unchanged; a missing results object
 * makes getResults return null.
 */
package com.calmeria.boonterm.wallet.service.wallet.bean;

import com.google.gson.annotations.SerializedName;

public class BePayQRCodeResponse {

    @SerializedName("message")
    private String message;
    @SerializedName("code")
    private String code;
    @SerializedName("results")
    private ResultsModel results;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ResultsModel getResults() {
        return results;
    }

    public static class ResultsModel {

        @SerializedName("qrCode")
        private String qrCode;

        public String getQrCode() {
            return qrCode;
        }
    }
}

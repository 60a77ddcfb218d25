/*
 * Gson fills this object from the consent reply, with a status and error text at the top and a
 * nested ConsentBody that holds the privacy and term parts. There are no setters, so every value
 * comes from parsing.
 */
package com.calmeria.boonterm.wallet.service.register.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the The1 consent call: the current privacy consent and terms, with their links.
 */
public class ResponseConsentTheOne {

    /**
     * Gson leaves this false when the reply has no success key, so a missing flag reads as
     * failure.
     */
    @SerializedName("success")
    private boolean success;
    @SerializedName("errorDescription")
    private String errorDescription;
    /**
     * Null when the reply carries no responseBody, so check it before calling getPrivacy or
     * getTerm.
     */
    @SerializedName("responseBody")
    private ConsentBody responseBody;

    public boolean getSuccess() {
        return success;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public ConsentBody getResponseBody() {
        return responseBody;
    }

    public static class ConsentBody {
        @SerializedName("privacy")
        private ConsentPrivacy privacy;
        @SerializedName("term")
        private Term term;

        public ConsentPrivacy getPrivacy() {
            return privacy;
        }

        public Term getTerm() {
            return term;
        }
    }
}

/*
 * Gson parses the reply into a status, a result code and a nested result whose only field is the
 * page link.
 */
package com.calmeria.boonterm.wallet.service.wallet.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of bank/regisKbank: the link of the bank's direct-debit registration page.
 */
public class ResponseRegisterKbankOdd {

    @SerializedName("success")
    private boolean success;
    @SerializedName("resultCode")
    private String resultCode;
    /**
     * Null when the reply has no result, so check it before calling getLink.
     */
    @SerializedName("result")
    private Result result;

    public boolean isSuccess() {
        return success;
    }

    public String getResultCode() {
        return resultCode;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        @SerializedName("link")
        private String link;

        public String getLink() {
            return link;
        }
    }
}

/*
 * Gson parses the reply into result, then regisRequests, then url. The page address is read
 * through getResult().getRegisRequests().getUrl().
 */
package com.calmeria.boonterm.wallet.service.wallet.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of bank/registrationRequest: the URL of the bank's account-binding page.
 */
public class RegistrationRequest {

    @SerializedName("success")
    private boolean success;
    @SerializedName("resultCode")
    private String resultCode;
    /**
     * Null when the reply has no result, and regisRequests can be absent too, so each level needs
     * a null check before getUrl is called.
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
        @SerializedName("regisRequests")
        private RegisRequests regisRequests;

        public RegisRequests getRegisRequests() {
            return regisRequests;
        }
    }

    /**
     * Holds only the url key, and any other keys inside regisRequests are skipped when parsing.
     */
    public static class RegisRequests {
        @SerializedName("url")
        private String url;

        public String getUrl() {
            return url;
        }
    }
}

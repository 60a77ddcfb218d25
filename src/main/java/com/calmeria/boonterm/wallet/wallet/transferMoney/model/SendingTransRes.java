package com.calmeria.boonterm.wallet.wallet.transferMoney.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the PromptPay transfer. The transfer went through only when success is true and
 * result.responseCode is "0000"; otherwise result.errorDescription says why.
 */
public class SendingTransRes {

    @SerializedName("success")
    private boolean success;
    @SerializedName("result")
    private Result result;

    public boolean getSuccess() {
        return success;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        @SerializedName("responseCode")
        private String responseCode;
        @SerializedName("errorDescription")
        private String errorDescription;

        public String getResponseCode() {
            return responseCode;
        }

        public String getErrorDescription() {
            return errorDescription;
        }
    }
}

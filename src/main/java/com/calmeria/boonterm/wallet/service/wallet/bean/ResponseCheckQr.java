package com.calmeria.boonterm.wallet.service.wallet.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the QR check: what a scanned PromptPay code holds. tag "29" is a transfer to a
 * PromptPay id, "30" a bill payment and "31" a merchant payment.
 */
public class ResponseCheckQr {

    @SerializedName("success")
    private boolean success;
    @SerializedName("errorDescription")
    private String errorDescription;
    @SerializedName("result")
    private Result result;

    public boolean isSuccess() {
        return success;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        @SerializedName("tag")
        private String tag;
        @SerializedName("toProxyValue")
        private String toProxyValue;
        /**
         * Amount in the code as text, or null when the payer enters it.
         */
        @SerializedName("amount")
        private String amount;
        @SerializedName("refId")
        private String refId;
        @SerializedName("billReference1")
        private String billReference1;
        @SerializedName("billReference2")
        private String billReference2;
        @SerializedName("billReference3")
        private String billReference3;

        public String getTag() {
            return tag;
        }

        public String getToProxyValue() {
            return toProxyValue;
        }

        public String getAmount() {
            return amount;
        }

        public String getRefId() {
            return refId;
        }

        public String getBillReference1() {
            return billReference1;
        }

        public String getBillReference2() {
            return billReference2;
        }

        public String getBillReference3() {
            return billReference3;
        }
    }
}

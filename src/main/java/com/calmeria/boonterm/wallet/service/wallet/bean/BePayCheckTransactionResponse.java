/*
 * Parses the bepay remaining-order check: a message, a code and a single TransactionModel under
 * results. The nested model gives the order's code, amount, status and shop, and its orderCode is
 * the value BePayConfirmPayParamModel carries to the cancel and payment calls.
 */
package com.calmeria.boonterm.wallet.service.wallet.bean;

import com.google.gson.annotations.SerializedName;

public class BePayCheckTransactionResponse {

    @SerializedName("message")
    private String message;
    @SerializedName("code")
    private String code;
    @SerializedName("results")
    private TransactionModel results;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public TransactionModel getResults() {
        return results;
    }

    /**
     * Static nested, so Gson can build it without an outer instance; amount is a primitive double,
     * so a missing key reads as 0.0 rather than null.
     */
    public static class TransactionModel {

        @SerializedName("orderCode")
        private String orderCode;
        @SerializedName("amount")
        private double amount;
        @SerializedName("statusCode")
        private String statusCode;
        @SerializedName("statusDesc")
        private String statusDesc;
        @SerializedName("shopCode")
        private String shopCode;
        @SerializedName("shopDesc")
        private String shopDesc;

        public String getOrderCode() {
            return orderCode;
        }

        public double getAmount() {
            return amount;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public String getShopCode() {
            return shopCode;
        }

        public String getShopDesc() {
            return shopDesc;
        }
    }
}

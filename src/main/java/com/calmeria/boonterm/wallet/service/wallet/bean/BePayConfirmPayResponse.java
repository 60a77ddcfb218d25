/*
 * Parses the bepay payment reply: message and code at the top, and under results three nested
 * parts for the member's currentBalance, the order's code, amount and status, and the transaction
 * log's reference id. Each level is a static nested class with getters only, filled by Gson from
 * matching keys, and a missing nested object leaves its getter returning null.
 */
package com.calmeria.boonterm.wallet.service.wallet.bean;

import com.google.gson.annotations.SerializedName;

public class BePayConfirmPayResponse {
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

        @SerializedName("member")
        private MemberModel member;
        @SerializedName("order")
        private OrderModel order;
        /**
         * The annotation must match the server's key exactly, transacionLog as written, or Gson
         * leaves this field null.
         */
        @SerializedName("transacionLog")
        private TransacionLogModel transacionLog;

        public MemberModel getMember() {
            return member;
        }

        public OrderModel getOrder() {
            return order;
        }

        public TransacionLogModel getTransacionLog() {
            return transacionLog;
        }

        /**
         * Only currentBalance is mapped, so Gson ignores any other member keys in the JSON.
         */
        public static class MemberModel {

            /**
             * A primitive double, so a missing key reads as 0.0, which looks the same as a real
             * zero balance.
             */
            @SerializedName("currentBalance")
            private double currentBalance;

            public double getCurrentBalance() {
                return currentBalance;
            }
        }

        public static class OrderModel {

            @SerializedName("orderCode")
            private String orderCode;
            /**
             * Also a primitive double: an absent amount parses as 0.0.
             */
            @SerializedName("amount")
            private double amount;
            @SerializedName("statusCode")
            private String statusCode;
            @SerializedName("statusDesc")
            private String statusDesc;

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
        }

        public static class TransacionLogModel {

            @SerializedName("transactionRefId")
            private String transactionRefId;

            public String getTransactionRefId() {
                return transactionRefId;
            }
        }
    }
}

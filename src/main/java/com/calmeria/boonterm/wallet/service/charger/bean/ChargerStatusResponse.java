/*
 * Maps the charger status reply: success and resultCode report the outcome, and result holds a
 * ResultModel with the session's identifiers, machine code, finish time, battery level and
 * transaction date. Unlike the campaign beans it does not implement Serializable, and its only
 * setters are two on ResultModel.
 */
package com.calmeria.boonterm.wallet.service.charger.bean;

import com.google.gson.annotations.SerializedName;

public class ChargerStatusResponse {
    @SerializedName("success")
    private boolean success;

    @SerializedName("resultCode")
    private String resultCode;

    @SerializedName("result")
    private ResultModel result;


    public boolean isSuccess() {
        return success;
    }

    public String getResultCode() {
        return resultCode;
    }

    public ResultModel getResult() {
        return result;
    }

    /**
     * Static nested, so Gson can create it without an enclosing ChargerStatusResponse.
     */
    public static class ResultModel {
        @SerializedName("logId")
        private String logId;

        @SerializedName("transactionLogId")
        private String transactionLogId;

        @SerializedName("refId")
        private String refId;

        @SerializedName("machineCode")
        private String machineCode;

        /**
         * finishTime and battery are doubles, so fractional JSON numbers keep their fraction; this
         * class does not state their units.
         */
        @SerializedName("finishTime")
        private double finishTime;

        @SerializedName("battery")
        private double battery;

        /**
         * A numeric timestamp held as a long rather than a string, and a missing key leaves it at
         * 0.
         */
        @SerializedName("transactionDate")
        private long transactionDate;

        public double getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(double finishTime) {
            this.finishTime = finishTime;
        }

        public double getBattery() {
            return battery;
        }

        public void setBattery(double battery) {
            this.battery = battery;
        }

        public String getLogId() {
            return logId;
        }

        public String getTransactionLogId() {
            return transactionLogId;
        }

        public String getRefId() {
            return refId;
        }

        public String getMachineCode() {
            return machineCode;
        }

        public long getTransactionDate() {
            return transactionDate;
        }
    }
}

/*
 * Gson maps the weight-scale reply envelope onto this class: a timestamp, a success flag, result
 * code, error and developer text, and the nested ResultWeightScale. Only timeStamp and result have
 * setters. The other fields are filled from JSON and only read afterwards.
 */
package com.calmeria.boonterm.wallet.service.weightscale.bean;

import com.google.gson.annotations.SerializedName;

public class WeightScaleResponse {

    /**
     * Every serialized key equals its field name, so the JSON keys are fixed by these annotations,
     * not by the Java names.
     */
    @SerializedName("timeStamp")
    private long timeStamp;

    @SerializedName("success")
    private boolean success;

    @SerializedName("resultCode")
    private String resultCode;

    @SerializedName("errorDescription")
    private String errorDescription;

    @SerializedName("result")
    private ResultWeightScale result;

    @SerializedName("developerMessage")
    private String developerMessage;

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Stays false when the reply has no success key, because Gson leaves a missing primitive at
     * its default.
     */
    public boolean isSuccess() {
        return success;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getDeveloperMessage() {
        return developerMessage;
    }


    public ResultWeightScale getResult() {
        return result;
    }

    public void setResult(ResultWeightScale result) {
        this.result = result;
    }
}

/*
 * Wraps the reply of the district lookup: a success flag, a result code, two message strings and a
 * list of AddressModel entries in result. Gson fills it from JSON, and the setters also let
 * callers build or change one by hand.
 */
package com.calmeria.boonterm.wallet.service.kyc;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DistrictKycResponse {

    @SerializedName("resultCode")
    private String resultCode;
    /**
     * Stays false when the key is missing from the reply, so a reply without it reads as a
     * failure.
     */
    @SerializedName("success")
    private boolean success;
    @SerializedName("errorDescription")
    private String errorDescription;
    @SerializedName("developerMessage")
    private String developerMessage;
    /**
     * Null when the reply has no result key; check it before iterating.
     */
    @SerializedName("result")
    private List<AddressModel> result;

    public boolean isSuccess() {
        return success;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setDeveloperMessage(String developerMessage) {
        this.developerMessage = developerMessage;
    }

    public void setResult(List<AddressModel> result) {
        this.result = result;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getDeveloperMessage() {
        return developerMessage;
    }

    public List<AddressModel> getResult() {
        return result;
    }
}

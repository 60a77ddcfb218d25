/*
 * Envelope returned by LoginService.getProvince: a success flag, result code, error text and
 * developer message, plus the ProvinceModel list. Gson leaves success false and the list null when
 * those keys are missing, so check both before reading entries.
 */
package com.calmeria.boonterm.wallet.service.login.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProvinceResponse {

    @SerializedName("success")
    private boolean success;
    @SerializedName("resultCode")
    private String resultCode;
    @SerializedName("errorDescription")
    private String errorDescription;
    @SerializedName("developerMessage")
    private String developerMessage;
    @SerializedName("result")
    private List<ProvinceModel> result;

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

    public List<ProvinceModel> getResult() {
        return result;
    }
}

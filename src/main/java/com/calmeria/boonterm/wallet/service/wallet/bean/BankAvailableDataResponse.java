/*
 * Wraps the reply of the active-bank lookup: a success flag, result code, error and developer
 * messages, and a list of BankAvailableModel entries, all filled by Gson from same-named JSON
 * keys. The getters pass the parsed values through; a missing success key leaves it false and a
 * missing list leaves result null.
 */
package com.calmeria.boonterm.wallet.service.wallet.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BankAvailableDataResponse {

    @SerializedName("success")
    private boolean success;
    @SerializedName("resultCode")
    private String resultCode;
    @SerializedName("errorDescription")
    private String errorDescription;
    @SerializedName("developerMessage")
    private String developerMessage;
    @SerializedName("result")
    private List<BankAvailableModel> result;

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

    public List<BankAvailableModel> getResult() {
        return result;
    }
}

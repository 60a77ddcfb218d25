/*
 * Same envelope as BankAvailableDataResponse, but its result list holds BankAccountModel entries
 * for the saved-account lookup. Gson fills each field by key name; absent keys leave success false
 * and the other fields null, and the getters return the values unchanged.
 */
package com.calmeria.boonterm.wallet.service.wallet.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BankDataResponse {

    @SerializedName("success")
    private boolean success;
    @SerializedName("resultCode")
    private String resultCode;
    @SerializedName("errorDescription")
    private String errorDescription;
    @SerializedName("developerMessage")
    private String developerMessage;
    @SerializedName("result")
    private List<BankAccountModel> result;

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

    public List<BankAccountModel> getResult() {
        return result;
    }
}

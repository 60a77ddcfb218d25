/*
 * Response envelope for a province list whose entries are AddressModel items from the kyc package,
 * not ProvinceKycModel. A success flag, result code, error text and developer message sit beside
 * the list. The list is null when the result key is absent, and success is false when its key is
 * missing.
 */
package com.calmeria.boonterm.wallet.service.login.bean;

import com.calmeria.boonterm.wallet.service.kyc.AddressModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProvinceKycResponse {

    @SerializedName("success")
    private boolean success;
    @SerializedName("resultCode")
    private String resultCode;
    @SerializedName("errorDescription")
    private String errorDescription;
    @SerializedName("developerMessage")
    private String developerMessage;
    @SerializedName("result")
    private List<AddressModel> result;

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

    public List<AddressModel> getResult() {
        return result;
    }
}

/*
 * Reply of the sub-province lookup: a success flag, a result code, two messages and a list of
 * AddressModel entries in result, filled by Gson and read through getters.
 */
package com.calmeria.boonterm.wallet.service.kyc;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubProvinceKycResponse {

    @SerializedName("resultCode")
    private String resultCode;
    @SerializedName("success")
    private boolean success;
    @SerializedName("errorDescription")
    private String errorDescription;
    @SerializedName("developerMessage")
    private String developerMessage;
    /**
     * Null when the reply omits result; check it before iterating.
     */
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

package com.calmeria.boonterm.wallet.service;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of calls that report only an outcome. ServiceUtils also reads error bodies with it.
 */
public class ResponseServiceNormal {
    @SerializedName("success")
    private boolean success;

    @SerializedName("resultCode")
    private String resultCode;

    @SerializedName("errorDescription")
    private String errorDescription;

    public boolean isSuccess() {
        return success;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}

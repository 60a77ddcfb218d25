package com.calmeria.boonterm.wallet.service.register.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the The1 registration. On failure errorDescription says why.
 */
public class ResponseRegistration {

    @SerializedName("success")
    private boolean success;
    @SerializedName("errorDescription")
    private String errorDescription;

    public boolean isSuccess() {
        return success;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}

package com.calmeria.boonterm.wallet.service.register.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the The1 membership check. On failure errorDescription says why.
 */
public class ResponseVerificationMember {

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

package com.calmeria.boonterm.wallet.service;

import com.calmeria.boonterm.wallet.service.login.bean.UserDataModel;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of money transactions. result holds the updated account, merged into the cached one by
 * the callers.
 */
public class ResponseServiceWithAccountData {
    @SerializedName("success")
    private boolean success;

    @SerializedName("resultCode")
    private String resultCode;

    @SerializedName("errorDescription")
    private String errorDescription;

    @SerializedName("result")
    private UserDataModel result;

    public boolean isSuccess() {
        return success;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public UserDataModel getResult() {
        return result;
    }
}

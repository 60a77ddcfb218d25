/*
 * Maps a registration reply's JSON through Gson into a success flag, a result code and two error
 * texts; it is read-only, as there are no setters.
 */
package com.calmeria.boonterm.wallet.service.register.bean;

import com.google.gson.annotations.SerializedName;

public class RegisterResponse {

    /**
     * Primitive boolean, so a reply without a "success" key reads as false rather than null.
     */
    @SerializedName("success")
    private boolean success;

    @SerializedName("resultCode")
    private String resultCode;

    @SerializedName("errorDescription")
    private String errorDescription;

    @SerializedName("developerMessage")
    private String developerMessage;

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
}

package com.calmeria.boonterm.wallet.service.login.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the avatar calls: result is the URL of the member's profile image.
 */
public class AvatarResponse {

    @SerializedName("success")
    private boolean success;
    @SerializedName("result")
    private String result;

    public boolean isSuccess() {
        return success;
    }

    public String getResult() {
        return result;
    }
}

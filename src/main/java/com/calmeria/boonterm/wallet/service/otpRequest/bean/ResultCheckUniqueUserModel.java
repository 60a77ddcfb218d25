/*
 * Nested result of the validateBeforeRegister reply, read from the personalId and email keys; with
 * only getters, its values come from JSON alone.
 */
package com.calmeria.boonterm.wallet.service.otpRequest.bean;

import com.google.gson.annotations.SerializedName;

public class ResultCheckUniqueUserModel {

    @SerializedName("personalId")
    private String personalId;

    @SerializedName("email")
    private String email;

    public ResultCheckUniqueUserModel() {
    }

    public String getPersonalId() {
        return personalId;
    }

    public String getEmail() {
        return email;
    }
}

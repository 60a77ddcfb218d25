package com.calmeria.boonterm.wallet.service.login.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Body of member/updateEncryptPassword: the PIN hashed both ways, so the server can replace the
 * stored SHA-1 hash with the SHA-256 one.
 */
public class UpdateEncryptPassword {

    @SerializedName("passwordSHA1")
    private String passwordSHA1;
    @SerializedName("passwordSHA256")
    private String passwordSHA256;

    public UpdateEncryptPassword(String passwordSHA1, String passwordSHA256) {
        this.passwordSHA1 = passwordSHA1;
        this.passwordSHA256 = passwordSHA256;
    }
}

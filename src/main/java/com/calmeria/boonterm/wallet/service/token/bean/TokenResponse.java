package com.calmeria.boonterm.wallet.service.token.bean;

import com.google.gson.annotations.SerializedName;

/**
 * OAuth token reply. The app sends "tokenType accessToken" as the Authorization of pre-login
 * calls.
 */
public class TokenResponse {

    @SerializedName(value = "access_token", alternate = {"accessToken"})
    private String accessToken;
    @SerializedName(value = "token_type", alternate = {"tokenType"})
    private String tokenType;

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }
}

/*
 * Declares a single Retrofit POST to the base URL itself, returning the token reply parsed from
 * JSON.
 */
package com.calmeria.boonterm.wallet.service.token;

import com.calmeria.boonterm.wallet.service.token.bean.TokenResponse;

import retrofit2.Call;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface TokenService {

    @Headers("Accept:application/json")
    @POST("./")
    Call<TokenResponse> getToken();
}

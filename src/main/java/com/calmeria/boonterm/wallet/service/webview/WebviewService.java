/*
 * Declares three Retrofit GETs that all go to the same misc/data path. They differ only in the
 * type query value the caller passes and in the response class Gson decodes the body into, so the
 * caller picks the method that matches the type it sends.
 */
package com.calmeria.boonterm.wallet.service.webview;

import com.calmeria.boonterm.wallet.service.webview.bean.CountryInfoResponse;
import com.calmeria.boonterm.wallet.service.webview.bean.JobInfoResponse;
import com.calmeria.boonterm.wallet.service.webview.bean.WebInfoResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WebviewService {

    @GET("misc/data")
    Call<WebInfoResponse> getWebInfo(@Query("type") String type);

    @GET("misc/data")
    Call<JobInfoResponse> getJob(@Query("type") String type);

    @GET("misc/data")
    Call<CountryInfoResponse> getCountry(@Query("type") String type);
}

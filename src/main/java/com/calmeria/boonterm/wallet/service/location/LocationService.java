/*
 * Declares the Retrofit endpoints for machine locations: a GET for the filter criteria lists, a
 * POST that sends a NearByParam JSON body and gets back nearby machines, and a raw download by
 * address. The first two return Call objects that the caller executes or enqueues. The download is
 * an RxJava Observable whose request runs on subscription.
 */
package com.calmeria.boonterm.wallet.service.location;

import com.calmeria.boonterm.wallet.service.location.bean.CriteriaLocationResponse;
import com.calmeria.boonterm.wallet.service.location.bean.NearByLocationResponse;
import com.calmeria.boonterm.wallet.service.location.bean.NearByParam;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface LocationService {

    @GET("btlocation/listAllCriteriaBtLocation")
    @Headers({"Content-Type:application/json"})
    Call<CriteriaLocationResponse> getCriteria();

    @POST("btlocation/near")
    @Headers({"Content-Type:application/json"})
    Call<NearByLocationResponse> getNearByLocation(@Body NearByParam param);

    @GET
    Observable<ResponseBody> loadPin(@Url String url);
}

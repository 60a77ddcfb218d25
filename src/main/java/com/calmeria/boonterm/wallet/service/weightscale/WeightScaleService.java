/*
 * Retrofit interface for three weight-scale calls. One POST sends a RequestWeightScaleCode as its
 * body, and two GETs pass a mobile value as a query parameter. All three decode the reply into
 * WeightScaleResponse.
 */
package com.calmeria.boonterm.wallet.service.weightscale;

import com.calmeria.boonterm.wallet.service.weightscale.bean.RequestWeightScaleCode;
import com.calmeria.boonterm.wallet.service.weightscale.bean.WeightScaleResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WeightScaleService {

    /**
     * The header marks the request body as JSON, and the Retrofit converter serializes
     * RequestWeightScaleCode into that body.
     */
    @Headers({
            "Content-Type:application/json"
    })
    @POST("weightScale/getWeightScaleCode")
    Call<WeightScaleResponse> getWeightScaleCode(@Body RequestWeightScaleCode requestWeightScaleCode);

    @Headers({
            "Content-Type:application/json"
    })
    @GET("weightScale/getWeightScale")
    Call<WeightScaleResponse> getWeightScale(
            @Query(value = "mobile") String mobile
    );

    @Headers({
            "Content-Type:application/json"
    })
    @GET("weightScale/checkPrivilege")
    Call<WeightScaleResponse> checkPrivilege(
            @Query(value = "mobile") String mobile
    );
}

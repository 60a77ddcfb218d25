/*
 * Retrofit GET endpoint that returns the online service catalogue as categories, subcategories,
 * services and prices.
 */
package com.calmeria.boonterm.wallet.service.serviceOnline;

import com.calmeria.boonterm.wallet.service.serviceOnline.bean.ServiceOnlineResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ServiceOnline {
    @GET("services/online")
    Call<ServiceOnlineResponse> getServiceOnline();
}

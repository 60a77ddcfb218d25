/*
 * Declares Retrofit endpoints for the charger feature: reading the current status, fetching
 * history for a date range, and posting a transaction. Each method returns a Call that sends
 * nothing until it is executed or enqueued.
 */
package com.calmeria.boonterm.wallet.service.charger;

import com.calmeria.boonterm.wallet.service.ResponseServiceNormal;
import com.calmeria.boonterm.wallet.service.charger.bean.ChargerHistoryResponse;
import com.calmeria.boonterm.wallet.service.charger.bean.ChargerStatusResponse;
import com.calmeria.boonterm.wallet.service.wallet.bean.TransactionParamModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ChargerService {
    @GET("wallet/charger/status")
    Call<ChargerStatusResponse> getChargerStatus();

    /**
     * Both dates go out as query parameters exactly as given, and Retrofit leaves out any
     * parameter passed as null.
     */
    @GET("wallet/charger/history")
    Call<ChargerHistoryResponse> getHistory(@Query("startDate") String startDate, @Query("endDate") String endDate);


    /**
     * The header marks the body as JSON, and the Retrofit instance's converter turns the model
     * into that body.
     */
    @Headers("Content-Type:application/json")
    @POST("wallet/charger")
    Call<ResponseServiceNormal> transaction(@Body TransactionParamModel paramModel);
}

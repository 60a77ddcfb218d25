/*
 * Declares one Retrofit GET to partner/checkstatus, passing the phone number and amount as query
 * parameters.
 */
package com.calmeria.boonterm.wallet.service.papapay;

import com.calmeria.boonterm.wallet.service.papapay.bean.ResponseCheckStatusPapapay;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface PapapayService {

    /**
     * The double is turned into text with toString, so an amount of 100 is sent as amount=100.0.
     */
    @Headers("Content-Type:application/json")
    @GET("partner/checkstatus")
    Call<ResponseCheckStatusPapapay> checkStatus(@Query("phone_number") String phoneNumber, @Query("amount") double amount);
}

/*
 * Declares Retrofit GET endpoints for member consent: listing the consents for an app, fetching
 * one by key, and updating the status of one. Every call passes appName as a query parameter.
 */
package com.calmeria.boonterm.wallet.service.consent;

import com.calmeria.boonterm.wallet.service.consent.bean.ConsentResponse;
import com.calmeria.boonterm.wallet.service.consent.bean.GetConsentResponse;
import com.calmeria.boonterm.wallet.service.consent.bean.UpdateConsentResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ConsentService {
    @GET("member/consent")
    Call<ConsentResponse> getConsentList(@Query("appName") String appName);

    @GET("member/getConsent")
    Call<GetConsentResponse> getConsent(@Query("consentKey") String consentKey, @Query("appName") String appName);

    /**
     * The update uses GET with id and status in the query string, so the new status travels in the
     * URL itself.
     */
    @GET("member/updateConsent")
    Call<UpdateConsentResponse> updateConsent(@Query("consentId") String id, @Query("status") String status, @Query("appName") String appName);
}

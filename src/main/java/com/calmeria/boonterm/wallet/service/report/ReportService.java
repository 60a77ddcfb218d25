/*
 * Retrofit endpoint that posts a customer problem report as a JSON body and gets back the server's
 * generic response object.
 */
package com.calmeria.boonterm.wallet.service.report;

import com.calmeria.boonterm.wallet.service.ResponseServiceNormal;
import com.calmeria.boonterm.wallet.service.report.bean.ReportParam;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ReportService {

    @POST("misc/problem")
    @Headers("Content-Type:application/json")
    Call<ResponseServiceNormal> sendReport(@Body ReportParam params);

}

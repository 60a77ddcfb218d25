/*
 * Declares the Retrofit endpoints for messages: fetching history and highlights, and posting
 * status or read-state changes. Each method returns an unexecuted Call, which the caller runs with
 * execute or enqueue. The configured converter turns each bean body into the JSON request.
 */
package com.calmeria.boonterm.wallet.service.message;

import com.calmeria.boonterm.wallet.service.ResponseServiceNormal;
import com.calmeria.boonterm.wallet.service.message.bean.MessageHightlightResponse;
import com.calmeria.boonterm.wallet.service.message.bean.MessageResponse;
import com.calmeria.boonterm.wallet.service.message.bean.MessageUpdateParam;
import com.calmeria.boonterm.wallet.service.message.bean.ReadMessageParam;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface MessageService {

    @Headers("Content-Type:application/json")
    @GET("message/history")
    Call<MessageResponse> getMessage();

    @GET("message/highlight")
    Call<MessageHightlightResponse> getMessageHighlight();

    @Headers("Content-Type:application/json")
    @POST("message/update")
    Call<ResponseServiceNormal> updateMessageStatus(@Body MessageUpdateParam messageUpdateParam);

    /**
     * The path comes from the url argument, not from a fixed value. Retrofit resolves a relative
     * value against the base URL, so the caller picks the endpoint on each call.
     */
    @Headers("Content-Type:application/json")
    @POST
    Call<ResponseServiceNormal> updateMessageStatusSingle(@Url String url, @Body MessageUpdateParam messageUpdateParam);

    @Headers("Content-Type:application/json")
    @POST
    Call<ResponseServiceNormal> setReadMessage(@Url String url, @Body ReadMessageParam readMessageParam);
}

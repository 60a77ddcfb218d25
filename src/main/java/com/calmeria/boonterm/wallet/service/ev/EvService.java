/*
 * Declares the EV endpoints as a Retrofit interface. Each method posts its request bean as a JSON
 * body to a path resolved against the base URL of the Retrofit instance that builds it. Each
 * returns a Call that sends nothing until it is executed or enqueued. The converter set on that
 * instance turns beans into JSON and turns replies into the response beans.
 */
package com.calmeria.boonterm.wallet.service.ev;

import com.calmeria.boonterm.wallet.service.ev.bean.RequestBookingCancelEv;
import com.calmeria.boonterm.wallet.service.ev.bean.RequestBookingEv;
import com.calmeria.boonterm.wallet.service.ev.bean.RequestCheckStatus;
import com.calmeria.boonterm.wallet.service.ev.bean.RequestGetInfo;
import com.calmeria.boonterm.wallet.service.ev.bean.RequestLocationEv;
import com.calmeria.boonterm.wallet.service.ev.bean.RequestSendQrEv;
import com.calmeria.boonterm.wallet.service.ev.bean.RequestVerifySlot;
import com.calmeria.boonterm.wallet.service.ev.bean.ResponseBookingEv;
import com.calmeria.boonterm.wallet.service.ev.bean.ResponseCheckStatus;
import com.calmeria.boonterm.wallet.service.ev.bean.ResponseGetInfo;
import com.calmeria.boonterm.wallet.service.ev.bean.ResponseLocationEv;
import com.calmeria.boonterm.wallet.service.ev.bean.ResponseSendQrEv;
import com.calmeria.boonterm.wallet.service.ev.bean.ResponseVerifySlot;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface EvService {

    /**
     * The paths have no leading slash, so they are appended to the base URL's path, which must end
     * in a slash for Retrofit to accept it.
     */
    @Headers({"Content-Type:application/json"})
    @POST("EV/getlocation")
    Call<ResponseLocationEv> getLocationEv(@Body RequestLocationEv requestBody);

    @Headers({"Content-Type:application/json"})
    @POST("EV/booking")
    Call<ResponseBookingEv> getBookingEv(@Body RequestBookingEv requestBody);

    @Headers({"Content-Type:application/json"})
    @POST("EV/checkstatus")
    Call<ResponseCheckStatus> checkstatus(@Body RequestCheckStatus requestBody);

    @Headers({"Content-Type:application/json"})
    @POST("EV/getInfo")
    Call<ResponseGetInfo> getInfo(@Body RequestGetInfo requestBody);

    @Headers({"Content-Type:application/json"})
    @POST("EV/verifyslot")
    Call<ResponseVerifySlot> getVerifyslot(@Body RequestVerifySlot requestBody);

    /**
     * Returns the same ResponseBookingEv type as getBookingEv, so code that reads either reply can
     * share handling.
     */
    @Headers({"Content-Type:application/json"})
    @POST("EV/booking/cancel")
    Call<ResponseBookingEv> getBookingCancelEv(@Body RequestBookingCancelEv requestBody);

    /**
     * Takes and returns the same types as getVerifyslot, and only the path differs.
     */
    @Headers({"Content-Type:application/json"})
    @POST("EV/verifyfullslot")
    Call<ResponseVerifySlot> getVerifyfullslot(@Body RequestVerifySlot requestBody);

    @Headers({"Content-Type:application/json"})
    @POST("EV/sendqr")
    Call<ResponseSendQrEv> getSendQr(@Body RequestSendQrEv requestBody);
}

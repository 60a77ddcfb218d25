/*
 * Declares Retrofit endpoints for credential recovery. A GET checks a phone number and a personal
 * ID and returns an OtpResponse. Three JSON POSTs send a new password, a new PIN, or the old
 * password for verification. Each Call runs once, through execute or enqueue, and a retry needs
 * clone.
 */
package com.calmeria.boonterm.wallet.service.forgot;

import com.calmeria.boonterm.wallet.service.ResponseServiceNormal;
import com.calmeria.boonterm.wallet.service.forgot.bean.NewPasswordData;
import com.calmeria.boonterm.wallet.service.forgot.bean.VerifyPasswordParam;
import com.calmeria.boonterm.wallet.service.otpRequest.bean.OtpResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ForgotService {

    @GET("member/forgetPassword")
    Call<OtpResponse> checkData(@Query("mobilePhoneNo") String mobilePhoneNo,
                                @Query("psnId") String psnId);

    @POST("member/saveNewPassword")
    @Headers({"Content-Type:application/json"})
    Call<ResponseServiceNormal> saveNewPassword(@Body NewPasswordData NewPasswordData);

    /**
     * Takes the same NewPasswordData body as saveNewPassword but posts it to the PIN endpoint.
     */
    @POST("member/saveNewPin")
    @Headers({"Content-Type:application/json"})
    Call<ResponseServiceNormal> saveChangePassword(@Body NewPasswordData NewPasswordData);

    @POST("member/verifyPassword")
    @Headers({"Content-Type:application/json"})
    Call<ResponseServiceNormal> verifyOldPassword(@Body VerifyPasswordParam verifyPasswordParam);

}

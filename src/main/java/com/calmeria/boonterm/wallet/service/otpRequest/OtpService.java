/*
 * Declares the Retrofit calls for one-time passwords. requestOTP sends a phone number and gets an
 * OtpResponse whose result carries a refCode. That refCode goes back, with the phone number and
 * the entered code, in a ValidOtpParam to either validate endpoint.
 */
package com.calmeria.boonterm.wallet.service.otpRequest;

import com.calmeria.boonterm.wallet.service.ResponseServiceNormal;
import com.calmeria.boonterm.wallet.service.otpRequest.bean.CheckUniqueParam;
import com.calmeria.boonterm.wallet.service.otpRequest.bean.CheckUniqueUserResponse;
import com.calmeria.boonterm.wallet.service.otpRequest.bean.OtpParam;
import com.calmeria.boonterm.wallet.service.otpRequest.bean.OtpResponse;
import com.calmeria.boonterm.wallet.service.otpRequest.bean.ValidOtpParam;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface OtpService {

    @Headers({"Accept:application/json", "Content-Type:application/json"})
    @POST("member/requestOTP")
    Call<OtpResponse> requestOTP(@Body OtpParam param);

    @Headers("Content-Type:application/json")
    @POST("member/validateOTPByPhone")
    Call<ResponseServiceNormal> validOTPByPhone(@Body ValidOtpParam validOtpParam);

    @Headers("Content-Type:application/json")
    @POST("member/validateOTPBySession")
    Call<ResponseServiceNormal> validOTPBySession(@Body ValidOtpParam validOtpParam);

    /**
     * Posts a CheckUniqueParam and gets a CheckUniqueUserResponse whose result holds personalId
     * and email.
     */
    @Headers("Content-Type:application/json")
    @POST("member/validateBeforeRegister")
    Call<CheckUniqueUserResponse> checkAvailableIdEmail(@Body CheckUniqueParam checkUniqueParam);
}

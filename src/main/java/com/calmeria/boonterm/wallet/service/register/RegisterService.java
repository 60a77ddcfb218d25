package com.calmeria.boonterm.wallet.service.register;

import com.calmeria.boonterm.wallet.service.kyc.DopaRequest;
import com.calmeria.boonterm.wallet.service.kyc.DopaResponse;
import com.calmeria.boonterm.wallet.service.otpRequest.bean.OtpResponse;
import com.calmeria.boonterm.wallet.service.register.bean.OtpParam;
import com.calmeria.boonterm.wallet.service.register.bean.RegisterData;
import com.calmeria.boonterm.wallet.service.register.bean.RegisterResponse;
import com.calmeria.boonterm.wallet.service.register.bean.RequestRegistration;
import com.calmeria.boonterm.wallet.service.register.bean.RequestVerificationMember;
import com.calmeria.boonterm.wallet.service.register.bean.ResponseConsentTheOne;
import com.calmeria.boonterm.wallet.service.register.bean.ResponseRegistration;
import com.calmeria.boonterm.wallet.service.register.bean.ResponseVerificationMember;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Registration of a new member, the DOPA identity check, and The 1 loyalty membership.
 */
public interface RegisterService {

    /**
     * Sends an OTP to a phone number that is not registered yet; the result holds its refCode.
     */
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    @POST("member/requestOTPRegister")
    Call<OtpResponse> requestOTP(@Body OtpParam param);

    /**
     * Creates the member. The body carries the refCode and otpCode of requestOTP.
     */
    @Headers("Content-Type:application/json")
    @POST("member/register")
    Call<RegisterResponse> registerDataNew(@Body RegisterData registerData);

    @Headers("Content-Type:application/json")
    @POST("member/checkDopa")
    Call<DopaResponse> checkDopa(@Body DopaRequest dopaRequest);

    @Headers("Content-Type:application/json")
    @POST("the1/verification")
    Call<ResponseVerificationMember> verificationThe1(@Body RequestVerificationMember requestVerificationMember);

    @Headers("Content-Type:application/json")
    @POST("the1/registration")
    Call<ResponseRegistration> registrationThe1(@Body RequestRegistration requestRegistration);

    /**
     * The privacy and terms URLs (and versions) The 1 registration asks consent for.
     */
    @GET("the1/consent")
    Call<ResponseConsentTheOne> getConsentThe1();
}

/*
 * Retrofit declarations for member account calls: login, logout, profile fetch and update,
 * provinces by country, avatar fetch and upload, the encryption-type check and the password
 * update. Profile-related calls return UserInformationResponse, whose UserDataModel payload a
 * caller can fold into stored data with merge. The others return the generic ResponseServiceNormal
 * or their own models.
 */
package com.calmeria.boonterm.wallet.service.login;

import com.calmeria.boonterm.wallet.service.ResponseServiceNormal;
import com.calmeria.boonterm.wallet.service.login.bean.AvatarResponse;
import com.calmeria.boonterm.wallet.service.login.bean.LoginData;
import com.calmeria.boonterm.wallet.service.login.bean.MobilePhoneNo;
import com.calmeria.boonterm.wallet.service.login.bean.ProvinceResponse;
import com.calmeria.boonterm.wallet.service.login.bean.UpdateEncryptPassword;
import com.calmeria.boonterm.wallet.service.login.bean.UpdateUserDataParam;
import com.calmeria.boonterm.wallet.service.login.bean.UserInformationResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface LoginService {

    @GET("member/info")
    Call<UserInformationResponse> getUserData();

    @Headers({"Content-Type:application/json"})
    @POST("member/login")
    Call<ResponseServiceNormal> login(
            @Body LoginData param
    );

    /**
     * Unlike login, this call declares no Content-Type header, so the body's type comes from the
     * converter Retrofit is configured with.
     */
    @POST("member/updateMember")
    Call<UserInformationResponse> updateMember(
            @Body UpdateUserDataParam param
    );

    /**
     * The id is sent as the countryId query parameter; Retrofit leaves a null value out of the
     * URL.
     */
    @GET("misc/provinceByCountry")
    @Headers({"Content-Type:application/json"})
    Call<ProvinceResponse> getProvince(
            @Query("countryId") String id
    );

    @GET("member/logout")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<ResponseServiceNormal> logout();

    @GET("member/avatar")
    @Headers({"Content-Type:application/json"})
    Call<AvatarResponse> getAvartar();

    /**
     * The caller builds the Part, including its field name and media type. Retrofit sets the
     * multipart Content-Type with its boundary, so no JSON header is declared here.
     */
    @Multipart
    @POST("member/avatar")
    Call<UserInformationResponse> uploadAvatar(
            @Part MultipartBody.Part file
    );

    @Headers({"Content-Type:application/json"})
    @POST("member/checkEncryptType")
    Call<UserInformationResponse> checkEncryptType(
            @Body MobilePhoneNo mobilePhoneNo
    );

    @Headers({"Content-Type:application/json"})
    @POST("member/updateEncryptPassword")
    Call<ResponseServiceNormal> updateEncryptPassword(
            @Body UpdateEncryptPassword password
    );

}

/*
 * Declares the Retrofit endpoints for member identity data: saving and fetching member details,
 * uploading verification and signature images as multipart parts, and loading the address and job
 * lists. The address lists chain together: a province code selects the sub-provinces, and a
 * sub-province code selects the districts.
 */
package com.calmeria.boonterm.wallet.service.kyc;

import com.calmeria.boonterm.wallet.service.login.bean.ProvinceKycResponse;
import com.calmeria.boonterm.wallet.service.login.bean.UserInformationResponse;
import com.calmeria.boonterm.wallet.service.login.bean.UserKycModel;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface KycService {

    /**
     * Shares this URL with saveNewMemberKyc; this one takes a free-form Map as the body instead of
     * a UserKycModel.
     */
    @POST("member/saveMemberInfo")
    Call<UserInformationResponse> saveMemberKyc(@Body Map<String, Object> param);

    @POST("member/saveMemberInfo")
    Call<UserInformationResponse> saveNewMemberKyc(@Body UserKycModel param);

    @Headers({"Content-Type:application/json"})
    @GET("member/checkStatusInfo")
    Call<UserInformationResponse> getData();

    /**
     * A MultipartBody.Part parameter carries its own form name and file name, so the caller builds
     * it, for example with MultipartBody.Part.createFormData.
     */
    @Multipart
    @POST("image/uploadImageVerifyMember")
    Call<ImageVerifyResponse> uploadImgVerify(@Part MultipartBody.Part file);

    @Multipart
    @POST("image/uploadImageDigitalSignature")
    Call<ImageSignatureResponse> uploadImgSignature(@Part MultipartBody.Part file);

    @Headers({"Content-Type:application/json"})
    @GET("province/listAllProvince")
    Call<ProvinceKycResponse> getProvince();

    /**
     * Retrofit leaves the query parameter out when the code is null.
     */
    @Headers({"Content-Type:application/json"})
    @GET("subprovince/listAllSubProvince")
    Call<SubProvinceKycResponse> getSubProvince(@Query("province") String provinceCode);

    @Headers({"Content-Type:application/json"})
    @GET("district/listAllDistrict")
    Call<DistrictKycResponse> getDistrict(@Query("subprovince") String subprovinceCode);

    @Headers({"Content-Type:application/json"})
    @GET("job/listAllJob")
    Call<JobKycResponse> getJob();
}

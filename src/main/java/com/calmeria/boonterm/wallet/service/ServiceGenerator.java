package com.calmeria.boonterm.wallet.service;

import com.calmeria.boonterm.wallet.utility.AppConfig;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. Every service talks JSON to AppConfig.getBaseAPI(), except the
 * token service, which posts to AppConfig.getDefaultTokenAPI(). The factories differ only in the
 * headers they add:
 * <ul>
 * <li>createService(cls, key), createServiceOTP: "Authorization: key", the app token from the
 * splash screen (calls made before login).</li>
 * <li>createServiceWithSession and the other one-argument forms: the "session" and
 * "Authorization" values the login reply returned (Manage). Before login there is no session, and
 * the app token is sent as Authorization instead.</li>
 * <li>createServiceWithoutUrl: no headers, for calls that pass an absolute @Url.</li>
 * </ul>
 */
public class ServiceGenerator {

    private static final OkHttpClient httpClient = new OkHttpClient();

    private static Retrofit retrofit;

    /**
     * The token call, authorized with the app's fixed default credential.
     */
    public static <S> S getToken(Class<S> serviceClass, String defaultAuthorization) {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("Authorization", defaultAuthorization);
        return create(serviceClass, AppConfig.getDefaultTokenAPI(), headers);
    }

    public static <S> S createService(Class<S> serviceClass, String authorizationKey) {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("Authorization", authorizationKey);
        return create(serviceClass, AppConfig.getBaseAPI(), headers);
    }

    public static <S> S createServiceOTP(Class<S> serviceClass, String authorizationKey) {
        return createService(serviceClass, authorizationKey);
    }

    public static <S> S createService(Class<S> serviceClass) {
        return createServiceWithSession(serviceClass);
    }

    public static <S> S createServiceWithSession(Class<S> serviceClass) {
        Manage manage = Manage.getInstance();
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("session", manage.getSession());
        headers.put("Authorization", manage.getAccessToken() != null ? manage.getAccessToken() : manage.getAuthorizationKey());
        return create(serviceClass, AppConfig.getBaseAPI(), headers);
    }

    public static <S> S createServiceOTPWithSession(Class<S> serviceClass) {
        return createServiceWithSession(serviceClass);
    }

    public static <S> S createServiceWithSessionGetAvatar(Class<S> serviceClass) {
        return createServiceWithSession(serviceClass);
    }

    public static <S> S createServiceEv(Class<S> serviceClass) {
        return createServiceWithSession(serviceClass);
    }

    public static <S> S createServiceCampaign(Class<S> serviceClass) {
        return createServiceWithSession(serviceClass);
    }

    public static <S> S kycServiceReq(Class<S> serviceClass) {
        return createServiceWithSession(serviceClass);
    }

    public static <S> S kycImgReq(Class<S> serviceClass) {
        return createServiceWithSession(serviceClass);
    }

    public static <S> S kycProvinceReq(Class<S> serviceClass) {
        return createServiceWithSession(serviceClass);
    }

    public static <S> S kycSubProvinceReq(Class<S> serviceClass) {
        return createServiceWithSession(serviceClass);
    }

    public static <S> S kycDistrictReq(Class<S> serviceClass) {
        return createServiceWithSession(serviceClass);
    }

    public static <S> S createServiceWithoutUrl(Class<S> serviceClass) {
        return getRetrofit().create(serviceClass);
    }

    /**
     * A header-less instance on the base API, also used for its converters (to read error
     * bodies).
     */
    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = builder(AppConfig.getBaseAPI(), httpClient).build();
        }
        return retrofit;
    }

    /**
     * Headers whose value is null (for example no session yet) are left out.
     */
    private static <S> S create(Class<S> serviceClass, String baseUrl, final Map<String, String> headers) {
        OkHttpClient client = httpClient.newBuilder().addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getValue() != null) {
                    request.header(header.getKey(), header.getValue());
                }
            }
            return chain.proceed(request.build());
        }).build();
        return builder(baseUrl, client).build().create(serviceClass);
    }

    private static Retrofit.Builder builder(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(GsonHelper.getGson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
    }
}

/*
 * Retrofit interface with three weather lookups: one by coordinates that passes the key, position
 * and language as query parameters, and two that put the key and either a city or a position into
 * the path.
 */
package com.calmeria.boonterm.wallet.service.weather;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface WeatherService {
    @GET("data/2.5/weather")
    Call<WeatherResponse>  getWeather(@Query("appid") String appid, @Query("lat") Double lat , @Query ("lon") Double lon, @Query("lang") String lang);

    @GET("{apikey}/conditions/lang:TH/q/TH/{city}.json")
    Call<WeatherResponseTH>  getWeatherTH(@Path("apikey") String apiKey, @Path("city") String city);

    /**
     * Overloads getWeatherTH by parameter types, and the two doubles are written into the path
     * separated by a comma.
     */
    @GET("{apikey}/conditions/lang:TH/q/{lat},{lon}.json")
    Call<WeatherResponseTH>  getWeatherTH(@Path("apikey") String apiKey, @Path("lat") double lat, @Path ("lon") double lon);
}

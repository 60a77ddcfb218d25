/*
 * Wraps the reply of the Thai conditions lookup, where Gson places the object under the
 * "current_observation" key into one WeatherTh field.
 */
package com.calmeria.boonterm.wallet.service.weather;

import com.google.gson.annotations.SerializedName;

public class WeatherResponseTH {

    @SerializedName("current_observation")
    private WeatherTh weatherTh;

    public WeatherResponseTH(WeatherTh weatherTh) {
        this.weatherTh = weatherTh;
    }

    public WeatherTh getWeatherTh() {
        return weatherTh;
    }

    public void setWeatherTh(WeatherTh weatherTh) {
        this.weatherTh = weatherTh;
    }
}

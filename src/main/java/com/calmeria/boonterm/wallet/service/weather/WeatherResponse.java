/*
 * Maps a weather lookup reply: Gson puts the place name, the list under the "weather" key and the
 * object under "main" into these fields, and the getters and setters pass them through unchanged.
 */
package com.calmeria.boonterm.wallet.service.weather;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WeatherResponse {
    @SerializedName("name")
    private String name;
    @SerializedName("weather")
    private List<WeatherModel> WeatherModel;
    @SerializedName("main")
    private WeatherMain weatherMain;

    public WeatherResponse(String name, List<WeatherModel> weatherModel, WeatherMain weatherMain) {
        this.name = name;
        // No "this." is needed here because the parameter's lower-case name differs from the
        // field's name.
        WeatherModel = weatherModel;
        this.weatherMain = weatherMain;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<com.calmeria.boonterm.wallet.service.weather.WeatherModel> getWeatherModel() {
        return WeatherModel;
    }

    public void setWeatherModel(List<com.calmeria.boonterm.wallet.service.weather.WeatherModel> weatherModel) {
        WeatherModel = weatherModel;
    }

    public WeatherMain getWeatherMain() {
        return weatherMain;
    }

    public void setWeatherMain(WeatherMain weatherMain) {
        this.weatherMain = weatherMain;
    }
}

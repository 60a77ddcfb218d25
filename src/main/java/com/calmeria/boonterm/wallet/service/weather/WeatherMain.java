package com.calmeria.boonterm.wallet.service.weather;

/**
 * OpenWeather "main" block of the current weather. The weather calls are never made, so nothing is
 * read from it.
 */
public class WeatherMain {
}

package com.calmeria.boonterm.wallet.service.weather;

/**
 * One OpenWeather "weather" condition of the current weather. The weather calls are never made, so
 * nothing is read from it.
 */
public class WeatherModel {
}

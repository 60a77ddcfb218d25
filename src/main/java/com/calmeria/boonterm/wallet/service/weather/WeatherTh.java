package com.calmeria.boonterm.wallet.service.weather;

/**
 * Current observation block of the Thai weather reply. The weather calls are never made, so
 * nothing is read from it.
 */
public class WeatherTh {
}

package com.tordezo.suzhou.ui.work.Model;

/**
 * The weather service's answer for a city.
 */
public class WeatherResp {
}

/*
 * Creates one WeatherApi for the listener and forwards each city lookup to it; results arrive
 * through the listener.
 */
package com.tordezo.suzhou.ui.work.Presenter;

import com.tordezo.suzhou.ui.work.Api.WeatherApi;

public class WeatherPresenter {
    private WeatherApi api;

    public WeatherPresenter(WeatherListener listener){
        api = new WeatherApi(listener);
    }

    public void getWeather(String city){
        api.getWeather(city);
    }
}

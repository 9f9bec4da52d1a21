/*
 * Fetches weather for a city name through Retrofit against a fixed base URL and reports back
 * through the WeatherListener. A 200 response hands its body to requestWeatherCompleted. Any other
 * status, or a transport failure, triggers requestWeatherFailed.
 */
package com.tordezo.suzhou.ui.work.Api;

import com.alnelix.bizbase.net.NetClient;
import com.tordezo.suzhou.api.ApiInterface;
import com.tordezo.suzhou.ui.work.Model.WeatherResp;
import com.tordezo.suzhou.ui.work.Presenter.WeatherListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WeatherApi {
    public ApiInterface manager;
    private WeatherListener weatherListener;

    public WeatherApi(WeatherListener weatherListener) {

        this.weatherListener = weatherListener;
    }

    public void getWeather(String city) {
        // The client is rebuilt on each request, replacing the public manager field.
        manager = NetClient.getInstance().initLocationManager(ApiInterface.class, "http://wthrcdn.etouch.cn/");
        Call<WeatherResp> call = manager.getWeather(city);
        call.enqueue(new Callback<WeatherResp>() {
            @Override
            public void onResponse(Call<WeatherResp> call, Response<WeatherResp> response) {
                // Only status 200 is success; for example, a 204 or 500 reply goes to
                // requestWeatherFailed.
                if (response.code() == 200) {
                    weatherListener.requestWeatherCompleted(response.body());
                } else {
                    weatherListener.requestWeatherFailed();
                }
            }

            @Override
            public void onFailure(Call<WeatherResp> call, Throwable t) {
                weatherListener.requestWeatherFailed();
            }
        });
    }
}

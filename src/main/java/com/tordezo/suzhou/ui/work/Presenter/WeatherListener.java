/*
 * Callback pair receiving a weather response from WeatherApi or a failure signal.
 */
package com.tordezo.suzhou.ui.work.Presenter;

import com.tordezo.suzhou.ui.work.Model.WeatherResp;

public interface WeatherListener {

    void requestWeatherCompleted(WeatherResp resp);

    void requestWeatherFailed();
}

package com.tordezo.suzhou.ui.work.Model;

import java.util.List;

/**
 * The weather service's answer for a city: status 1000 and the data, or another status when the
 * city is unknown.
 */
public class WeatherResp {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String city;
        private String wendu;
        private List<ForecastBean> forecast;

        public String getCity() {
            return city;
        }

        public String getWendu() {
            return wendu;
        }

        public List<ForecastBean> getForecast() {
            return forecast;
        }
    }

    /**
     * One day's forecast, today first.
     */
    public static class ForecastBean {
        private String type;

        public String getType() {
            return type;
        }
    }
}

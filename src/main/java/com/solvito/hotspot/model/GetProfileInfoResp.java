package com.solvito.hotspot.model;

/**
 * A hot issue's totals.
 */
public class GetProfileInfoResp {

    private boolean success;
    private ResultBean result;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private int media_total;
        private int news_total;
        private double poi;

        public int getMedia_total() {
            return media_total;
        }

        public void setMedia_total(int media_total) {
            this.media_total = media_total;
        }

        public int getNews_total() {
            return news_total;
        }

        public void setNews_total(int news_total) {
            this.news_total = news_total;
        }

        public double getPoi() {
            return poi;
        }

        public void setPoi(double poi) {
            this.poi = poi;
        }

    }

}

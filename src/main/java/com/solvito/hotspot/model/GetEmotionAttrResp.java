/*
 * Holds the emotion response: a success flag, and a list of entries that each pair a Chinese name
 * with a count.
 */
package com.solvito.hotspot.model;

import java.util.ArrayList;

/**
 * A hot issue's news by emotion.
 */
public class GetEmotionAttrResp {

    private boolean success;
    /**
     * Stays null when the response lacks it.
     */
    private ArrayList<ResultListBean> resultList;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ArrayList<ResultListBean> getResultList() {
        return resultList;
    }

    public void setResultList(ArrayList<ResultListBean> resultList) {
        this.resultList = resultList;
    }

    public static class ResultListBean {

        private String name_zh;
        /**
         * A float, so a count may be fractional.
         */
        private float count;

        public String getName_zh() {
            return name_zh;
        }

        public void setName_zh(String name_zh) {
            this.name_zh = name_zh;
        }

        public float getCount() {
            return count;
        }

        public void setCount(float count) {
            this.count = count;
        }

    }

}

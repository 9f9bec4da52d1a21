package com.solvito.hotspot.model;

import java.util.ArrayList;

/**
 * A hot word's daily counts.
 */
public class GetHotTendencyResp {

    private boolean success;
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

        private String field;
        private int value;

        public String getField() {
            return field;
        }

        public void setField(String field) {
            this.field = field;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

    }

}

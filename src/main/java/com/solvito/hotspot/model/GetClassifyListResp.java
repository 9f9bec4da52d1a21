/*
 * Holds the category list response: count, and resultList as parsed. Each entry pairs a value with
 * its showName label and carries a clicked flag that the caller sets and reads.
 */
package com.solvito.hotspot.model;

import java.util.ArrayList;

/**
 * The hot issue categories.
 */
public class GetClassifyListResp {

    private int count;
    /**
     * Stays null when the response has no resultList, so callers must check it before use.
     */
    private ArrayList<ResultListBean> resultList;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<ResultListBean> getResultList() {
        return resultList;
    }

    public void setResultList(ArrayList<ResultListBean> resultList) {
        this.resultList = resultList;
    }

    public static class ResultListBean {

        private String value;
        private String showName;
        /**
         * False until setClicked is called.
         */
        private boolean clicked;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getShowName() {
            return showName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public boolean isClicked() {
            return clicked;
        }

        public void setClicked(boolean clicked) {
            this.clicked = clicked;
        }

    }

}

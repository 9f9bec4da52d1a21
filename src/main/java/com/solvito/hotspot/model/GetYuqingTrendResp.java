package com.solvito.hotspot.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A hot issue's daily counts, one series each.
 */
public class GetYuqingTrendResp {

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

        private String name_zh;
        private List<CountBean> count;

        public String getName_zh() {
            return name_zh;
        }

        public void setName_zh(String name_zh) {
            this.name_zh = name_zh;
        }

        public List<CountBean> getCount() {
            return count;
        }

        public void setCount(List<CountBean> count) {
            this.count = count;
        }

        public static class CountBean {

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

}

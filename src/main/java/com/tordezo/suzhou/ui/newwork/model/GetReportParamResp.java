package com.tordezo.suzhou.ui.newwork.model;

import java.util.List;

/**
 * The parameter service's answer: the value of the parameter asked for (for PUB_NC_SERVER, the
 * address of the topic server).
 */
public class GetReportParamResp {
    private boolean status;
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String parameterValue;

        public String getParameterValue() {
            return parameterValue;
        }
    }
}

/*
 * A reply filled by reflective JSON reading; absent keys stay null or false.
 */
package com.alnelix.common.entity.info;

import java.util.List;

/**
 * Reply of ParameterController/getParameter: the values stored under the asked parameter code.
 */
public class ParameterInfo {
    private boolean status;
    private String msg;
    /**
     * A list even for a single code. It can hold several values, each tagged with its tenant.
     */
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String parameterValue;
        private String tenantId;

        public String getParameterValue() {
            return parameterValue;
        }

        public String getTenantId() {
            return tenantId;
        }
    }
}

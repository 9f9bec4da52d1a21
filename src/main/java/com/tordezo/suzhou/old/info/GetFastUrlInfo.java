/*
 * Gson bean of the parameter service's answer, a status flag and a list of parameter entries.
 */
package com.tordezo.suzhou.old.info;

import java.util.List;

/**
 * The parameter service's answer: status, and the parameter with its tenant.
 */
public class GetFastUrlInfo {
    private boolean status;
    /**
     * Null when the answer has no data key, so check it before reading an entry.
     */
    private List<DataBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String tenantId;
        private String parameterValue;

        public String getTenantId() {
            return tenantId;
        }

        public String getParameterValue() {
            return parameterValue;
        }
    }
}

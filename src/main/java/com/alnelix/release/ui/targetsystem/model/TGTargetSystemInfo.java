/*
 * Holds the parsed response of the target-system request: a message, a status flag and a list of
 * DataBean entries, one per target. The API class hands an instance to the listener only when
 * status is true and data is non-null. Otherwise the listener gets null, and msg never reaches it.
 */
package com.alnelix.release.ui.targetsystem.model;

import java.util.List;

public class TGTargetSystemInfo {

    private String msg;
    /**
     * False makes the API report null even when the HTTP code is 200.
     */
    private boolean status;
    /**
     * Null when the response carried no data; the API then reports null.
     */
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, so changes made by a caller show up in this object.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Describes one target: its name, hint, type and guid, plus the service name, tenant and
     * column it belongs to. The int fields read 0 when the response left them out.
     */
    public static class DataBean {

        private String creServiceName;
        private int tenantType;
        private String creTargetHint;
        private String creTargetName;
        /**
         * Plain int with no named constants here, so its meaning comes only from the server's
         * values.
         */
        private int creTargetType;
        private String columnId;
        private String tenantId;
        private String creTargetGuid;
        private String columnName;

        public String getCreServiceName() {
            return creServiceName;
        }

        public void setCreServiceName(String creServiceName) {
            this.creServiceName = creServiceName;
        }

        public int getTenantType() {
            return tenantType;
        }

        public void setTenantType(int tenantType) {
            this.tenantType = tenantType;
        }

        public String getCreTargetHint() {
            return creTargetHint;
        }

        public void setCreTargetHint(String creTargetHint) {
            this.creTargetHint = creTargetHint;
        }

        public String getCreTargetName() {
            return creTargetName;
        }

        public void setCreTargetName(String creTargetName) {
            this.creTargetName = creTargetName;
        }

        public int getCreTargetType() {
            return creTargetType;
        }

        public void setCreTargetType(int creTargetType) {
            this.creTargetType = creTargetType;
        }

        public String getColumnId() {
            return columnId;
        }

        public void setColumnId(String columnId) {
            this.columnId = columnId;
        }

        public String getTenantId() {
            return tenantId;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public String getCreTargetGuid() {
            return creTargetGuid;
        }

        public void setCreTargetGuid(String creTargetGuid) {
            this.creTargetGuid = creTargetGuid;
        }

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }
    }
}

/*
 * Holds a response envelope whose DataBean rows each carry a user, a column, a value, a group and
 * two int codes as plain fields. The envelope matches the bill-item one: message, boolean status
 * and a row list. Accessors only read or write single fields with no validation, so unset strings
 * read as null and unset ints as 0.
 */
package com.alnelix.tv.ui.bill.model;

import java.util.List;

public class CensorUserListInfo {

    private String msg;
    private boolean status;
    /**
     * Null until setData runs; getData returns this same reference, so edits through it change the
     * envelope.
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static row type, created without an outer instance; each row stands alone.
     */
    public static class DataBean {

        private String tenantId;
        private String trGuid;
        private String trColumnId;
        private String trUserId;
        private String trUserName;
        private String trValue;
        private String trColumnName;
        /**
         * trType and trIsUpdate take any int with no range check; an unset row reports 0 for both.
         */
        private int trType;
        private int trIsUpdate;

        public String getTrUserName() {
            return trUserName;
        }

        public void setTrUserName(String trUserName) {
            this.trUserName = trUserName;
        }

        /**
         * Reads trGroupGuid, declared below; placement does not matter in Java, and the field
         * starts as null.
         */
        public String getTrGroupGuid() {
            return trGroupGuid;
        }

        public void setTrGroupGuid(String trGroupGuid) {
            this.trGroupGuid = trGroupGuid;
        }

        private String trGroupGuid;

        public String getTrValue() {
            return trValue;
        }

        public void setTrValue(String trValue) {
            this.trValue = trValue;
        }

        public String getTenantId() {
            return tenantId;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public int getTrType() {
            return trType;
        }

        public void setTrType(int trType) {
            this.trType = trType;
        }


        /**
         * Held apart from trColumnId; changing one leaves the other as it was.
         */
        public String getTrColumnName() {
            return trColumnName;
        }

        public void setTrColumnName(String trColumnName) {
            this.trColumnName = trColumnName;
        }

        public int getTrIsUpdate() {
            return trIsUpdate;
        }

        public void setTrIsUpdate(int trIsUpdate) {
            this.trIsUpdate = trIsUpdate;
        }

        public String getTrUserId() {
            return trUserId;
        }

        public void setTrUserId(String trUserId) {
            this.trUserId = trUserId;
        }

        public String getTrColumnId() {
            return trColumnId;
        }

        public void setTrColumnId(String trColumnId) {
            this.trColumnId = trColumnId;
        }


        public String getTrGuid() {
            return trGuid;
        }

        public void setTrGuid(String trGuid) {
            this.trGuid = trGuid;
        }
    }
}

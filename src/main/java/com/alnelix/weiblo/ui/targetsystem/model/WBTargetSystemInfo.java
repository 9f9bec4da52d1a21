/*
 * Holds one parsed answer of the targetSystem request: a status flag, a message, and a data part
 * with two target lists. WBTargetSystemApi forwards it only when status is true and data is
 * present. Each nested class holds plain fields with getters and setters and no other logic.
 */
package com.alnelix.weiblo.ui.targetsystem.model;

import java.util.List;

//点击文章的指标数详情
public class WBTargetSystemInfo {

    /**
     * Null when the server sent no data; the API then reports null instead of this object.
     */
    private DataBean data;
    /**
     * Message text from the server; WBTargetSystemApi does not read it.
     */
    private String msg;
    /**
     * Defaults to false, which the API treats as failure even on HTTP 200.
     */
    private boolean status;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public static class DataBean {
        /**
         * Either list stays null unless it is set; nothing here replaces a missing list with an
         * empty one.
         */
        private List<MicroblogTargetListBean> microblogTargetList;
        private List<CreTargetListBean> creTargetList;

        public List<MicroblogTargetListBean> getMicroblogTargetList() {
            return microblogTargetList;
        }

        public void setMicroblogTargetList(List<MicroblogTargetListBean> microblogTargetList) {
            this.microblogTargetList = microblogTargetList;
        }

        public List<CreTargetListBean> getCreTargetList() {
            return creTargetList;
        }

        public void setCreTargetList(List<CreTargetListBean> creTargetList) {
            this.creTargetList = creTargetList;
        }

        /**
         * A name and guid pair, both plain strings.
         */
        public static class MicroblogTargetListBean {

            private String microblogTargetName;
            private String microblogTargetGuid;

            public String getMicroblogTargetName() {
                return microblogTargetName;
            }

            public void setMicroblogTargetName(String microblogTargetName) {
                this.microblogTargetName = microblogTargetName;
            }

            public String getMicroblogTargetGuid() {
                return microblogTargetGuid;
            }

            public void setMicroblogTargetGuid(String microblogTargetGuid) {
                this.microblogTargetGuid = microblogTargetGuid;
            }
        }

        /**
         * One entry of creTargetList: hint, name, guid and type of the target, a service name, a
         * tenant id and type, and a column id and name.
         */
        public static class CreTargetListBean {

            private String creTargetHint;
            private String creTargetName;
            private String creTargetGuid;
            /**
             * This field and tenantType read 0 when never set.
             */
            private int creTargetType;
            private String creServiceName;
            private String tenantId;
            private String columnId;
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

            /**
             * Backing field for getTenantType and setTenantType above; declaring it after them
             * makes no difference in Java.
             */
            private int tenantType;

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

            public String getCreTargetGuid() {
                return creTargetGuid;
            }

            public void setCreTargetGuid(String creTargetGuid) {
                this.creTargetGuid = creTargetGuid;
            }

            public int getCreTargetType() {
                return creTargetType;
            }

            public void setCreTargetType(int creTargetType) {
                this.creTargetType = creTargetType;
            }


            public String getTenantId() {
                return tenantId;
            }

            public void setTenantId(String tenantId) {
                this.tenantId = tenantId;
            }

            public String getColumnId() {
                return columnId;
            }

            public void setColumnId(String columnId) {
                this.columnId = columnId;
            }

            public String getColumnName() {
                return columnName;
            }

            public void setColumnName(String columnName) {
                this.columnName = columnName;
            }
        }
    }
}

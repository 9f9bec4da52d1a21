/*
 * Holds the target-system response as a plain bean: a message, a status flag and a data object
 * with two lists of target entries, CreTargetListBean and WechatTargetListBean. Values are set
 * through setters or by the converter that parses the response, and read through getters that
 * return fields exactly as stored, so lists may be null. WXTargetSystemApi passes an instance on
 * only when status is true and data is non-null. It does not check the lists inside data.
 */
package com.alnelix.wechat.ui.targetsystem.model;

import java.util.List;

public class WXTargetSystemInfo {

    /**
     * Server message text; WXTargetSystemApi does not read it and passes null rather than this
     * message when a call fails.
     */
    private String msg;
    /**
     * Null when the body has no data, a case WXTargetSystemApi reports to the listener as null.
     */
    private DataBean data;
    /**
     * Defaults to false when not set, which WXTargetSystemApi treats as failure even on HTTP 200.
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

    /**
     * Groups the two target lists. Either list may be null or empty, since nothing here replaces
     * null with an empty list.
     */
    public static class DataBean {
        /**
         * Read through getCreTargetList without any copy, so changes to the returned list change
         * this bean.
         */
        private List<CreTargetListBean> creTargetList;
        private List<WechatTargetListBean> wechatTargetList;

        public List<CreTargetListBean> getCreTargetList() {
            return creTargetList;
        }

        public void setCreTargetList(List<CreTargetListBean> creTargetList) {
            this.creTargetList = creTargetList;
        }

        public List<WechatTargetListBean> getWechatTargetList() {
            return wechatTargetList;
        }

        public void setWechatTargetList(List<WechatTargetListBean> wechatTargetList) {
            this.wechatTargetList = wechatTargetList;
        }

        /**
         * One entry of creTargetList, carrying a name, a hint, a service name, a numeric type, the
         * id and name of its column, a guid, a tenant id and a tenant type.
         */
        public static class CreTargetListBean {

            private String creTargetName;
            private String creTargetHint;
            private String creServiceName;
            /**
             * An int field defaults to 0 when never set, so a stored 0 cannot be told apart from a
             * missing value; the same holds for tenantType.
             */
            private int creTargetType;
            /**
             * Matches the column id of the entry, not an index into any list held here.
             */
            private String columnId;
            private String columnName;
            private String creTargetGuid;
            private String tenantId;
            private int tenantType;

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

        /**
         * One entry of wechatTargetList. Unlike CreTargetListBean it has no type, service name or
         * tenant type, but it carries an app id and app secret pair.
         */
        public static class WechatTargetListBean {

            private String wcTargetName;
            private String wcTargetAppid;
            /**
             * Stored as a plain String and returned unchanged by its getter.
             */
            private String wcTargetAppsecret;
            private String wcTargetGuid;
            private String columnId;
            private String columnName;
            private String wcTargetHint;
            /**
             * A String here, while CreTargetListBean pairs its tenantId with an int tenantType
             * that this class lacks.
             */
            private String tenantId;

            public String getWcTargetAppsecret() {
                return wcTargetAppsecret;
            }

            public void setWcTargetAppsecret(String wcTargetAppsecret) {
                this.wcTargetAppsecret = wcTargetAppsecret;
            }

            public String getWcTargetAppid() {
                return wcTargetAppid;
            }

            public void setWcTargetAppid(String wcTargetAppid) {
                this.wcTargetAppid = wcTargetAppid;
            }

            public String getWcTargetGuid() {
                return wcTargetGuid;
            }

            public void setWcTargetGuid(String wcTargetGuid) {
                this.wcTargetGuid = wcTargetGuid;
            }

            public String getColumnId() {
                return columnId;
            }

            public void setColumnId(String columnId) {
                this.columnId = columnId;
            }

            public String getWcTargetHint() {
                return wcTargetHint;
            }

            public void setWcTargetHint(String wcTargetHint) {
                this.wcTargetHint = wcTargetHint;
            }

            public String getTenantId() {
                return tenantId;
            }

            public void setTenantId(String tenantId) {
                this.tenantId = tenantId;
            }

            public String getWcTargetName() {
                return wcTargetName;
            }

            public void setWcTargetName(String wcTargetName) {
                this.wcTargetName = wcTargetName;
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

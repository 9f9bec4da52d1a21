/*
 * Plain data holder for the target-system response: a status flag, a message, and a data block
 * carrying two lists of target entries. TVTargetSystemApi passes an instance on only when status
 * is true and data is non-null, so a consumer can rely on getData() but must still check each list
 * for null. Every nested type is a static bean with private fields and matching getters and
 * setters, and fields declared between the accessors behave the same as fields declared at the
 * top.
 */
package com.alnelix.tv.ui.targetsystem.model;

import java.util.List;

public class TVTargetSystemInfo {

    /**
     * Free-text message from the response. The api never checks it, so it may be null even on
     * success.
     */
    private String msg;
    private DataBean data;
    /**
     * This is a primitive, so it reads false unless set. TVTargetSystemApi treats false as failure
     * and hands the listener null.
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
     * This class is static nested, so it can be constructed without an enclosing
     * TVTargetSystemInfo instance.
     */
    public static class DataBean {
        /**
         * Either list may be null or empty, because nothing here fills in a default.
         */
        private List<CreTargetListBean> creTargetList;
        private List<TvTargetListBean> tvTargetList;

        public List<CreTargetListBean> getCreTargetList() {
            return creTargetList;
        }

        public void setCreTargetList(List<CreTargetListBean> creTargetList) {
            this.creTargetList = creTargetList;
        }

        public List<TvTargetListBean> getTvTargetList() {
            return tvTargetList;
        }

        public void setTvTargetList(List<TvTargetListBean> tvTargetList) {
            this.tvTargetList = tvTargetList;
        }

        /**
         * One entry of creTargetList. Its identifier, column and tenant fields are Strings, while
         * creTargetType and tenantType are ints.
         */
        public static class CreTargetListBean {

            private String creTargetHint;
            private String creTargetName;
            /**
             * This is an int, so an entry that never sets it reads 0, which cannot be told apart
             * from an explicit 0.
             */
            private int creTargetType;

            /**
             * Same as creTargetType: it holds 0 unless set.
             */
            private int tenantType;

            public String getCreTargetGuid() {
                return creTargetGuid;
            }

            public void setCreTargetGuid(String creTargetGuid) {
                this.creTargetGuid = creTargetGuid;
            }

            /**
             * Declaring the field after its accessors is legal and changes nothing for them.
             */
            private String creTargetGuid;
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

            /**
             * columnId and columnName are set independently, and nothing keeps them consistent
             * with each other.
             */
            private String columnId;
            private String columnName;

            private String creServiceName;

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

            public String getTenantId() {
                return tenantId;
            }

            public void setTenantId(String tenantId) {
                this.tenantId = tenantId;
            }

            /**
             * tenantId is a String here while tenantType is an int. The setters store whatever
             * they receive, including null.
             */
            private String tenantId;

        }

        /**
         * One entry of tvTargetList. Every field is a String, so any value never set reads null
         * rather than a default.
         */
        public static class TvTargetListBean {

            private String columnId;
            private String tvTargetGuid;
            private String tvTargetHint;
            private String tvTargetName;

            /**
             * tvTargetCode is kept separate from tvTargetGuid, and neither is checked for
             * uniqueness across the list.
             */
            private String tvTargetCode;

            private String tenantId;

            public String getColumnName() {
                return columnName;
            }

            public void setColumnName(String columnName) {
                this.columnName = columnName;
            }

            /**
             * This bean uses the same column and tenant field names as CreTargetListBean, but the
             * two beans share no common type, so code handling both lists must read each one
             * separately.
             */
            private String columnName;


            public String getTenantId() {
                return tenantId;
            }

            public void setTenantId(String tenantId) {
                this.tenantId = tenantId;
            }

            public String getTvTargetCode() {
                return tvTargetCode;
            }

            public void setTvTargetCode(String tvTargetCode) {
                this.tvTargetCode = tvTargetCode;
            }



            private String tvTargetSystem;

            public String getTvTargetUrl() {
                return tvTargetUrl;
            }

            public void setTvTargetUrl(String tvTargetUrl) {
                this.tvTargetUrl = tvTargetUrl;
            }

            /**
             * tvTargetUrl is stored as given, with no format check when it is set.
             */
            private String tvTargetUrl;

            public String getColumnId() {
                return columnId;
            }

            public void setColumnId(String columnId) {
                this.columnId = columnId;
            }

            public String getTvTargetName() {
                return tvTargetName;
            }

            public void setTvTargetName(String tvTargetName) {
                this.tvTargetName = tvTargetName;
            }

            public String getTvTargetGuid() {
                return tvTargetGuid;
            }

            public void setTvTargetGuid(String tvTargetGuid) {
                this.tvTargetGuid = tvTargetGuid;
            }

            public String getTvTargetHint() {
                return tvTargetHint;
            }

            public void setTvTargetHint(String tvTargetHint) {
                this.tvTargetHint = tvTargetHint;
            }

            public String getTvTargetSystem() {
                return tvTargetSystem;
            }

            public void setTvTargetSystem(String tvTargetSystem) {
                this.tvTargetSystem = tvTargetSystem;
            }
        }
    }
}

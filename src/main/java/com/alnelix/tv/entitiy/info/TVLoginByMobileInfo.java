/*
 * Holds the mobile login reply: status and msg with a DataBean of three lists. Unlike the CAS
 * reply, it has no big column and no per-column rights, and each list entry carries only an id.
 * The lists stay null until filled, and status defaults to false.
 */
package com.alnelix.tv.entitiy.info;

import java.util.List;

/**
 * Reply of TvUserInfoController/loginByMobile: the user's columns, managed columns and privileges.
 */
public class TVLoginByMobileInfo {
    private boolean status;
    private String msg;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ColumnListBean> columnList;
        private List<AllColumnListBean> allColumnList;
        private List<PrivilegeListBean> privilegeList;

        public List<ColumnListBean> getColumnList() {
            return columnList;
        }

        public List<AllColumnListBean> getAllColumnList() {
            return allColumnList;
        }

        public List<PrivilegeListBean> getPrivilegeList() {
            return privilegeList;
        }

        public static class ColumnListBean {
            private String id;

            public String getId() {
                return id;
            }
        }

        public static class AllColumnListBean {
            private String id;

            public String getId() {
                return id;
            }
        }

        /**
         * Privileges come as bare ids in one flat list, not grouped by column.
         */
        public static class PrivilegeListBean {
            private String id;

            public String getId() {
                return id;
            }
        }
    }
}

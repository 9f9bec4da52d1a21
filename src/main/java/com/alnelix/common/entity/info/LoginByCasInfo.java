/*
 * A read-only reply shape. With no setters, its fields are set only by a reflective reader such as
 * Gson, which matches JSON keys to field names. A key absent from the reply leaves its field null
 * or false.
 */
package com.alnelix.common.entity.info;

import java.util.List;

/**
 * Reply of UserInfoController/loginBycas: the user's columns, all managed columns and the big
 * column.
 */
public class LoginByCasInfo {
    private boolean status;
    private String msg;
    /**
     * May be null when the reply leaves out data, so check it before reading the lists.
     */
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
        private String bigColumnId;
        /**
         * ColumnListBean and AllColumnListBean have identical fields but are distinct types, so
         * one list cannot be assigned to the other.
         */
        private List<ColumnListBean> columnList;
        private List<AllColumnListBean> allColumnList;

        public String getBigColumnId() {
            return bigColumnId;
        }

        public List<ColumnListBean> getColumnList() {
            return columnList;
        }

        public List<AllColumnListBean> getAllColumnList() {
            return allColumnList;
        }

        public static class ColumnListBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class AllColumnListBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}

/*
 * Holds the CAS login reply: status and msg, plus a DataBean with one big column id and three
 * lists. Every type exposes getters only, and nothing is checked or derived here. Callers must
 * test isStatus before reading data, because unfilled fields stay null.
 */
package com.alnelix.tv.entitiy.info;

import java.util.List;

/**
 * Reply of TvUserInfoController/loginBycas: the user's columns, all managed columns, the big
 * column and the user's rights per TV column.
 */
public class TVLoginByCasInfo {
    /**
     * false until filled, so a reply without this field reads as failed.
     */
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

    /**
     * bigColumnId is a single id, apart from the lists. columnList and allColumnList have the same
     * id/name shape but are separate types.
     */
    public static class DataBean {
        private String bigColumnId;
        private List<ColumnListBean> columnList;
        private List<AllColumnListBean> allColumnList;
        private List<TvUserRightListBean> tvUserRightList;

        public String getBigColumnId() {
            return bigColumnId;
        }

        public List<ColumnListBean> getColumnList() {
            return columnList;
        }

        public List<AllColumnListBean> getAllColumnList() {
            return allColumnList;
        }

        public List<TvUserRightListBean> getTvUserRightList() {
            return tvUserRightList;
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

        /**
         * One column right: trValue holds the right codes (TV_EDIT_OWNER, TV_COMMIT, BILL_DELETE, ...)
         * the user has in column trColumnId.
         */
        public static class TvUserRightListBean {
            /**
             * Rights are given per column, so the same user can hold different codes in each
             * entry's trColumnId.
             */
            private String trColumnId;
            private String trValue;

            public String getTrColumnId() {
                return trColumnId;
            }

            public String getTrValue() {
                return trValue;
            }
        }
    }
}

/*
 * Holds a paged list reply: a message, a boolean status and a DataBean with page numbers, counts,
 * two lists of page indexes and a list of ListBean rows. All values are stored exactly as set.
 * Nothing here computes pages from counts, checks that the current page lies within the total, or
 * checks that the row list matches the page size. Each ListBean is a flat row whose relationCount
 * is only the value it was given.
 */
package com.alnelix.wechat.ui.combination.model;

import java.util.List;

public class GetCombinationListInfo {

    private String msg;
    private DataBean data;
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
         * Not derived from totalCount and pageSize: with totalCount 45 and pageSize 10, totalPage
         * stays 0 until setTotalPage is called, even though rounding 45 divided by 10 up would
         * give 5.
         */
        private int totalPage;
        private int pageSize;
        private int totalCount;
        /**
         * No bounds check against totalPage, so a currentPage of 7 with a totalPage of 5 is stored
         * as is.
         */
        private int currentPage;
        /**
         * Null until set; getList returns this same list, so changes made through the result alter
         * the bean.
         */
        private List<ListBean> list;
        /**
         * Both Integer lists may hold null elements, and unboxing such an element to int throws
         * NullPointerException.
         */
        private List<Integer> pageArr;
        private List<Integer> customPageArr;
        /**
         * A separate int that is not kept in step with pageArr: setting a three-element pageArr
         * leaves pageArrCount at whatever was last set, 0 by default.
         */
        private int pageArrCount;

        public int getPageArrCount() {
            return pageArrCount;
        }

        public void setPageArrCount(int pageArrCount) {
            this.pageArrCount = pageArrCount;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<Integer> getPageArr() {
            return pageArr;
        }

        public void setPageArr(List<Integer> pageArr) {
            this.pageArr = pageArr;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public List<Integer> getCustomPageArr() {
            return customPageArr;
        }

        public void setCustomPageArr(List<Integer> customPageArr) {
            this.customPageArr = customPageArr;
        }

        /**
         * One row of the paged list. Its int and String fields read 0 and null until set, and
         * relationCount is whatever the sender supplied, not a count taken from any relation list
         * in this code.
         */
        public static class ListBean {
            private String ctCreateTime;
            private String ctCreateUserId;
            private String ctLastModifier;
            private String ctCreateUserName;
            private String ctLastModifierTime;
            private int relationCount;
            private String wcColumnId;
            private String wcCtHint;
            private String wcColumnName;
            private String wcCtName;
            private int wcStatus;

            private String tenantId;
            private String wcFolderId;
            private String wcFolderName;
            private String wcCtGuid;
            /**
             * An int with no range check, so values other than 0 and 1 are kept as given.
             */
            private int wcIsDeleted;

            public int getWcIsDeleted() {
                return wcIsDeleted;
            }

            public void setWcIsDeleted(int wcIsDeleted) {
                this.wcIsDeleted = wcIsDeleted;
            }

            public String getWcCtGuid() {
                return wcCtGuid;
            }

            public void setWcCtGuid(String wcCtGuid) {
                this.wcCtGuid = wcCtGuid;
            }

            public String getWcFolderId() {
                return wcFolderId;
            }

            public void setWcFolderId(String wcFolderId) {
                this.wcFolderId = wcFolderId;
            }

            public String getWcCtHint() {
                return wcCtHint;
            }

            public void setWcCtHint(String wcCtHint) {
                this.wcCtHint = wcCtHint;
            }

            public String getCtLastModifier() {
                return ctLastModifier;
            }

            public void setCtLastModifier(String ctLastModifier) {
                this.ctLastModifier = ctLastModifier;
            }

            public String getWcColumnId() {
                return wcColumnId;
            }

            public void setWcColumnId(String wcColumnId) {
                this.wcColumnId = wcColumnId;
            }

            public String getCtCreateUserName() {
                return ctCreateUserName;
            }

            public void setCtCreateUserName(String ctCreateUserName) {
                this.ctCreateUserName = ctCreateUserName;
            }

            public String getCtLastModifierTime() {
                return ctLastModifierTime;
            }

            public void setCtLastModifierTime(String ctLastModifierTime) {
                this.ctLastModifierTime = ctLastModifierTime;
            }

            public String getCtCreateTime() {
                return ctCreateTime;
            }

            public void setCtCreateTime(String ctCreateTime) {
                this.ctCreateTime = ctCreateTime;
            }

            public String getTenantId() {
                return tenantId;
            }

            public void setTenantId(String tenantId) {
                this.tenantId = tenantId;
            }

            public String getWcColumnName() {
                return wcColumnName;
            }

            public void setWcColumnName(String wcColumnName) {
                this.wcColumnName = wcColumnName;
            }

            public String getWcCtName() {
                return wcCtName;
            }

            public void setWcCtName(String wcCtName) {
                this.wcCtName = wcCtName;
            }

            public int getWcStatus() {
                return wcStatus;
            }

            public void setWcStatus(int wcStatus) {
                this.wcStatus = wcStatus;
            }

            public int getRelationCount() {
                return relationCount;
            }

            public void setRelationCount(int relationCount) {
                this.relationCount = relationCount;
            }

            public String getCtCreateUserId() {
                return ctCreateUserId;
            }

            public void setCtCreateUserId(String ctCreateUserId) {
                this.ctCreateUserId = ctCreateUserId;
            }

            public String getWcFolderName() {
                return wcFolderName;
            }

            public void setWcFolderName(String wcFolderName) {
                this.wcFolderName = wcFolderName;
            }
        }
    }
}

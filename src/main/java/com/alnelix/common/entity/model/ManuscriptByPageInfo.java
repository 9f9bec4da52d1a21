/*
 * Holds a paged result: a message string, a boolean status, and a DataBean that pairs int paging
 * counters with a list of ListBean rows and two lists of page numbers. Data moves only through
 * setters and getters. Nothing here computes totals, slices lists, or checks that a counter
 * matches a list size. Lists are stored and handed back by reference, so the object shares them
 * with whoever set or read them. Each ListBean is an independent row of content fields, reached
 * through DataBean.getList().
 */
package com.alnelix.common.entity.model;

import java.util.List;

public class ManuscriptByPageInfo {

    private String msg;
    /**
     * Null until setData is called; all paging values and rows live inside this nested object.
     */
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

    /**
     * Paging frame holding five int counters and three lists. A fresh instance has every counter 0
     * and every list null.
     */
    public static class DataBean {


        /**
         * No counter here is computed from another. With totalCount 45 and pageSize 10, totalPage
         * stays 0 until setTotalPage is called, because no method divides one by the other.
         */
        private int pageArrCount;
        private int totalPage;
        private int pageSize;
        private int currentPage;
        private int totalCount;


        /**
         * The lists default to null rather than empty. Iterating getList() on an object whose
         * setList was never called throws a NullPointerException.
         */
        private List<ListBean> list;
        /**
         * pageArrCount is not tied to pageArr. Storing a five-element pageArr leaves pageArrCount
         * at its last set value, 0 by default.
         */
        private List<Integer> pageArr;
        private List<Integer> customPageArr;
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

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned reference
     * show up in this object too.
     */
    public List<Integer> getPageArr() {
        return pageArr;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list are
     * visible here.
     */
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
     * Static class nested in DataBean, so its full name is ManuscriptByPageInfo.DataBean.ListBean.
     * Its fields are a subset of CopyInfo.DataBean's, with the same types, and it has none of the
     * release or mainStrReserve fields.
     */
    public static class ListBean {

            private String mainFolderId;
            private String mainAuthor;
            private String mainColumnId;
            private String mainCreateTime;
            private String mainCreateUserId;
            private String mainTextContent;
            private String mainFolderName;
            private String mainLastModifier;
            private String mainSources;
            private String mainKeyWords;
            private String mainChosenType;
            private String mainLastModifyTime;
            /**
             * mainIsDeleted, mainType and mainStatus are int codes. Any int is accepted, and each
             * reads 0 on a row that was never given a value.
             */
            private int mainIsDeleted;
            private String mainGuid;
            private String mainHeader;
            private String mainColumnName;
            private String tenantId;
            private String mainResourcesId;
            private String mainSummary;
            private String mainCreateUserName;
            private String mainSystemId;
            private String mainSubmitTime;
            private int mainType;
            private int mainStatus;

            public String getMainSources() {
                return mainSources;
            }

            public void setMainSources(String mainSources) {
                this.mainSources = mainSources;
            }

            public String getMainTextContent() {
                return mainTextContent;
            }

            public void setMainTextContent(String mainTextContent) {
                this.mainTextContent = mainTextContent;
            }

            public int getMainIsDeleted() {
                return mainIsDeleted;
            }

            public void setMainIsDeleted(int mainIsDeleted) {
                this.mainIsDeleted = mainIsDeleted;
            }

            public String getMainCreateUserId() {
                return mainCreateUserId;
            }

            public void setMainCreateUserId(String mainCreateUserId) {
                this.mainCreateUserId = mainCreateUserId;
            }

            public String getMainFolderName() {
                return mainFolderName;
            }

            public void setMainFolderName(String mainFolderName) {
                this.mainFolderName = mainFolderName;
            }

            public String getMainGuid() {
                return mainGuid;
            }

            public void setMainGuid(String mainGuid) {
                this.mainGuid = mainGuid;
            }

            public String getMainCreateUserName() {
                return mainCreateUserName;
            }

            public void setMainCreateUserName(String mainCreateUserName) {
                this.mainCreateUserName = mainCreateUserName;
            }

            public String getMainColumnName() {
                return mainColumnName;
            }

            public void setMainColumnName(String mainColumnName) {
                this.mainColumnName = mainColumnName;
            }

            public String getMainResourcesId() {
                return mainResourcesId;
            }

            public void setMainResourcesId(String mainResourcesId) {
                this.mainResourcesId = mainResourcesId;
            }

            public String getMainSubmitTime() {
                return mainSubmitTime;
            }

            public void setMainSubmitTime(String mainSubmitTime) {
                this.mainSubmitTime = mainSubmitTime;
            }

            public int getMainStatus() {
                return mainStatus;
            }

            public void setMainStatus(int mainStatus) {
                this.mainStatus = mainStatus;
            }

            public String getMainCreateTime() {
                return mainCreateTime;
            }

            /**
             * mainCreateTime, like the other time fields in this row, is stored as raw text with
             * no parsing.
             */
            public void setMainCreateTime(String mainCreateTime) {
                this.mainCreateTime = mainCreateTime;
            }

            public String getMainColumnId() {
                return mainColumnId;
            }

            public void setMainColumnId(String mainColumnId) {
                this.mainColumnId = mainColumnId;
            }

            public String getMainAuthor() {
                return mainAuthor;
            }

            public void setMainAuthor(String mainAuthor) {
                this.mainAuthor = mainAuthor;
            }

            public String getMainSummary() {
                return mainSummary;
            }

            public void setMainSummary(String mainSummary) {
                this.mainSummary = mainSummary;
            }

            public int getMainType() {
                return mainType;
            }

            public void setMainType(int mainType) {
                this.mainType = mainType;
            }

            public String getMainLastModifyTime() {
                return mainLastModifyTime;
            }

            public void setMainLastModifyTime(String mainLastModifyTime) {
                this.mainLastModifyTime = mainLastModifyTime;
            }

            public String getMainHeader() {
                return mainHeader;
            }

            public void setMainHeader(String mainHeader) {
                this.mainHeader = mainHeader;
            }

            public String getMainLastModifier() {
                return mainLastModifier;
            }

            public void setMainLastModifier(String mainLastModifier) {
                this.mainLastModifier = mainLastModifier;
            }

            public String getMainFolderId() {
                return mainFolderId;
            }

            public void setMainFolderId(String mainFolderId) {
                this.mainFolderId = mainFolderId;
            }


            public String getMainSystemId() {
                return mainSystemId;
            }

            public void setMainSystemId(String mainSystemId) {
                this.mainSystemId = mainSystemId;
            }


            public String getTenantId() {
                return tenantId;
            }

            public void setTenantId(String tenantId) {
                this.tenantId = tenantId;
            }

            public String getMainKeyWords() {
                return mainKeyWords;
            }

            public void setMainKeyWords(String mainKeyWords) {
                this.mainKeyWords = mainKeyWords;
            }

            public String getMainChosenType() {
                return mainChosenType;
            }

            /**
             * Stores the String as given. As in CopyInfo.DataBean, the chosen type is text while
             * mainType is an int.
             */
            public void setMainChosenType(String mainChosenType) {
                this.mainChosenType = mainChosenType;
            }
        }
    }
}

/*
 * Holds one page of the file-and-directory listing that FileAndDirApi passes to
 * fileAndDirComplete. It has page counters, page-number lists, an extra-parameter holder and the
 * page's entries as ListBean objects. Every accessor only reads or writes its field. Nothing is
 * derived, checked or kept consistent, so unset ints stay 0 and unset lists or objects stay null.
 */
package com.alnelix.common.ui.resource.model;

import java.util.List;

public class FileAndDirData {

    /**
     * Stored as given. Nothing here checks it against totalCount and pageSize; for example,
     * totalCount 45 with pageSize 10 is not checked against a totalPage of 5.
     */
    private int totalPage;
    /**
     * May be null if never set, so callers that reach getSTORAGE_ADDRESS through it must allow for
     * that.
     */
    private ExtraParamBean extraParam;
    /**
     * Plain value with no bounds. Nothing keeps it between 1 and totalPage.
     */
    private int currentPage;
    private int totalCount;
    private int pageSize;
    /**
     * Kept as given, with no copy made. The getter returns the same list, so changes made through
     * it affect this object.
     */
    private List<Integer> pageArr;
    /**
     * The entries of this page. It can be null or empty, since FileAndDirApi only checks the data
     * object and not this list.
     */
    private List<ListBean> list;
    /**
     * A second page-number list, independent of pageArr. Nothing here relates the two.
     */
    private List<Integer> customPageArr;
    /**
     * Separate from the lists. Nothing keeps it equal to the size of pageArr or customPageArr.
     */
    private int  pageArrCount;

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

    public ExtraParamBean getExtraParam() {
        return extraParam;
    }

    public void setExtraParam(ExtraParamBean extraParam) {
        this.extraParam = extraParam;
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
     * Wraps a single string value. The upper-case field name is used as is in the accessor names.
     */
    public static class ExtraParamBean {

        private String STORAGE_ADDRESS;

        public String getSTORAGE_ADDRESS() {
            return STORAGE_ADDRESS;
        }

        public void setSTORAGE_ADDRESS(String STORAGE_ADDRESS) {
            this.STORAGE_ADDRESS = STORAGE_ADDRESS;
        }
    }

    /**
     * One entry of list. Each entry also carries its own paging and sort fields, and this class
     * does not tie them to the outer page's values.
     */
    public static class ListBean {

        private String bigIcon;
        private String createMemberId;
        /**
         * A plain string reference to another entry's identifier. Nothing here resolves it or
         * checks that it exists.
         */
        private String parentDirId;
        /**
         * Per-entry paging values, stored apart from the outer currentPage and pageSize, which may
         * differ.
         */
        private int currentPage;
        private String sortDirection;
        private String lastMemberId;
        /**
         * start and end are independent ints. Nothing enforces start <= end.
         */
        private int start;
        /**
         * Dates are kept as strings. No parsing or time zone handling happens in this class.
         */
        private String createdDatetime;
        private String virtualfileName;
        private int end;
        private String createMemberName;
        /**
         * Raw ints like this one, deleted, transcodeStatus and dir have no constants or checks
         * here, so any int value is accepted.
         */
        private int virtualfileType;
        private String lastMemberName;
        private String filebaseGuid;
        private String virtualfileGuid;
        private int pageSize;
        private int deleted;
        private String hint;
        private String tenantId;
        /**
         * An int holding the size as received. Nothing here converts or formats it.
         */
        private int virtualfileSize;
        private String sortField;
        private int transcodeStatus;
        private int dir;
        private String realfileName;
        private String updateDatetime;
        /**
         * Stored as received. Nothing here joins it with STORAGE_ADDRESS or realfileName.
         */
        private String realfilePath;
        private String suffixName;
        /**
         * The three icon strings are separate fields. None falls back to another when empty.
         */
        private String middleIcon;
        private String smallIcon;

        public String getBigIcon() {
            return bigIcon;
        }

        public void setBigIcon(String bigIcon) {
            this.bigIcon = bigIcon;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getDir() {
            return dir;
        }

        public void setDir(int dir) {
            this.dir = dir;
        }

        public int getTranscodeStatus() {
            return transcodeStatus;
        }

        public void setTranscodeStatus(int transcodeStatus) {
            this.transcodeStatus = transcodeStatus;
        }

        public String getSortDirection() {
            return sortDirection;
        }

        public void setSortDirection(String sortDirection) {
            this.sortDirection = sortDirection;
        }

        public String getMiddleIcon() {
            return middleIcon;
        }

        public void setMiddleIcon(String middleIcon) {
            this.middleIcon = middleIcon;
        }

        public String getFilebaseGuid() {
            return filebaseGuid;
        }

        public void setFilebaseGuid(String filebaseGuid) {
            this.filebaseGuid = filebaseGuid;
        }

        public String getSortField() {
            return sortField;
        }

        public void setSortField(String sortField) {
            this.sortField = sortField;
        }

        public String getSuffixName() {
            return suffixName;
        }

        public void setSuffixName(String suffixName) {
            this.suffixName = suffixName;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public String getSmallIcon() {
            return smallIcon;
        }

        public void setSmallIcon(String smallIcon) {
            this.smallIcon = smallIcon;
        }

        public String getVirtualfileName() {
            return virtualfileName;
        }

        public void setVirtualfileName(String virtualfileName) {
            this.virtualfileName = virtualfileName;
        }

        public String getUpdateDatetime() {
            return updateDatetime;
        }

        public void setUpdateDatetime(String updateDatetime) {
            this.updateDatetime = updateDatetime;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public String getRealfileName() {
            return realfileName;
        }

        public void setRealfileName(String realfileName) {
            this.realfileName = realfileName;
        }

        public String getRealfilePath() {
            return realfilePath;
        }

        public void setRealfilePath(String realfilePath) {
            this.realfilePath = realfilePath;
        }

        public int getVirtualfileType() {
            return virtualfileType;
        }

        public void setVirtualfileType(int virtualfileType) {
            this.virtualfileType = virtualfileType;
        }

        public int getDeleted() {
            return deleted;
        }

        public void setDeleted(int deleted) {
            this.deleted = deleted;
        }

        public String getLastMemberId() {
            return lastMemberId;
        }

        public void setLastMemberId(String lastMemberId) {
            this.lastMemberId = lastMemberId;
        }

        public String getCreateMemberId() {
            return createMemberId;
        }

        public void setCreateMemberId(String createMemberId) {
            this.createMemberId = createMemberId;
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public String getLastMemberName() {
            return lastMemberName;
        }

        public void setLastMemberName(String lastMemberName) {
            this.lastMemberName = lastMemberName;
        }

        public String getTenantId() {
            return tenantId;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public String getCreatedDatetime() {
            return createdDatetime;
        }

        public void setCreatedDatetime(String createdDatetime) {
            this.createdDatetime = createdDatetime;
        }

        public int getVirtualfileSize() {
            return virtualfileSize;
        }

        public void setVirtualfileSize(int virtualfileSize) {
            this.virtualfileSize = virtualfileSize;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public String getCreateMemberName() {
            return createMemberName;
        }

        public void setCreateMemberName(String createMemberName) {
            this.createMemberName = createMemberName;
        }

        public String getVirtualfileGuid() {
            return virtualfileGuid;
        }

        public void setVirtualfileGuid(String virtualfileGuid) {
            this.virtualfileGuid = virtualfileGuid;
        }



        public String getParentDirId() {
            return parentDirId;
        }

        public void setParentDirId(String parentDirId) {
            this.parentDirId = parentDirId;
        }


    }
}

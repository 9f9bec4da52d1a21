/*
 * Holds a reply made of a message string, a boolean status and one nested DataBean record of file
 * names, paths, icon strings, member ids, timestamps and paging and sorting values, all as mutable
 * properties behind plain getters and setters. No constructor is declared, so the default
 * no-argument one leaves msg and data null and status false until setters run. Nothing validates
 * or links the values: each setter only overwrites its own field, and each getter returns that
 * field as stored. DataBean is a static nested class, so its instances can be built and used
 * without any enclosing InsertInfo.
 */
package com.alnelix.common.entity.info;

public class InsertInfo {

    private String msg;
    /**
     * data stays null until setData is called, so a chained read such as getData().getTenantId()
     * on a fresh object throws a NullPointerException.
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

    /**
     * Named isStatus rather than getStatus because the field is a primitive boolean. Under
     * JavaBeans naming this still exposes a property called status, which reads false when never
     * set.
     */
    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Flat record nested in InsertInfo. A fresh instance has every String null and every int 0,
     * and no setter reads or changes any field other than its own.
     */
    public static class DataBean {

        private String bigIcon;
        private String parentDirId;
        private String virtualfileGuid;
        private String createMemberName;
        private int currentPage;
        /**
         * Timestamps are plain Strings, so no parsing or format check happens here. Whatever text
         * is set comes back unchanged, and comparing two of them depends on the text format the
         * caller used.
         */
        private String createdDatetime;
        private String tenantId;
        private String hint;
        private String lastMemberName;
        private String virtualfileName;
        private String updateDatetime;
        /**
         * start, end, pageSize and currentPage are not derived from each other. For example,
         * setting currentPage to 3 and pageSize to 20 leaves start and end at their last set
         * values, 0 by default, because no method computes an offset.
         */
        private int start;
        private int pageSize;
        /**
         * dir, transcodeStatus, virtualfileType and deleted are int codes rather than booleans or
         * enums. Any int is accepted, and an unset one reads 0.
         */
        private int dir;
        private int transcodeStatus;
        private String realfileName;
        private String realfilePath;
        private int virtualfileType;
        private int deleted;
        private String sortDirection;
        private String sortField;
        private String lastMemberId;
        private String suffixName;
        private String createMemberId;
        private int end;
        private String smallIcon;
        /**
         * virtualfileLength and virtualfileSize are 32-bit ints, so they hold at most 2147483647.
         * A larger number cannot be stored in these fields as they are typed.
         */
        private int virtualfileLength;
        private int virtualfileSize;
        private String middleIcon;
        private String filebaseGuid;

        public String getBigIcon() {
            return bigIcon;
        }

        public void setBigIcon(String bigIcon) {
            this.bigIcon = bigIcon;
        }

        public String getParentDirId() {
            return parentDirId;
        }

        public void setParentDirId(String parentDirId) {
            this.parentDirId = parentDirId;
        }

        public String getVirtualfileGuid() {
            return virtualfileGuid;
        }

        public void setVirtualfileGuid(String virtualfileGuid) {
            this.virtualfileGuid = virtualfileGuid;
        }

        public String getCreateMemberName() {
            return createMemberName;
        }

        public void setCreateMemberName(String createMemberName) {
            this.createMemberName = createMemberName;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public String getCreatedDatetime() {
            return createdDatetime;
        }

        public void setCreatedDatetime(String createdDatetime) {
            this.createdDatetime = createdDatetime;
        }

        public String getTenantId() {
            return tenantId;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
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

        public String getSortDirection() {
            return sortDirection;
        }

        public void setSortDirection(String sortDirection) {
            this.sortDirection = sortDirection;
        }

        public String getSortField() {
            return sortField;
        }

        public void setSortField(String sortField) {
            this.sortField = sortField;
        }

        public String getLastMemberId() {
            return lastMemberId;
        }

        public void setLastMemberId(String lastMemberId) {
            this.lastMemberId = lastMemberId;
        }

        public String getSuffixName() {
            return suffixName;
        }

        public void setSuffixName(String suffixName) {
            this.suffixName = suffixName;
        }

        public String getCreateMemberId() {
            return createMemberId;
        }

        public void setCreateMemberId(String createMemberId) {
            this.createMemberId = createMemberId;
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

        public int getVirtualfileLength() {
            return virtualfileLength;
        }

        public void setVirtualfileLength(int virtualfileLength) {
            this.virtualfileLength = virtualfileLength;
        }

        public int getVirtualfileSize() {
            return virtualfileSize;
        }

        public void setVirtualfileSize(int virtualfileSize) {
            this.virtualfileSize = virtualfileSize;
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

        /**
         * Like every setter in this record, it stores the reference as given, null included, and
         * getFilebaseGuid then returns that same value.
         */
        public void setFilebaseGuid(String filebaseGuid) {
            this.filebaseGuid = filebaseGuid;
        }
    }
}

/*
 * Holds a file-list response as a message, a success flag and a list of file entries, each a
 * nested DataEntity that mixes string fields with int fields for flags, types, sizes and a
 * transcode status. Every field is reached only through a plain getter and setter pair, so
 * whatever fills the object controls all values and nothing here checks ranges or consistency. The
 * outer toString prints the flag, the message and then the list, which delegates to each
 * DataEntity's toString.
 */
package com.alnelix.fast.info;

import java.util.List;

public class ListVirtualRealFileByConditionResponseInfo {

    /**
     * Free-text message; null until set.
     */
    private String msg;
    /**
     * Primitive, so false by default, which cannot be told apart from an explicit failure.
     */
    private boolean status;
    /**
     * The list passed to setData is kept by reference, not copied; null until set.
     */
    private List<DataEntity> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // data is printed through List.toString, which calls DataEntity.toString for each entry; a
        // null list prints as data=null.
        return "ListVirtualRealFileByConditionResponseInfo{" +
                "msg='" + msg + '\'' +
                ", status=" + status +
                ", data=" + data +
                '}';
    }

    /**
     * One file entry; unset String fields stay null and unset int fields stay 0, so a zero flag,
     * size or type may also mean the value was never set.
     */
    public static class DataEntity {

        private String bigIcon;
        private String createMemberId;
        private String createMemberName;
        /**
         * Held as raw text; nothing here parses or checks its date format, and the same goes for
         * updateDatetime.
         */
        private String createdDatetime;
        /**
         * Plain int with no allowed range enforced here; an unset entry reads as 0.
         */
        private int deleted;
        /**
         * Stored as an int rather than a boolean, so any int value is accepted, not just 0 and 1.
         */
        private int dir;
        private String fileName;
        private String filePath;
        private int fileRate;
        /**
         * An int holds at most 2147483647, so the size value given to setFileSize must fit that
         * range.
         */
        private int fileSize;
        private int fileType;
        /**
         * Kept as a plain string, with no format check and no lookup against the other GUID
         * fields.
         */
        private String filebaseGuid;
        private String hint;
        private String lastMemberId;
        private String lastMemberName;
        private String middleIcon;
        private String parentDirId;
        /**
         * The real-file GUID and the virtual-file GUID below are separate strings; nothing here
         * keeps them in step.
         */
        private String realfileGuid;
        private String smallIcon;
        private String suffixName;
        private String tenantId;
        /**
         * Any int is accepted; nothing here maps the number to a named state.
         */
        private int transcodeStatus;
        private String updateDatetime;
        private String virtualfileGuid;
        private String virtualfileName;
        /**
         * Same int range limit as fileSize, and nothing keeps the two sizes equal.
         */
        private int virtualfileSize;
        /**
         * Separate from fileType; neither value is checked against the other.
         */
        private int virtualfileType;

        public String getBigIcon() {
            return bigIcon;
        }

        public void setBigIcon(String bigIcon) {
            this.bigIcon = bigIcon;
        }

        public String getCreateMemberId() {
            return createMemberId;
        }

        public void setCreateMemberId(String createMemberId) {
            this.createMemberId = createMemberId;
        }

        public String getCreateMemberName() {
            return createMemberName;
        }

        public void setCreateMemberName(String createMemberName) {
            this.createMemberName = createMemberName;
        }

        public String getCreatedDatetime() {
            return createdDatetime;
        }

        public void setCreatedDatetime(String createdDatetime) {
            this.createdDatetime = createdDatetime;
        }

        public int getDeleted() {
            return deleted;
        }

        public void setDeleted(int deleted) {
            this.deleted = deleted;
        }

        public int getDir() {
            return dir;
        }

        public void setDir(int dir) {
            this.dir = dir;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public int getFileRate() {
            return fileRate;
        }

        public void setFileRate(int fileRate) {
            this.fileRate = fileRate;
        }

        public int getFileSize() {
            return fileSize;
        }

        public void setFileSize(int fileSize) {
            this.fileSize = fileSize;
        }

        public int getFileType() {
            return fileType;
        }

        public void setFileType(int fileType) {
            this.fileType = fileType;
        }

        public String getFilebaseGuid() {
            return filebaseGuid;
        }

        public void setFilebaseGuid(String filebaseGuid) {
            this.filebaseGuid = filebaseGuid;
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public String getLastMemberId() {
            return lastMemberId;
        }

        public void setLastMemberId(String lastMemberId) {
            this.lastMemberId = lastMemberId;
        }

        public String getLastMemberName() {
            return lastMemberName;
        }

        public void setLastMemberName(String lastMemberName) {
            this.lastMemberName = lastMemberName;
        }

        public String getMiddleIcon() {
            return middleIcon;
        }

        public void setMiddleIcon(String middleIcon) {
            this.middleIcon = middleIcon;
        }

        public String getParentDirId() {
            return parentDirId;
        }

        public void setParentDirId(String parentDirId) {
            this.parentDirId = parentDirId;
        }

        public String getRealfileGuid() {
            return realfileGuid;
        }

        public void setRealfileGuid(String realfileGuid) {
            this.realfileGuid = realfileGuid;
        }

        public String getSmallIcon() {
            return smallIcon;
        }

        public void setSmallIcon(String smallIcon) {
            this.smallIcon = smallIcon;
        }

        public String getSuffixName() {
            return suffixName;
        }

        public void setSuffixName(String suffixName) {
            this.suffixName = suffixName;
        }

        public String getTenantId() {
            return tenantId;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public int getTranscodeStatus() {
            return transcodeStatus;
        }

        public void setTranscodeStatus(int transcodeStatus) {
            this.transcodeStatus = transcodeStatus;
        }

        public String getUpdateDatetime() {
            return updateDatetime;
        }

        public void setUpdateDatetime(String updateDatetime) {
            this.updateDatetime = updateDatetime;
        }

        public String getVirtualfileGuid() {
            return virtualfileGuid;
        }

        public void setVirtualfileGuid(String virtualfileGuid) {
            this.virtualfileGuid = virtualfileGuid;
        }

        public String getVirtualfileName() {
            return virtualfileName;
        }

        public void setVirtualfileName(String virtualfileName) {
            this.virtualfileName = virtualfileName;
        }

        public int getVirtualfileSize() {
            return virtualfileSize;
        }

        public void setVirtualfileSize(int virtualfileSize) {
            this.virtualfileSize = virtualfileSize;
        }

        public int getVirtualfileType() {
            return virtualfileType;
        }

        public void setVirtualfileType(int virtualfileType) {
            this.virtualfileType = virtualfileType;
        }

        @Override
        public String toString() {
            // String fields are printed in single quotes and int fields bare, e.g. an unset entry
            // begins DataEntity{bigIcon='null', ... deleted=0, dir=0, ...}.
            return "DataEntity{" +
                    "bigIcon='" + bigIcon + '\'' +
                    ", createMemberId='" + createMemberId + '\'' +
                    ", createMemberName='" + createMemberName + '\'' +
                    ", createdDatetime='" + createdDatetime + '\'' +
                    ", deleted=" + deleted +
                    ", dir=" + dir +
                    ", fileName='" + fileName + '\'' +
                    ", filePath='" + filePath + '\'' +
                    ", fileRate=" + fileRate +
                    ", fileSize=" + fileSize +
                    ", fileType=" + fileType +
                    ", filebaseGuid='" + filebaseGuid + '\'' +
                    ", hint='" + hint + '\'' +
                    ", lastMemberId='" + lastMemberId + '\'' +
                    ", lastMemberName='" + lastMemberName + '\'' +
                    ", middleIcon='" + middleIcon + '\'' +
                    ", parentDirId='" + parentDirId + '\'' +
                    ", realfileGuid='" + realfileGuid + '\'' +
                    ", smallIcon='" + smallIcon + '\'' +
                    ", suffixName='" + suffixName + '\'' +
                    ", tenantId='" + tenantId + '\'' +
                    ", transcodeStatus=" + transcodeStatus +
                    ", updateDatetime='" + updateDatetime + '\'' +
                    ", virtualfileGuid='" + virtualfileGuid + '\'' +
                    ", virtualfileName='" + virtualfileName + '\'' +
                    ", virtualfileSize=" + virtualfileSize +
                    ", virtualfileType=" + virtualfileType +
                    '}';
        }
    }
}

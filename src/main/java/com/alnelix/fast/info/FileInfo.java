/*
 * Plain serializable holder whose fields cover identifiers, names, icon strings, creator and
 * last-member ids and names, timestamps, a size, several numeric codes, and paging and sorting
 * values on the same object. Every accessor only reads or writes its field, with no checks or
 * conversion. The class declares no serialVersionUID, so the JVM derives one from the class shape,
 * and adding, removing or retyping a field makes instances serialized before the change
 * unreadable.
 */
package com.alnelix.fast.info;

import java.io.Serializable;

public class FileInfo implements Serializable{

    /**
     * Public and outside the accessor pairs, so callers set it directly; it is not transient, so
     * it is serialized along with the other fields.
     */
    public boolean isChecked;
    /**
     * String fields stay null until set and int fields 0; each getter returns the stored value
     * unchanged.
     */
    private String bigIcon;
    private String createMemberId;
    private String createMemberName;
    /**
     * Timestamps are kept as the strings that were set; nothing here parses or validates them, so
     * any ordering or date arithmetic needs the caller to parse them first.
     */
    private String createdDatetime;
    /**
     * currentPage, pageSize, start and end are independent ints; nothing here keeps them
     * consistent with each other or with the entry's own data.
     */
    private int currentPage;
    /**
     * deleted, dir, transcodeStatus and virtualfileType are raw int codes with no named constants
     * in this class, so the meaning of each value lies with whoever sets it.
     */
    private int deleted;
    private int dir;
    private int end;
    private String filebaseGuid;
    private String hint;
    private String lastMemberId;
    private String lastMemberName;
    private String middleIcon;
    private int pageSize;
    private String parentDirId;
    private String smallIcon;
    /**
     * sortField and sortDirection are free strings with no check on their values.
     */
    private String sortDirection;
    private String sortField;
    private int start;
    private String suffixName;
    private String tenantId;
    private int transcodeStatus;
    private String updateDatetime;
    private String virtualfileGuid;
    private String virtualfileName;
    private long virtualfileSize;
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

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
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

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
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

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getParentDirId() {
        return parentDirId;
    }

    public void setParentDirId(String parentDirId) {
        this.parentDirId = parentDirId;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public void setSmallIcon(String smallIcon) {
        this.smallIcon = smallIcon;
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

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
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

    public long getVirtualfileSize() {
        return virtualfileSize;
    }

    /**
     * The int argument is widened into the long field.
     */
    public void setVirtualfileSize(int virtualfileSize) {
        this.virtualfileSize = virtualfileSize;
    }

    public int getVirtualfileType() {
        return virtualfileType;
    }

    public void setVirtualfileType(int virtualfileType) {
        this.virtualfileType = virtualfileType;
    }
}

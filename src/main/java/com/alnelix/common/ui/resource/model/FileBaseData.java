/*
 * One file base record, as FileBasePerPubApi delivers them in a non-empty list to
 * filePerPubComplete. It is a plain holder: each getter returns its field and each setter
 * overwrites it, with no checks. Unset strings read as null and unset ints as 0.
 */
package com.alnelix.common.ui.resource.model;

public class FileBaseData  {

    /**
     * Timestamps stay as strings, with no parsing or ordering logic here.
     */
    private String createdDatetime;
    private String createMemberName;
    private String lastMemberName;
    private String updateDatetime;
    /**
     * Held as a plain string. Nothing here loads or checks it.
     */
    private String filebaseIcon;
    private String filebaseName;
    /**
     * Raw int flag. Any value is accepted, and records are not filtered by it.
     */
    private int deleted;
    /**
     * Any int is stored. No constants in this class define the allowed values.
     */
    private int filebaseType;
    private String lastMemberId;
    private String createMemberId;
    private String hint;
    /**
     * ListBean in FileAndDirData also has a filebaseGuid field, but nothing in this code links the
     * two classes.
     */
    private String filebaseGuid;

    /**
     * Stored and returned unchanged, with no check for null or empty.
     */
    private String tenantId;



    public String getUpdateDatetime() {
        return updateDatetime;
    }

    public void setUpdateDatetime(String updateDatetime) {
        this.updateDatetime = updateDatetime;
    }

    public String getFilebaseIcon() {
        return filebaseIcon;
    }

    public void setFilebaseIcon(String filebaseIcon) {
        this.filebaseIcon = filebaseIcon;
    }

    public String getFilebaseName() {
        return filebaseName;
    }

    public void setFilebaseName(String filebaseName) {
        this.filebaseName = filebaseName;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public int getFilebaseType() {
        return filebaseType;
    }

    public void setFilebaseType(int filebaseType) {
        this.filebaseType = filebaseType;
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

    public String getFilebaseGuid() {
        return filebaseGuid;
    }

    public void setFilebaseGuid(String filebaseGuid) {
        this.filebaseGuid = filebaseGuid;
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


    public String getCreateMemberName() {
        return createMemberName;
    }

    public void setCreateMemberName(String createMemberName) {
        this.createMemberName = createMemberName;
    }
}

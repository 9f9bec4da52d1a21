/*
 * Plain serializable holder for one record built from filebase ids, name, icon and type, a member
 * id and name, creator and last-member ids and names, tenant and userbase ids, timestamps and a
 * deleted code. Accessors only read or write their fields, with no checks. No serialVersionUID is
 * declared, so the JVM derives one from the class shape, and changing any field breaks reading
 * instances serialized before the change.
 */
package com.alnelix.fast.info;

import java.io.Serializable;

public class GroupInfo implements Serializable{

    /**
     * Unset strings read as null and unset ints as 0; getters hand the stored values back
     * unchanged.
     */
    private String createMemberId;
    private String createMemberName;
    /**
     * Both timestamps are plain strings; nothing here parses them.
     */
    private String createdDatetime;
    /**
     * deleted and filebaseType are raw int codes with no named constants here.
     */
    private int deleted;
    private String filebaseGuid;
    private String filebaseIcon;
    /**
     * The filebase member fields are stored apart from the creator and last-member fields; nothing
     * here keeps them in step.
     */
    private String filebaseMemberId;
    private String filebaseMemberName;
    private String filebaseName;
    private int filebaseType;
    private String hint;
    private String lastMemberId;
    private String lastMemberName;
    private String tenantId;
    private String updateDatetime;
    private String userbaseGuid;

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

    public String getFilebaseGuid() {
        return filebaseGuid;
    }

    public void setFilebaseGuid(String filebaseGuid) {
        this.filebaseGuid = filebaseGuid;
    }

    public String getFilebaseIcon() {
        return filebaseIcon;
    }

    public void setFilebaseIcon(String filebaseIcon) {
        this.filebaseIcon = filebaseIcon;
    }

    public String getFilebaseMemberId() {
        return filebaseMemberId;
    }

    public void setFilebaseMemberId(String filebaseMemberId) {
        this.filebaseMemberId = filebaseMemberId;
    }

    public String getFilebaseMemberName() {
        return filebaseMemberName;
    }

    public void setFilebaseMemberName(String filebaseMemberName) {
        this.filebaseMemberName = filebaseMemberName;
    }

    public String getFilebaseName() {
        return filebaseName;
    }

    public void setFilebaseName(String filebaseName) {
        this.filebaseName = filebaseName;
    }

    public int getFilebaseType() {
        return filebaseType;
    }

    public void setFilebaseType(int filebaseType) {
        this.filebaseType = filebaseType;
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

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getUpdateDatetime() {
        return updateDatetime;
    }

    public void setUpdateDatetime(String updateDatetime) {
        this.updateDatetime = updateDatetime;
    }

    public String getUserbaseGuid() {
        return userbaseGuid;
    }

    public void setUserbaseGuid(String userbaseGuid) {
        this.userbaseGuid = userbaseGuid;
    }
}

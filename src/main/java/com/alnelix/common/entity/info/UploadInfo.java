/*
 * Groups six mutable values: a boolean flag and five strings naming an original file, a migrated
 * file name, a target path, a session id and a description. Each value is read and written through
 * a plain accessor pair, with no checks or links between them.
 */
package com.alnelix.common.entity.info;

public class UploadInfo {
    public boolean isMigrateStatus() {
        return migrateStatus;
    }

    public void setMigrateStatus(boolean migrateStatus) {
        this.migrateStatus = migrateStatus;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOriginFileName() {
        return originFileName;
    }

    public void setOriginFileName(String originFileName) {
        this.originFileName = originFileName;
    }

    public String getMigrateFileName() {
        return migrateFileName;
    }

    public void setMigrateFileName(String migrateFileName) {
        this.migrateFileName = migrateFileName;
    }

    public String getMigrateTargetPath() {
        return migrateTargetPath;
    }

    public void setMigrateTargetPath(String migrateTargetPath) {
        this.migrateTargetPath = migrateTargetPath;
    }

    public String getFileSessionId() {
        return fileSessionId;
    }

    public void setFileSessionId(String fileSessionId) {
        this.fileSessionId = fileSessionId;
    }

    /**
     * The fields are declared after the accessors; Java member order has no effect on behavior. An
     * unset migrateStatus reads false, and the strings read null.
     */
    private boolean migrateStatus;
    private String description;
    private String originFileName;
    private String migrateFileName;
    private String migrateTargetPath;
    private String fileSessionId;
}

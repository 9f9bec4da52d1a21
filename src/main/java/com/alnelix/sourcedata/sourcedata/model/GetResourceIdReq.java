/*
 * Collects the five values of a resource-creation request through one setter each; with no
 * getters, nothing in the shown code reads them back, and any field left unset stays null.
 */
package com.alnelix.sourcedata.sourcedata.model;

/**
 * Body of cre/api/app/resource: makes the resource that an upload then fills.
 */
public class GetResourceIdReq {
    private String userId;
    private String folderId;
    private String name;
    private String fileSize;
    private String source;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setSource(String source) {
        this.source = source;
    }
}

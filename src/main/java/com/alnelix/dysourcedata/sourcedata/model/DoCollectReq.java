/*
 * Write-only request bean: set type, user id and target folder id, then a list of
 * ResourceLinkListBean, each wrapping only the id of one resource to link.
 */
package com.alnelix.dysourcedata.sourcedata.model;

import java.util.List;

/**
 * Body of POST cre/api/user/folder/resourceLink: links resources into a user folder (favourites).
 */
public class DoCollectReq {
    /**
     * A primitive int, so type stays 0 unless set.
     */
    private int type;
    private String userId;
    private String folderId;
    private List<ResourceLinkListBean> resourceLinkList;

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public void setResourceLinkList(List<ResourceLinkListBean> resourceLinkList) {
        this.resourceLinkList = resourceLinkList;
    }

    public static class ResourceLinkListBean {
        private String resourceId;

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }
    }
}

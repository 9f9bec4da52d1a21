/*
 * Write-only request bean: user id, token, two update settings and a list of ResourceListBean,
 * each pairing a resource id with its new name.
 */
package com.alnelix.dysourcedata.sourcedata.model;

import java.util.List;

/**
 * Body of cre/api/resource/update (renames resources).
 */
public class UpdateResourceReq {
    private String userId;
    private String token;
    private boolean isUpdate;
    /**
     * fileUpdateMode is an int whose codes are not defined here; it and isUpdate stay 0 and false
     * unless set.
     */
    private int fileUpdateMode;
    private List<ResourceListBean> resourceList;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * The setter is named setIsUpdate for the isUpdate field.
     */
    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void setFileUpdateMode(int fileUpdateMode) {
        this.fileUpdateMode = fileUpdateMode;
    }

    public void setResourceList(List<ResourceListBean> resourceList) {
        this.resourceList = resourceList;
    }

    public static class ResourceListBean {
        private String id;
        private String name;

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

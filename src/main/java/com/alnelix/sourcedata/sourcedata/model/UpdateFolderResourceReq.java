/*
 * Sends a list of folder entries under one userId and token; each entry is a
 * ResourceFolderListBean built and filled on its own, then the whole list goes to
 * setResourceFolderList.
 */
package com.alnelix.sourcedata.sourcedata.model;

import java.util.List;

/**
 * Body of cre/api/resource/folder/update (renames folders).
 */
public class UpdateFolderResourceReq {
    private String userId;
    private String token;
    private List<ResourceFolderListBean> resourceFolderList;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setResourceFolderList(List<ResourceFolderListBean> resourceFolderList) {
        this.resourceFolderList = resourceFolderList;
    }

    public static class ResourceFolderListBean {
        private String id;
        private String name;
        /**
         * Both day counts are ints, so an entry whose setters are skipped holds 0 for each rather
         * than leaving them empty.
         */
        private int keepSecretDays;
        private int lifeCycleDays;

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setKeepSecretDays(int keepSecretDays) {
            this.keepSecretDays = keepSecretDays;
        }

        public void setLifeCycleDays(int lifeCycleDays) {
            this.lifeCycleDays = lifeCycleDays;
        }
    }
}

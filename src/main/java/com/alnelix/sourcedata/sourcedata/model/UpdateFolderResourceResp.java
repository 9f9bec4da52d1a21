/*
 * Holds one result per folder, each with its id and success flag; the list stays null unless
 * filled from outside.
 */
package com.alnelix.sourcedata.sourcedata.model;

import java.util.List;

/**
 * Answer of cre/api/resource/folder/update.
 */
public class UpdateFolderResourceResp {
    private List<UpdateResourceFolderListResponseBean> updateResourceFolderListResponse;

    public List<UpdateResourceFolderListResponseBean> getUpdateResourceFolderListResponse() {
        return updateResourceFolderListResponse;
    }

    /**
     * Match results to request entries by id, and check success for each one.
     */
    public static class UpdateResourceFolderListResponseBean {
        private String id;
        private boolean success;

        public String getId() {
            return id;
        }

        public boolean isSuccess() {
            return success;
        }
    }
}

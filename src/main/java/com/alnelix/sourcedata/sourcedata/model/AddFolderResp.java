package com.alnelix.sourcedata.sourcedata.model;

import java.util.List;

/**
 * Answer of cre/api/resource/folder/add: one result per folder asked for.
 */
public class AddFolderResp {
    private List<AddResourceFolderListResponseBean> addResourceFolderListResponse;

    public List<AddResourceFolderListResponseBean> getAddResourceFolderListResponse() {
        return addResourceFolderListResponse;
    }

    /**
     * code 2: a folder of that name stands there already.
     */
    public static class AddResourceFolderListResponseBean {
        private boolean success;
        private int code;

        public boolean isSuccess() {
            return success;
        }

        public int getCode() {
            return code;
        }
    }
}

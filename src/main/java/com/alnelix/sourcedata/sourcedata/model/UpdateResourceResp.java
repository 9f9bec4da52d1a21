/*
 * Holds one result per renamed resource with its id, name and success flag, in
 * addResourceListResponse.
 */
package com.alnelix.sourcedata.sourcedata.model;

import java.util.List;

/**
 * Answer of cre/api/resource/update.
 */
public class UpdateResourceResp {
    private List<AddResourceListResponseBean> addResourceListResponse;

    public List<AddResourceListResponseBean> getAddResourceListResponse() {
        return addResourceListResponse;
    }

    /**
     * Check isSuccess for each entry; with no setters, the list and its fields are null or false
     * unless filled from outside.
     */
    public static class AddResourceListResponseBean {
        private String id;
        private String name;
        private boolean success;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSuccess() {
            return success;
        }
    }
}

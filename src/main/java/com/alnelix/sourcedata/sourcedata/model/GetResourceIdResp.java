/*
 * Holds a success flag and the new resource id; with no setters, they stay false and null unless
 * filled from outside.
 */
package com.alnelix.sourcedata.sourcedata.model;

/**
 * Answer of cre/api/app/resource.
 */
public class GetResourceIdResp {
    private boolean success;
    private String resourceId;

    public boolean isSuccess() {
        return success;
    }

    public String getResourceId() {
        return resourceId;
    }
}

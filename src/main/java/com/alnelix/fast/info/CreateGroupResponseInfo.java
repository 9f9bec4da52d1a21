/*
 * Getters only: status, msg and the GroupInfo data are never written here, so they read false,
 * null and null unless filled from outside.
 */
package com.alnelix.fast.info;

/**
 * Answer of FileBaseController/createOrUpdateFileBase: the group as stored.
 */
public class CreateGroupResponseInfo {
    private boolean status;
    private String msg;
    private GroupInfo data;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public GroupInfo getData() {
        return data;
    }
}

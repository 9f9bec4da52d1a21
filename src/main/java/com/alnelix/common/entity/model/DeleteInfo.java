package com.alnelix.common.entity.model;

/**
 * Reply of a delete: whether it succeeded.
 */
public class DeleteInfo {
    private boolean status;
    private String msg;

    public boolean isStatus() {
        return status;
    }

}

package com.alnelix.common.entity.info;

/**
 * Reply that only tells whether the call succeeded.
 */
public class CommInfo {
    private boolean status;
    private String msg;

    public boolean isStatus() {
        return status;
    }

}

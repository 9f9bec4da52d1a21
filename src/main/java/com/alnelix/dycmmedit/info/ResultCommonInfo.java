/*
 * Minimal answer shape used by many endpoints, holding a success flag and a message. setStatus
 * also lets the flag be set locally.
 */
package com.alnelix.dycmmedit.info;

public class ResultCommonInfo {
    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }
}

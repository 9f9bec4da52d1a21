package com.alnelix.tv.ui.display.model;

/**
 * Reply of CensorController/isCanAuditTask: status tells whether the user may audit the task.
 */
public class TVCanAuditInfo {
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}

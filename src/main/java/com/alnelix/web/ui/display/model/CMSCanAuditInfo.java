package com.alnelix.web.ui.display.model;

/**
 * Reply of CensorController/isCanAuditTask: status tells whether the user may audit the task.
 */
public class CMSCanAuditInfo {
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}

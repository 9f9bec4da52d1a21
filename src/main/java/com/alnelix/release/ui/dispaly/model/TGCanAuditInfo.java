package com.alnelix.release.ui.dispaly.model;

/**
 * Reply of CensorController/isCanAuditTask: status tells whether the user may audit the task.
 */
public class TGCanAuditInfo {
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}

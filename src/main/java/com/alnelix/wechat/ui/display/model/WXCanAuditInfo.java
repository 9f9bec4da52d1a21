package com.alnelix.wechat.ui.display.model;

/**
 * Reply of CensorController/isCanAuditTask: status tells whether the user may audit the task.
 */
public class WXCanAuditInfo {
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}

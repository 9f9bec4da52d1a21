/*
 * Keeps only the reply's status flag, read through isStatus.
 */
package com.alnelix.weiblo.ui.weiboeditor.model;

/**
 * Reply of CensorController/isCanAuditTask.
 */
public class WBCanAuditInfo {
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}

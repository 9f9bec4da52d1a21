/*
 * Holds an audit reply's status and msg; it exposes only getters.
 */
package com.alnelix.release.ui.dispaly.model;

/**
 * Reply of ReleaseController/auditManuscript.
 */
public class TGAuditInfo {
    private boolean status;
    private String msg;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}

/*
 * Holds the reply's status flag and message text, both read-only, with no setters.
 */
package com.alnelix.weiblo.ui.weiboeditor.model;

/**
 * Reply of MbManuscriptController/auditManuscript.
 */
public class WBAuditInfo {
    private boolean status;
    private String msg;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}

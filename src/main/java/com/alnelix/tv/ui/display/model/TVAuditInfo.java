/*
 * Keeps the boolean status and the message text of the reply, both read-only here.
 */
package com.alnelix.tv.ui.display.model;

/**
 * Reply of NewsController/auditManuscript.
 */
public class TVAuditInfo {
    private boolean status;
    private String msg;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}

/*
 * Holds the reply's status flag and message text. It has only getters, so the fields are filled by
 * whatever parses the reply.
 */
package com.alnelix.web.ui.display.model;

/**
 * Reply of CmsController/submitManuscript.
 */
public class CMSSubmitInfo {
    private boolean status;
    private String msg;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}

package com.tordezo.suzhou.ui.mediaqualification.model;

/**
 * Whether the audit was stored.
 */
public class DoAuditResp {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}

/*
 * Carries one audit decision for several media items at once: the item ids, a status, the acting
 * user and a refusal reason. Only the ids can be read back; the other fields are set through
 * setters and have no getters.
 */
package com.tordezo.suzhou.ui.mediaqualification.model;

import java.util.List;

/**
 * Passes or refuses media items.
 */
public class DoAuditReq {
    private List<String> ids;
    private String status;
    private String userId;
    private String refuseReason;

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }
}

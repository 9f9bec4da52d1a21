package com.tordezo.suzhou.ui.mediaqualification.model;

import java.util.List;

/**
 * Posted on the EventBus when media items were audited, so the lists drop them.
 */
public class UpdateMediaAuditListEvent {
    private List<String> ids;

    public List<String> getIds() {
        return ids;
    }

    public UpdateMediaAuditListEvent(List<String> ids) {
        this.ids = ids;
    }
}

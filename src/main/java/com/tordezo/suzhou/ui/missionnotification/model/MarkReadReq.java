/*
 * Names the user and the notification ids to mark. Both fields are write-only; the list fragment
 * sends one id per tap.
 */
package com.tordezo.suzhou.ui.missionnotification.model;

import java.util.List;

/**
 * Marks notifications read.
 */
public class MarkReadReq {
    private String userId;
    private List<String> ids;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }
}

/*
 * Holds one report on a post: who is reporting it, the post's id, free text and the reason type.
 * Each value is filled through a setter, and no getters are shown.
 */
package com.tordezo.suzhou.ui.mycommunity.model;

/**
 * Reports a post for a reason (type 0 to 4).
 */
public class CommunityReportReq {
    private String userId;
    private String id;
    private String content;
    private int type;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(int type) {
        this.type = type;
    }
}

package com.tordezo.suzhou.ui.community.model;

/**
 * Asks for a page of a post's comments, older than markTime.
 */
public class CommunityCommentListReq {
    private String userId;
    private String id;
    private String markTime;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMarkTime(String markTime) {
        this.markTime = markTime;
    }
}

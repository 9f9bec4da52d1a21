/*
 * Write-only request naming the user and the post to fetch.
 */
package com.tordezo.suzhou.ui.community.model;

/**
 * Asks for one community post.
 */
public class CommunityDetailReq {
    private String userId;
    private String id;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setId(String id) {
        this.id = id;
    }
}

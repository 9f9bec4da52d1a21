package com.tordezo.suzhou.ui.mycommunity.model;

/**
 * Deletes one of the user's posts.
 */
public class DeleteCommunityReq {
    private String userId;
    private String id;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setId(String id) {
        this.id = id;
    }
}

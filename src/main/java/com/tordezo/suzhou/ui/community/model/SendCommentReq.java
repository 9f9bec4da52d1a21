/*
 * Write-only comment request, Gson-encoded under these field names.
 */
package com.tordezo.suzhou.ui.community.model;

/**
 * A comment on a post.
 */
public class SendCommentReq {
    private String userId;
    /**
     * The post's id, not the comment's.
     */
    private String id;
    private String content;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

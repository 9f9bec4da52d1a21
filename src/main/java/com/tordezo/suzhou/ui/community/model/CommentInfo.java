/*
 * Read-only Gson bean of one comment, holding the author's display details with the text.
 */
package com.tordezo.suzhou.ui.community.model;

/**
 * One comment on a community post.
 */
public class CommentInfo {
    /**
     * The author's id, separate from the display name, which can repeat.
     */
    private String userId;
    private String name;
    private String headImg;
    private String selfDefinedOrgName;
    private String position;
    private String content;
    /**
     * Kept as the server's string; it is never parsed here.
     */
    private String time;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getSelfDefinedOrgName() {
        return selfDefinedOrgName;
    }

    public String getPosition() {
        return position;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}

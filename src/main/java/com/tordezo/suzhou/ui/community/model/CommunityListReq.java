package com.tordezo.suzhou.ui.community.model;

/**
 * Asks for a page of community posts (type: all or the user's own), older than markTime.
 */
public class CommunityListReq {
    private String userId;
    private int type;
    private int num;
    private String markTime;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setMarkTime(String markTime) {
        this.markTime = markTime;
    }
}

package com.tordezo.suzhou.ui.missionnotification.model;

/**
 * Asks for a page of the user's notifications: readFlag 0 the unread ones, 1 the read ones.
 */
public class QueryNotificationReq {
    private String userId;
    private int readFlag;
    private int start;
    private int limit;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setReadFlag(int readFlag) {
        this.readFlag = readFlag;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}

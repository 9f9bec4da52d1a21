/*
 * Holds a notification's mission id, text and time string. It has only getters, so fields that
 * were never set stay null.
 */
package com.tordezo.suzhou.ui.missionnotification.model;

/**
 * One mission notification.
 */
public class MissionNotificationItem {
    private String missionId;
    private String content;
    private String time;

    public String getMissionId() {
        return missionId;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}

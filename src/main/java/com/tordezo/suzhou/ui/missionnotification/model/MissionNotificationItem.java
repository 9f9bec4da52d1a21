package com.tordezo.suzhou.ui.missionnotification.model;

/**
 * One mission notification.
 */
public class MissionNotificationItem {
    private String missionId;

    public String getMissionId() {
        return missionId;
    }
}

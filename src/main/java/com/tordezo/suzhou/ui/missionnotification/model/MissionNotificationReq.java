package com.tordezo.suzhou.ui.missionnotification.model;

/**
 * Asks for a page of the user's mission notifications, older than markTime.
 */
public class MissionNotificationReq {
    private String userId;
    private String tenantId;
    private String markTime;
    private int num;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setMarkTime(String markTime) {
        this.markTime = markTime;
    }

    public void setNum(int num) {
        this.num = num;
    }
}

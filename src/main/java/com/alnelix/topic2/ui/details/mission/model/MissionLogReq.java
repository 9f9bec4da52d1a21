package com.alnelix.topic2.ui.details.mission.model;

/**
 * Asks for a page of a mission's log, older than markTime.
 */
public class MissionLogReq {
    private String userId;
    private String missionId;
    private String markTime;
    private int num;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMissionId(String missionId) {
        this.missionId = missionId;
    }

    public void setMarkTime(String markTime) {
        this.markTime = markTime;
    }

    public void setNum(int num) {
        this.num = num;
    }
}

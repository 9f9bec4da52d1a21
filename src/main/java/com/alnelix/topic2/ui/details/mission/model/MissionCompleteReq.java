/*
 * Write-only request with the user, the mission and the 0/1 flag. If setIsComplete is never
 * called, the flag stays 0 and so asks to reopen the mission.
 */
package com.alnelix.topic2.ui.details.mission.model;

/**
 * Marks a mission done (isComplete 1) or open again (0).
 */
public class MissionCompleteReq {
    private String userId;
    private int isComplete;
    private String missionId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }

    public void setMissionId(String missionId) {
        this.missionId = missionId;
    }
}

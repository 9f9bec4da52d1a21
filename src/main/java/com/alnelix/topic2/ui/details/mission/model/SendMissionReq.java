/*
 * Write-only request: the sending user, the mission, and executorId for the person who receives
 * it, each filled by its own setter.
 */
package com.alnelix.topic2.ui.details.mission.model;

/**
 * Hands a mission to its executor.
 */
public class SendMissionReq {
    private String userId;
    private String missionId;
    private String executorId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMissionId(String missionId) {
        this.missionId = missionId;
    }

    public void setExecutorId(String executorId) {
        this.executorId = executorId;
    }
}

/*
 * Write-only request body: the user and mission ids are filled through its two setters.
 */
package com.alnelix.topic2.ui.details.mission.model;

/**
 * Asks for one mission's details.
 */
public class GetMissionInfoReq {
    private String userId;
    private String missionId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMissionId(String missionId) {
        this.missionId = missionId;
    }
}

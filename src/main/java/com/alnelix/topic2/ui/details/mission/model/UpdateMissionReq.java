/*
 * One request shape serves both creating and changing a mission, told apart only by missionId.
 * tenantId and projectId place the mission. Name, content and time carry what the user entered.
 * otherType stays 0 unless set, which leaves the mission unbound and otherParam null.
 */
package com.alnelix.topic2.ui.details.mission.model;

/**
 * Creates (missionId "") or changes a mission; otherType 1 with otherParam binds it to a topic.
 */
public class UpdateMissionReq {
    private String userId;
    private String tenantId;
    private String projectId;
    private String missionId;
    private String missionName;
    private String content;
    private String time;
    private int otherType;
    private OtherParam otherParam;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setMissionId(String missionId) {
        this.missionId = missionId;
    }

    public void setMissionName(String missionName) {
        this.missionName = missionName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setOtherType(int otherType) {
        this.otherType = otherType;
    }

    public void setOtherParam(OtherParam otherParam) {
        this.otherParam = otherParam;
    }
}

/*
 * Read-only holder of one mission's details; it exposes getters only and extends BaseModel. status
 * and otherType are ints, so when they are not filled they stay 0, which reads as under way and
 * not bound to a topic. otherParam is null until filled and carries the topic only when otherType
 * is 1.
 */
package com.alnelix.topic2.ui.details.mission.model;

import com.alnelix.bizbase.base.BaseModel;

/**
 * One mission's details: status 0 under way, 1 done; otherType 1 when it belongs to a topic (otherParam).
 */
public class GetMissionInfoResp extends BaseModel {
    private String missionId;
    private String missionName;
    private String content;
    private String time;
    private int status;
    private String executorId;
    private String executor;
    private String creatorId;
    private int otherType;
    private OtherParam otherParam;

    public String getMissionId() {
        return missionId;
    }

    public String getMissionName() {
        return missionName;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public int getStatus() {
        return status;
    }

    public String getExecutorId() {
        return executorId;
    }

    public String getExecutor() {
        return executor;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public int getOtherType() {
        return otherType;
    }

    public OtherParam getOtherParam() {
        return otherParam;
    }
}

package com.alnelix.topic2.ui.details.mission.model;

/**
 * One mission of a list: status 0 open, 1 done; otherType 1 when it belongs to a topic.
 */
public class MissionInfo {
    private String missionId;
    private String missionName;
    private String executor;
    private String time;
    private int status;
    private String picture;
    private int otherType;

    public String getMissionId() {
        return missionId;
    }

    public String getMissionName() {
        return missionName;
    }

    public String getExecutor() {
        return executor;
    }

    public String getTime() {
        return time;
    }

    public int getStatus() {
        return status;
    }

    public String getPicture() {
        return picture;
    }

    public int getOtherType() {
        return otherType;
    }
}

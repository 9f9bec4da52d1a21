package com.alnelix.topic2.ui.details.mission.model;

/**
 * One entry of a mission's log: when, by whom, what (type 0-4, 6) and to whom.
 */
public class MissionLogInfo {
    private String time;
    private String name;
    private int type;
    private String operatorName;

    public String getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getOperatorName() {
        return operatorName;
    }
}

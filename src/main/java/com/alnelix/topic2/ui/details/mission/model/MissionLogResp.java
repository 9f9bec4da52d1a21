/*
 * Carries mission log entries on a BaseModel response, with a total count and a string mark time,
 * each behind a plain getter and setter.
 */
package com.alnelix.topic2.ui.details.mission.model;

import com.alnelix.bizbase.base.BaseModel;

import java.util.ArrayList;

public class MissionLogResp extends BaseModel {

    /**
     * Kept apart from logList's size, and nothing here keeps the two in step.
     */
    int totalCount;
    String markTime;
    ArrayList<MissionLogInfo> logList;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getMarkTime() {
        return markTime;
    }

    public void setMarkTime(String markTime) {
        this.markTime = markTime;
    }

    public ArrayList<MissionLogInfo> getLogList() {
        return logList;
    }

    public void setLogList(ArrayList<MissionLogInfo> logList) {
        this.logList = logList;
    }
}

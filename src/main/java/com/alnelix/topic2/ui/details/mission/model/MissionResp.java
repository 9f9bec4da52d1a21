/*
 * Carries a list of MissionInfo entries on a BaseModel response, together with a total count and a
 * string mark time, through plain accessors.
 */
package com.alnelix.topic2.ui.details.mission.model;

import com.alnelix.bizbase.base.BaseModel;

import java.util.ArrayList;

public class MissionResp extends BaseModel {

    /**
     * Held apart from missionList, so it need not equal that list's size.
     */
    int totalCount;
    String markTime;
    ArrayList<MissionInfo> missionList;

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

    public ArrayList<MissionInfo> getMissionList() {
        return missionList;
    }

    public void setMissionList(ArrayList<MissionInfo> missionList) {
        this.missionList = missionList;
    }
}

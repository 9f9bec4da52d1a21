/*
 * Holds one page of mission notifications: a total count, a markTime string and the item list.
 * Plain getters and setters read and write each field with no checks, so any field, the list
 * included, may be null.
 */
package com.tordezo.suzhou.ui.missionnotification.model;

import com.alnelix.bizbase.base.BaseModel;

import java.util.ArrayList;

public class MissionNotificationResp extends BaseModel {
    int totalCount;
    String markTime;
    ArrayList<MissionNotificationItem> list;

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

    public ArrayList<MissionNotificationItem> getList() {
        return list;
    }

    public void setList(ArrayList<MissionNotificationItem> list) {
        this.list = list;
    }
}

/*
 * Response model for a community list page: a markTime string and a list of CommunityInfo entries,
 * exposed through plain getters and setters.
 */
package com.tordezo.suzhou.ui.community.model;

import com.alnelix.bizbase.base.BaseModel;

import java.util.ArrayList;

public class CommunityItem extends BaseModel{

    String markTime;
    ArrayList<CommunityInfo> list;

    public String getMarkTime() {
        return markTime;
    }

    public void setMarkTime(String markTime) {
        this.markTime = markTime;
    }

    /**
     * Hands out this same list object rather than a copy.
     */
    public ArrayList<CommunityInfo> getList() {
        return list;
    }

    public void setList(ArrayList<CommunityInfo> list) {
        this.list = list;
    }

}

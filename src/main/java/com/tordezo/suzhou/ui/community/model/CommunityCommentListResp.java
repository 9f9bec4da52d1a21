/*
 * Response model for a comment list: a list of CommentInfo entries plus a markTime string, both
 * stored and returned unchanged by plain accessors.
 */
package com.tordezo.suzhou.ui.community.model;

import com.alnelix.bizbase.base.BaseModel;

import java.util.ArrayList;

public class CommunityCommentListResp extends BaseModel {

    ArrayList<CommentInfo> discussList;
    String markTime;

    /**
     * Returns the stored list itself, not a copy, so changes made by callers show up here.
     */
    public ArrayList<CommentInfo> getDiscussList() {
        return discussList;
    }

    public void setDiscussList(ArrayList<CommentInfo> discussList) {
        this.discussList = discussList;
    }

    public String getMarkTime() {
        return markTime;
    }

    public void setMarkTime(String markTime) {
        this.markTime = markTime;
    }
}

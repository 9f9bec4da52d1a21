/*
 * Gson bean of one post on its detail screen. Only the praise fields have setters, so the screen
 * can show a praise or its undoing without reloading the post.
 */
package com.tordezo.suzhou.ui.community.model;

import com.alnelix.bizbase.base.BaseModel;
import java.util.ArrayList;

/**
 * One community post with its pictures.
 */
public class CommunityDetail extends BaseModel {
    private String id;
    private String userId;
    private String name;
    private String headImg;
    private String selfDefinedOrgName;
    private String position;
    private String content;
    private String videoUrl;
    private String time;
    /**
     * Changed together with isPraise when the user praises or takes it back; keeping the two in
     * step is left to the caller.
     */
    private int praiseNum;
    /**
     * An int flag from the server.
     */
    private int isPraise;
    /**
     * Read-only here; the count does not change when a comment is sent from this object.
     */
    private int discussNum;
    /**
     * Null when the answer has no imageList key.
     */
    private ArrayList<ImgUrl> imageList;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getSelfDefinedOrgName() {
        return selfDefinedOrgName;
    }

    public String getPosition() {
        return position;
    }

    public String getContent() {
        return content;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getTime() {
        return time;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getDiscussNum() {
        return discussNum;
    }

    public ArrayList<ImgUrl> getImageList() {
        return imageList;
    }
}

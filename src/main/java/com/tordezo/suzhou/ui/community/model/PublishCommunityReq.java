package com.tordezo.suzhou.ui.community.model;

/**
 * A new community post; imageList is a JSON list of {url}.
 */
public class PublishCommunityReq {
    private String userId;
    private String content;
    private String videoUrl;
    private String imageList;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setImageList(String imageList) {
        this.imageList = imageList;
    }
}

/*
 * Carries one feedback submission: type, sender id, text, phone and email contact, and the picture
 * list already encoded as a JSON string of url entries. Each value is set through its own setter,
 * and no getters are shown.
 */
package com.tordezo.suzhou.ui.suggest.model;

/**
 * A feedback message with its contact and pictures (imgUrl: a JSON list of {url}).
 */
public class SendFeedBackReq {
    private int type;
    private String userId;
    private String content;
    private String phoneNum;
    private String email;
    private String imgUrl;

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}

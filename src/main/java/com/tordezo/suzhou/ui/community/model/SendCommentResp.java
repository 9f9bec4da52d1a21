/*
 * Response model for sending a comment, holding one int, discussNum, which stays 0 unless set.
 */
package com.tordezo.suzhou.ui.community.model;

import com.alnelix.bizbase.base.BaseModel;

public class SendCommentResp extends BaseModel {

    int discussNum;

    public int getDiscussNum() {
        return discussNum;
    }

    public void setDiscussNum(int discussNum) {
        this.discussNum = discussNum;
    }
}

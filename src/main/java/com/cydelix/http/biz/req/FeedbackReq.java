package com.cydelix.http.biz.req;

import com.cydelix.http.biz.resp.UploadlogResp;

/**
 * Request body of feedback: the description and the uploaded log it refers to.
 */
public class FeedbackReq {
    private String logId;
    private String description;

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFeedbackReq(UploadlogResp uploadlogResp) {
        this.logId = uploadlogResp == null ? null : uploadlogResp.getLogId();
    }
}

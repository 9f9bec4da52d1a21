/*
 * Fills in a feedback report for feedbackMailVSec. It holds a free-text description, a log id and
 * thirteen meeting and device fields whose names match those of MeetingData one for one, so a
 * caller can copy each MeetingData getter into the setter of the same name here. The class has
 * setters only and nothing in it reads the values back. The log id has no plain setter and comes
 * only from an uploadlog answer through setFeedbackMailVSecReq.
 */
package com.cydelix.http.biz.req;

import com.cydelix.http.biz.resp.UploadlogResp;

/**
 * Request body of feedbackMailVSec: the description, the uploaded log it refers to and the meeting it was
 * sent from.
 */
public class FeedbackMailVSecReq {
    /**
     * Has no initializer, so it stays null until setFeedbackMailVSecReq runs, and it is also null
     * if the answer passed there is null or carries no id.
     */
    private String logId;
    private String description;
    private String meetStatus;
    private String conferenceId;
    private String tempConferenceId;
    private String billingCode;
    private String pcode1;
    private String pcode2;
    private String hostUserId;
    private String osVersion;
    private String osLanguage;
    private String formSDK;
    private String platFromVersion;
    private String netWorkConnetType;
    private String confTitle;

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMeetStatus(String meetStatus) {
        this.meetStatus = meetStatus;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setTempConferenceId(String tempConferenceId) {
        this.tempConferenceId = tempConferenceId;
    }

    public void setBillingCode(String billingCode) {
        this.billingCode = billingCode;
    }

    public void setPcode1(String pcode1) {
        this.pcode1 = pcode1;
    }

    public void setPcode2(String pcode2) {
        this.pcode2 = pcode2;
    }

    public void setHostUserId(String hostUserId) {
        this.hostUserId = hostUserId;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setOsLanguage(String osLanguage) {
        this.osLanguage = osLanguage;
    }

    public void setFormSDK(String formSDK) {
        this.formSDK = formSDK;
    }

    public void setPlatFromVersion(String platFromVersion) {
        this.platFromVersion = platFromVersion;
    }

    public void setNetWorkConnetType(String netWorkConnetType) {
        this.netWorkConnetType = netWorkConnetType;
    }

    public void setConfTitle(String confTitle) {
        this.confTitle = confTitle;
    }

    /**
     * Overwrites any earlier logId. A null answer gives a null logId instead of a
     * NullPointerException.
     */
    public void setFeedbackMailVSecReq(UploadlogResp uploadlogResp) {
        this.logId = uploadlogResp == null ? null : uploadlogResp.getLogId();
    }
}

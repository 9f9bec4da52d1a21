/*
 * Mutable holder for the meeting context of a log submission: status, conference ids, billing
 * code, pcode1 and pcode2, host, operating system version and language, formSDK, platform version,
 * network type and title. LogSubmitReq carries one as its data field. The thirteen fields match by
 * name those of FeedbackMailVSecReq, which has setters only, so values move across by pairing each
 * getter here with the same-named setter there. Every field starts as null, and no setter checks
 * or normalises its argument, so empty and null strings pass through as given.
 */
package com.cydelix.sdk;

/**
 * The meeting a log submission (LogSubmitControlV2) reports on.
 */
public class MeetingData {
    private String meetStatus;
    private String conferenceId;
    /**
     * Kept apart from conferenceId. Both may be set, and neither setter touches the other.
     */
    private String tempConferenceId;
    private String billingCode;
    private String pcode1;
    private String pcode2;
    private String hostUserId;
    private String osVersion;
    private String osLanguage;
    private String formSDK;
    private String platFromVersion;
    /**
     * Keep these names identical to FeedbackMailVSecReq's. Renaming a field on one side breaks the
     * one-for-one pairing of getters and setters.
     */
    private String netWorkConnetType;
    private String confTitle;

    public String getMeetStatus() {
        return meetStatus;
    }

    public void setMeetStatus(String meetStatus) {
        this.meetStatus = meetStatus;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public String getTempConferenceId() {
        return tempConferenceId;
    }

    public void setTempConferenceId(String tempConferenceId) {
        this.tempConferenceId = tempConferenceId;
    }

    public String getBillingCode() {
        return billingCode;
    }

    public void setBillingCode(String billingCode) {
        this.billingCode = billingCode;
    }

    public String getPcode1() {
        return pcode1;
    }

    public void setPcode1(String pcode1) {
        this.pcode1 = pcode1;
    }

    public String getPcode2() {
        return pcode2;
    }

    public void setPcode2(String pcode2) {
        this.pcode2 = pcode2;
    }

    public String getHostUserId() {
        return hostUserId;
    }

    public void setHostUserId(String hostUserId) {
        this.hostUserId = hostUserId;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getOsLanguage() {
        return osLanguage;
    }

    public void setOsLanguage(String osLanguage) {
        this.osLanguage = osLanguage;
    }

    public String getFormSDK() {
        return formSDK;
    }

    public void setFormSDK(String formSDK) {
        this.formSDK = formSDK;
    }

    public String getPlatFromVersion() {
        return platFromVersion;
    }

    public void setPlatFromVersion(String platFromVersion) {
        this.platFromVersion = platFromVersion;
    }

    public String getNetWorkConnetType() {
        return netWorkConnetType;
    }

    public void setNetWorkConnetType(String netWorkConnetType) {
        this.netWorkConnetType = netWorkConnetType;
    }

    public String getConfTitle() {
        return confTitle;
    }

    /**
     * Stores the title as given, with no trimming or length limit.
     */
    public void setConfTitle(String confTitle) {
        this.confTitle = confTitle;
    }
}

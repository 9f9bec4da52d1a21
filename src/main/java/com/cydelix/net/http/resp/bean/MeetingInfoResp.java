/*
 * Read-only view of one conference from getMeetingInfo. The times are left as strings, so a caller
 * must parse them with the stated pattern before doing arithmetic on them. Being Serializable, it
 * can be put into a Bundle or Intent.
 */
package com.cydelix.net.http.resp.bean;

import java.io.Serializable;

/**
 * A conference's details as getMeetingInfo answers them; times are "yyyy-MM-dd HH:mm:ss".
 */
public class MeetingInfoResp implements Serializable {
    private String conferenceTitle;
    private String confHostName;
    private String pcode1;
    private String pcode2;
    /**
     * In this fixed-width pattern, comparing two values as plain strings gives their time order.
     */
    private String startTime;
    private String endTime;
    private String conferenceJoinUrl;

    public String getConferenceTitle() {
        return conferenceTitle;
    }

    public String getConfHostName() {
        return confHostName;
    }

    public String getPcode1() {
        return pcode1;
    }

    public String getPcode2() {
        return pcode2;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getConferenceJoinUrl() {
        return conferenceJoinUrl;
    }
}

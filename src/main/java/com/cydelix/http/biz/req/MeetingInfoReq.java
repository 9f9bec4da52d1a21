package com.cydelix.http.biz.req;

/**
 * Request body of getMeetingInfo: the conference and the language of the answer.
 */
public class MeetingInfoReq {
    private String conferenceId;
    private String language;

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}

/*
 * Carries the parameters of a clue-library search: one media type, a page given as start and
 * limit, and a publishing period as two strings. It has only setters, so a caller fills it and
 * whatever sends the request reads it.
 */
package com.tordezo.suzhou.ui.discovery.Model;

/**
 * Searches the clue library: one media type, a page, a publishing period.
 */
public class GetClueNewsSearchReq {
    private int mediaType;
    private int start;
    private int limit;
    /**
     * Both period bounds are plain strings, and this class checks neither their format nor that
     * the start comes before the end.
     */
    private String publishTimeStart;
    private String publishTimeEnd;

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPublishTimeStart(String publishTimeStart) {
        this.publishTimeStart = publishTimeStart;
    }

    public void setPublishTimeEnd(String publishTimeEnd) {
        this.publishTimeEnd = publishTimeEnd;
    }
}

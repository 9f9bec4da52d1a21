/*
 * Holds the query values for an event-news request: two int paging values, plus an emotion filter
 * and a posting-time range kept as strings. Every setter stores its argument unchanged, with no
 * range, null or format check.
 */
package com.solvito.hotspot.model;

public class GetEventNewsReq {

    /**
     * page : 0
     * emotion : null
     * posttime_start : null
     * posttime_end : null
     * limit : 0
     */

    private int page;
    /**
     * The emotion value and both posttime bounds stay raw strings, so their format is whatever the
     * caller sets; the class never parses or compares them.
     */
    private String emotion;
    private String posttime_start;
    private String posttime_end;
    private int limit;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getEmotion() {
        return emotion;
    }

    public void setEmotion(String emotion) {
        this.emotion = emotion;
    }

    public String getPosttime_start() {
        return posttime_start;
    }

    public void setPosttime_start(String posttime_start) {
        this.posttime_start = posttime_start;
    }

    public String getPosttime_end() {
        return posttime_end;
    }

    public void setPosttime_end(String posttime_end) {
        this.posttime_end = posttime_end;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}

package com.tordezo.suzhou.ui.newwork.model;

/**
 * Asks for the user's own topics (or reports) of a type.
 */
public class QueryMyselfTopicReq {
    private int topicType;

    public int getTopicType() {
        return topicType;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }
}

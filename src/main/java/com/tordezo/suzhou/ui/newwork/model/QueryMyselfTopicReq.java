package com.tordezo.suzhou.ui.newwork.model;

/**
 * Asks for the user's own topics (or reports) of a type.
 */
public class QueryMyselfTopicReq {
    private int topicType;
    /**
     * "1": only those the user created.
     */
    private String isCreatedByMe;

    public int getTopicType() {
        return topicType;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    public void setIsCreatedByMe(String isCreatedByMe) {
        this.isCreatedByMe = isCreatedByMe;
    }
}

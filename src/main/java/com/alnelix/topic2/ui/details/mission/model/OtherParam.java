package com.alnelix.topic2.ui.details.mission.model;

import java.io.Serializable;

/**
 * The topic a mission belongs to. Serializable: it travels in an Intent extra.
 */
public class OtherParam implements Serializable {
    private String topicUrl;
    private String topicId;
    private String topicTitle;

    public void setTopicUrl(String topicUrl) {
        this.topicUrl = topicUrl;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getTopicTitle() {
        return topicTitle;
    }
}

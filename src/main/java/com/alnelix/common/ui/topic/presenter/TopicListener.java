/*
 * Callbacks that TopicApi uses to report a topic page result or a failure.
 */
package com.alnelix.common.ui.topic.presenter;

import com.alnelix.common.ui.topic.model.TopicInfo;

public interface TopicListener {
    void topicComplete(TopicInfo topicInfo);
    void topicFail();
}

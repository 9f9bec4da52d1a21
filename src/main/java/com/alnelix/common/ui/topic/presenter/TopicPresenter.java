/*
 * Wraps a TopicApi built for the given listener and forwards each request map to it unchanged, so
 * results arrive on that listener.
 */
package com.alnelix.common.ui.topic.presenter;

import com.alnelix.common.ui.topic.api.TopicApi;

import java.util.Map;

public class TopicPresenter {

    private TopicApi topicApi;

    public TopicPresenter(TopicListener topicListener){
        topicApi = new TopicApi(topicListener);
    }

    public void topic(Map<String,String> map) {
        topicApi.topic(map);
    }
}

/*
 * Loads a topic's details by its guid. HttpManager calls getObservable with its Retrofit instance,
 * which issues getTopicInfoByGuid, and the result goes to the listener given to the constructor.
 */
package com.alnelix.topic2.ui.details.api;

import com.alnelix.topic2.entity.HttpGetService;
import com.alnelix.topic2.network.api.BaseApi;
import com.alnelix.topic2.network.listener.HttpOnNextListener;
import com.alnelix.topic2.util.PublicData;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * description: 通过选题guid 获取选题详情
 */

public class TopicInfoApi extends BaseApi {

    private String topicGuid;
    public TopicInfoApi(HttpOnNextListener httpOnNextListener, RxAppCompatActivity context, String topicGuid) {
        super(httpOnNextListener, context);
        this.topicGuid = topicGuid;
        setBaseUrl(PublicData.getInstance().getBaseUrl());
        // Progress is shown during the load. This class does not override call, so the base
        // class's result handling applies.
        setShowProgress(true);
        setCancel(false);
        setCookieNetWorkTime(60);
        setCookieNoNetWorkTime(60 * 60 * 24);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService httpGetService = retrofit.create(HttpGetService.class);
        return httpGetService.getTopicInfoByGuid(topicGuid);
    }
}

/*
 * Logically deletes one topic by its guid. The guid from the constructor is sent through the GET
 * service when getObservable runs, and call returns the server result unchanged.
 */
package com.alnelix.topic2.main.api;

import com.alnelix.topic2.entity.HttpGetService;
import com.alnelix.topic2.network.api.BaseApi;
import com.alnelix.topic2.network.api.BaseResultEntity;
import com.alnelix.topic2.network.listener.HttpOnNextListener;
import com.alnelix.topic2.util.PublicData;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 专报逻辑删除
 */
public class LogicDeleteApi extends BaseApi {
    private String topicGuid;
    public LogicDeleteApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity, String topicGuid) {
        super(listener, rxAppCompatActivity);

        // The guid is only stored here; getObservable reads it when it builds the request.
        this.topicGuid = topicGuid;
        setBaseUrl(PublicData.getInstance().getBaseUrl());
        setShowProgress(false);
        setCancel(false);
        setCookieNetWorkTime(60);
        setCookieNoNetWorkTime(24 * 60 * 60);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return retrofit.create(HttpGetService.class)
                .logicDeleteTopic(topicGuid);
    }

    @Override
    public BaseResultEntity call(BaseResultEntity resultEntity) {
        return resultEntity;
    }
}

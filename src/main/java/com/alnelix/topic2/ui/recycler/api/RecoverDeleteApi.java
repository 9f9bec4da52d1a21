/*
 * Wraps one recoverDeleteTopic request for a single topic guid in the BaseApi framework. The
 * constructor fixes the base URL from PublicData, shows progress, disallows cancelling and sets
 * both cookie times. When HttpManager runs the api, it takes the request from getObservable, built
 * through HttpGetService, and call hands the result on unchanged.
 */
package com.alnelix.topic2.ui.recycler.api;

import com.alnelix.topic2.entity.HttpGetService;
import com.alnelix.topic2.network.api.BaseApi;
import com.alnelix.topic2.network.api.BaseResultEntity;
import com.alnelix.topic2.network.listener.HttpOnNextListener;
import com.alnelix.topic2.util.PublicData;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

public class RecoverDeleteApi extends BaseApi {
    private String topicGuid;

    public RecoverDeleteApi(HttpOnNextListener listener, RxAppCompatActivity activity, String topicGuid) {
        super(listener, activity);
        this.topicGuid = topicGuid;
        setBaseUrl(PublicData.getInstance().getBaseUrl());
        setShowProgress(true);
        setCancel(false);
        setCookieNetWorkTime(60);
        setCookieNoNetWorkTime(24 * 60 * 60);
    }


    @Override
    public Observable getObservable(Retrofit retrofit) {
        return retrofit.create(HttpGetService.class).recoverDeleteTopic(topicGuid);
    }

    @Override
    public BaseResultEntity call(BaseResultEntity entity) {
        return entity;
    }


}

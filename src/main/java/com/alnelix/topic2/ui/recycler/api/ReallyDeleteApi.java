/*
 * Wraps one reallyDeleteTopic request for a single topic guid in the BaseApi framework. The
 * constructor stores the guid and sets the base URL from PublicData, a progress indicator,
 * non-cancellation and the two cookie times. When HttpManager runs the api, it calls getObservable
 * to build the request through HttpGetService, and call passes the result on to the listener.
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

public class ReallyDeleteApi extends BaseApi {
    private String topicGuid;

    public ReallyDeleteApi(HttpOnNextListener listener, RxAppCompatActivity activity, String topicGuid) {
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
        return retrofit.create(HttpGetService.class).reallyDeleteTopic(topicGuid);
    }

    @Override
    public BaseResultEntity call(BaseResultEntity  entity) {
        return entity;
    }
}

/*
 * Wraps the logical topic delete as a BaseApi. The constructor stores the topic GUID and fixes the
 * request options, and getObservable issues the GET through HttpGetService.
 */
package com.alnelix.report2.main.api;

import com.alnelix.report2.entity.HttpGetService;
import com.alnelix.report2.network.api.BaseApi;
import com.alnelix.report2.network.api.BaseResultEntity;
import com.alnelix.report2.network.listener.HttpOnNextListener;
import com.alnelix.report2.util.PublicData;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

public class LogicDeleteApi extends BaseApi {

    private String topicGuid;

    public LogicDeleteApi(HttpOnNextListener listener, RxAppCompatActivity context, String topicGuid) {
        super(listener, context);
        this.topicGuid = topicGuid;
        // The base URL is read from the PublicData singleton once, at construction.
        setBaseUrl(PublicData.getInstance().getBaseUrl());
        setShowProgress(false);
        setCancel(false);
        setCookieNetWorkTime(60);
        // Evaluates to 86400, against 60 for the networked case.
        setCookieNoNetWorkTime(24 * 60 * 60);
    }

    /**
     * 逻辑删除专题
     */
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService httpGetService = retrofit.create(HttpGetService.class);
        return httpGetService.logicDeleteTopic( topicGuid);
    }

    @Override
    public BaseResultEntity call(BaseResultEntity baseResultEntity) {
        // Passes the result through unchanged, so the listener gets the raw entity.
        return baseResultEntity;
    }
}

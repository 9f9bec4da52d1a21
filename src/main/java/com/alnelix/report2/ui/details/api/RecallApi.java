/*
 * Describes a withdraw request for the topic named by topicGuid. The constructor fixes the base
 * URL and request options. getObservable builds the Retrofit call, and call passes the server
 * result through unchanged, so the listener receives the raw BaseResultEntity.
 */
package com.alnelix.report2.ui.details.api;

import com.alnelix.report2.entity.HttpGetService;
import com.alnelix.report2.network.api.BaseApi;
import com.alnelix.report2.network.api.BaseResultEntity;
import com.alnelix.report2.network.listener.HttpOnNextListener;
import com.alnelix.report2.util.PublicData;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

public class RecallApi extends BaseApi {

    private String topicGuid;

    public RecallApi(HttpOnNextListener onNextListener, RxAppCompatActivity appCompatActivity, String topicGuid) {
        super(onNextListener, appCompatActivity);
        this.topicGuid = topicGuid;
        // The base URL is read from PublicData once, at construction, so a later change there does
        // not affect this instance.
        setBaseUrl(PublicData.getInstance().getBaseUrl());
        setShowProgress(true);
        setCancel(false);
        setCookieNetWorkTime(60);
        // 24 * 60 * 60 evaluates to 86400, which is 1440 times the value set for the networked
        // case above.
        setCookieNoNetWorkTime(24 * 60 * 60);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService service = retrofit.create(HttpGetService.class);

        return service.withdrawTopic(topicGuid);
    }

    @Override
    public BaseResultEntity call(BaseResultEntity httpResult) {
        return httpResult;
    }
}

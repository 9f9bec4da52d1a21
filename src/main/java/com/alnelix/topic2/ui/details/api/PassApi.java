/*
 * Approves a topic by its guid. getObservable issues censorPassTopic, and call returns the
 * response unchanged, so the listener decides success from the entity's status.
 */
package com.alnelix.topic2.ui.details.api;

import com.alnelix.topic2.entity.HttpGetService;
import com.alnelix.topic2.network.api.BaseApi;
import com.alnelix.topic2.network.api.BaseResultEntity;
import com.alnelix.topic2.network.listener.HttpOnNextListener;
import com.alnelix.topic2.util.PublicData;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * description:通过
 */

public class PassApi extends BaseApi {
    private String topicGuid;

    public PassApi(HttpOnNextListener httpOnNextListener, RxAppCompatActivity context, String topicGuid) {
        super(httpOnNextListener, context);
        this.topicGuid=topicGuid;
        setBaseUrl(PublicData.getInstance().getBaseUrl());
        setCancel(false);
        // A progress indicator is shown while this action request runs.
        setShowProgress(true);
        setCookieNetWorkTime(60);
        setCookieNoNetWorkTime(60 * 60 * 24);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService httpGetService = retrofit.create(HttpGetService.class);
        // As with the return request, the second argument is fixed and only the guid varies.
        return httpGetService.censorPassTopic(topicGuid,"");
    }

    /**
     * 不做处理，直接返回结果
     */
    @Override
    public BaseResultEntity call(BaseResultEntity baseResultEntity) {
        // No mapping is applied, so the listener's onNext receives both true and false statuses.
        return baseResultEntity;
    }
}

/*
 * Asks the server whether a topic can be audited. HttpManager calls getObservable with its
 * Retrofit instance, and the response goes to the listener passed in.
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
 * description: 查询是否可审核选题
 */

public class AuditApi extends BaseApi {

    private String topicGuid;
    public AuditApi(HttpOnNextListener httpOnNextListener, RxAppCompatActivity context,String topicGuid) {
        super(httpOnNextListener, context);
        this.topicGuid=topicGuid;
        setBaseUrl(PublicData.getInstance().getBaseUrl());
        setCancel(false);
        // Unlike the action requests in this package, this check runs without a progress
        // indicator.
        setShowProgress(false);
        setCookieNetWorkTime(60);
        setCookieNoNetWorkTime(60 * 60 * 24);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService service = retrofit.create(HttpGetService.class);
        // Only the guid is sent, and this class does not override call.
        return service.canAuditTopic(topicGuid);
    }
}

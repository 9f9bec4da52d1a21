/*
 * Describes a request that fetches a topic's details by topicGuid, using the same base URL and
 * option settings as RecallApi. getObservable maps it to getTopicInfoByGuid on the Retrofit
 * service.
 */
package com.alnelix.report2.ui.details.api;

import com.alnelix.report2.entity.HttpGetService;
import com.alnelix.report2.network.api.BaseApi;
import com.alnelix.report2.network.listener.HttpOnNextListener;
import com.alnelix.report2.util.PublicData;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

public class ReportInfoApi extends BaseApi {

    private String topicGuid;

    public ReportInfoApi(HttpOnNextListener onNextListener, RxAppCompatActivity appCompatActivity, String topicGuid) {
        super(onNextListener, appCompatActivity);
        this.topicGuid = topicGuid;
        setBaseUrl(PublicData.getInstance().getBaseUrl());
        setShowProgress(true);
        setCancel(false);
        setCookieNetWorkTime(60);
        setCookieNoNetWorkTime(24 * 60 * 60);
    }


    @Override
    public Observable getObservable(Retrofit retrofit) {
        // No call override exists here, so the result mapping is the one this class inherits from
        // BaseApi.
        HttpGetService service = retrofit.create(HttpGetService.class);

        return service.getTopicInfoByGuid(topicGuid);
    }
}

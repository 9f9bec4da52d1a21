/*
 * Requests the audit toggle state. The constructor sets the request options, and getObservable
 * makes a POST service call with a fixed key, so the request carries no caller input.
 */
package com.alnelix.topic2.main.api;

import com.alnelix.topic2.entity.HttpPostService;
import com.alnelix.topic2.network.api.BaseApi;
import com.alnelix.topic2.network.listener.HttpOnNextListener;
import com.alnelix.topic2.util.PublicData;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 审核开关状态
 */
public class AuditToggleApi extends BaseApi {
    public AuditToggleApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
        // Uses PublicData's getUrl(), not the getBaseUrl() host that the other request classes
        // use.
        setBaseUrl(PublicData.getInstance().getUrl());
        setCancel(false);
        setShowProgress(false);
        setCookieNetWorkTime(60);
        setCookieNoNetWorkTime(24 * 60 * 60);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return retrofit.create(HttpPostService.class)
                .getAuditToggle("TENANT_NC_CENSOR");
    }
}

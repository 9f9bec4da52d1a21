/*
 * Posts a caller-built JSON string to the saveOrCommitTopic endpoint of HttpPostService, at the
 * base URL read from the PublicData singleton when the object is constructed. The constructor sets
 * request options through BaseApi setters, and call hands back the response entity unchanged.
 */
package com.alnelix.report2.ui.create.api;

import com.alnelix.report2.entity.HttpPostService;
import com.alnelix.report2.network.api.BaseApi;
import com.alnelix.report2.network.api.BaseResultEntity;
import com.alnelix.report2.network.listener.HttpOnNextListener;
import com.alnelix.report2.util.PublicData;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import okhttp3.RequestBody;

import retrofit2.Retrofit;

import rx.Observable;

public class SaveOrUpdataOrCommitApi extends BaseApi {
    private String json;
    public SaveOrUpdataOrCommitApi(HttpOnNextListener listener, RxAppCompatActivity activity, String json) {
        super(listener, activity);
        this.json = json;
        setBaseUrl(PublicData.getInstance().getBaseUrl());
        setCancel(false);
        setShowProgress(true);
        setCookieNetWorkTime(60);
        setCookieNoNetWorkTime(24 * 3600);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // The string is wrapped as-is with the inherited JSON media type; nothing here builds,
        // checks or escapes it.
        return service.saveOrCommitTopic(RequestBody.create(JSON, json));
    }

    @Override
    public BaseResultEntity call(BaseResultEntity response) {
        return response;
    }
}

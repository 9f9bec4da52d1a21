/*
 * Request object that posts a ready-made JSON string through saveOrCommitTopic at the base URL
 * from PublicData. Its call method passes the reply entity back unchanged.
 */
package com.alnelix.topic2.ui.create.api;

import com.alnelix.topic2.entity.HttpPostService;
import com.alnelix.topic2.network.api.BaseApi;
import com.alnelix.topic2.network.api.BaseResultEntity;
import com.alnelix.topic2.network.listener.HttpOnNextListener;
import com.alnelix.topic2.util.PublicData;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import okhttp3.RequestBody;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 暂存  修改  上报
 */
public class SaveOrUpdataOrCommitApi extends BaseApi {
    private String json;
    public SaveOrUpdataOrCommitApi(HttpOnNextListener listener, RxAppCompatActivity activity,String json) {
        super(listener, activity);
        this.json=json;
        setBaseUrl(PublicData.getInstance().getBaseUrl());
        // Marks the request as not cancellable and as showing progress while it runs.
        setCancel(false);
        setShowProgress(true);
        setCookieNetWorkTime(60);
        // The offline value, 24 * 60 * 60, is 86400, far larger than the 60 used when online.
        setCookieNoNetWorkTime(24 * 60 * 60);
    }
    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        // JSON is inherited from BaseApi, and json is sent exactly as given, so it must already
        // hold the whole serialized request.
        RequestBody body = RequestBody.create(JSON, json);
        return service.saveOrCommitTopic(body);
    }
    @Override
    public BaseResultEntity call(BaseResultEntity resultEntity) {
        return resultEntity;
    }
}

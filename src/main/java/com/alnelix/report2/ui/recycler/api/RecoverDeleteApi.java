/*
 * Sends the request that restores one deleted topic, identified by its GUID, through
 * HttpGetService.recoverDeleteTopic. RecoverDeletePresenter submits it via HttpManager and reacts
 * to the result.
 */
package com.alnelix.report2.ui.recycler.api;

import com.alnelix.report2.entity.HttpGetService;
import com.alnelix.report2.network.api.BaseApi;
import com.alnelix.report2.network.api.BaseResultEntity;
import com.alnelix.report2.network.listener.HttpOnNextListener;
import com.alnelix.report2.util.PublicData;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

public class RecoverDeleteApi extends BaseApi {

    private String topicGuid;

    public RecoverDeleteApi(HttpOnNextListener onNextListener, RxAppCompatActivity activity, String topicGuid) {
        super(onNextListener, activity);
        this.topicGuid = topicGuid;
        setBaseUrl(PublicData.getInstance().getBaseUrl());
        // A progress indicator is always requested and cancel is turned off. The cache times match
        // ReallyDeleteApi: 60 with network and 24*60*60 = 86400 without.
        setShowProgress(true);
        setCancel(false);
        setCookieNetWorkTime(60);
        setCookieNoNetWorkTime(24*60*60);
    }


    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpGetService httpService = retrofit.create(HttpGetService.class);
        return httpService.recoverDeleteTopic(topicGuid);
    }

    @Override
    public BaseResultEntity call(BaseResultEntity httpResult) {
       // Returns the response as is; RecoverDeletePresenter decides success from isStatus().
       return httpResult;
    }
}

/*
 * Builds the paged topic query behind the recycle list. The constructor keeps a RecyclerReq, and
 * the caller decides whether progress is shown. getObservable reads the request's fields only when
 * HttpManager runs the api, writes them into a hand-built JSON object and posts it through
 * queryMyselfTopic.
 */
package com.alnelix.topic2.ui.recycler.api;

import com.alnelix.topic2.entity.HttpPostService;
import com.alnelix.topic2.network.api.BaseApi;
import com.alnelix.topic2.network.listener.HttpOnNextListener;
import com.alnelix.topic2.ui.recycler.model.RecyclerReq;
import com.alnelix.topic2.util.PublicData;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import okhttp3.RequestBody;

import retrofit2.Retrofit;

import rx.Observable;

public class RecycleApi extends BaseApi {
    private RecyclerReq recyclerReq;

    public RecycleApi(HttpOnNextListener listener, RxAppCompatActivity activity, RecyclerReq recyclerReq, boolean showProgress) {
        super(listener, activity);
        this.recyclerReq = recyclerReq;
        setBaseUrl(PublicData.getInstance().getBaseUrl());
        setShowProgress(showProgress);
        setCancel(false);
        setCookieNetWorkTime(60);
        setCookieNoNetWorkTime(24 * 60 * 60);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {

        // user-entered text: escape backslashes and quotes so it stays a valid JSON string
        String searchContent = String.valueOf(recyclerReq.getSearchContent())
                .replace("\\", "\\\\").replace("\"", "\\\"");
        // Every field is sent as a JSON string, numbers included: currentPage "1" becomes
        // "currentPage":"1". A null field becomes the quoted text "null", because string
        // concatenation turns null into "null". Only searchContent is escaped.
        String retrieveJson = "{" +
                "\"currentPage\":" + "\"" + recyclerReq.getCurrentPage() + "\"," +
                "\"pageSize\":" + "\"" + recyclerReq.getPageSize() + "\"," +
                "\"queryModel\":" + "\"" + recyclerReq.getQueryModel() + "\"," +
                "\"searchContent\":" + "\"" + searchContent + "\"," +
                "\"topicType\":" + "\"" + recyclerReq.getTopicType() + "\"," +
                "\"topicIsdelete\":" + "\"" + recyclerReq.getTopicIsdelete() + "\"" +
                "}";
        // JSON is not declared in this class, so it comes from BaseApi.
        RequestBody body = RequestBody.create(JSON, retrieveJson);
        return retrofit.create(HttpPostService.class).queryMyselfTopic(body);
    }
}

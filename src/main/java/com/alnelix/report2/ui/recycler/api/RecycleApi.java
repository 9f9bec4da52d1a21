/*
 * Queries one page of topics through HttpPostService.queryMyselfTopic. getObservable builds a JSON
 * body from the fields of a RecyclerReq, and the listener passed to the constructor receives the
 * response.
 */
package com.alnelix.report2.ui.recycler.api;

import com.alnelix.report2.entity.HttpPostService;
import com.alnelix.report2.network.api.BaseApi;
import com.alnelix.report2.network.listener.HttpOnNextListener;
import com.alnelix.report2.ui.recycler.model.RecyclerReq;
import com.alnelix.report2.util.PublicData;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.json.JSONObject;

import okhttp3.RequestBody;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 最近删除 网络请求
 */
public class RecycleApi extends BaseApi {

    /**
     * This is held by reference and read only when getObservable runs, so changes made to the
     * shared RecyclerReq after construction still reach the request body.
     */
    private RecyclerReq recyclerReq;

    public RecycleApi(HttpOnNextListener onNextListener, RxAppCompatActivity activity, RecyclerReq recyclerReq,
                      boolean isShowProgressBar) {
        super(onNextListener, activity);
        this.recyclerReq = recyclerReq;
        setBaseUrl(PublicData.getInstance().getBaseUrl());
        setShowProgress(isShowProgressBar);
        setCancel(false);
        setCookieNetWorkTime(60);
        setCookieNoNetWorkTime(24*60*60);
    }

    /**
     * Every field is written as a JSON string, and only searchContent goes through
     * JSONObject.quote, which escapes quotes and backslashes. A null field appears as the text
     * null inside quotes: currentPage "1", pageSize "10" and no type give
     * "currentPage":"1","pageSize":"10",...,"topicType":"null".
     */
    @Override
    public Observable getObservable(Retrofit retrofit) {
        //网络请求
        String data = "{\"currentPage\":\""+recyclerReq.getCurrentPage()+"\",\"pageSize\":\""+recyclerReq.getPageSize()+
                "\",\"queryModel\":\""+recyclerReq.getQueryModel()+"\",\"searchContent\":"+
                JSONObject.quote(String.valueOf(recyclerReq.getSearchContent()))+
                ",\"topicType\":\""+recyclerReq.getTopicType()+"\",\"topicIsdelete\":\""+recyclerReq.getTopicIsdelete()+
                "\",\"topicReserved1\":\""+recyclerReq.getTopicReserved1()+"\"}";
        HttpPostService httpService = retrofit.create(HttpPostService.class);
        return httpService.queryMyselfTopic(
                RequestBody.create(BaseApi.JSON, data));
    }
}

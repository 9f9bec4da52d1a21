/*
 * Builds the POST request for the paged topic query: the constructor fixes the base URL, progress
 * display, cancel flag and two cache times, and getObservable later turns the stored TaskReq into
 * a JSON body for queryCensorTopic. The request object is read only when getObservable runs, so
 * changes made to it after construction still reach the body.
 */
package com.alnelix.topic2.ui.task.api;

import com.alnelix.topic2.entity.HttpPostService;
import com.alnelix.topic2.network.api.BaseApi;
import com.alnelix.topic2.network.listener.HttpOnNextListener;
import com.alnelix.topic2.ui.task.model.TaskReq;
import com.alnelix.topic2.util.PublicData;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.json.JSONObject;

import okhttp3.RequestBody;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * 话题列表获取
 */

public class TaskApi extends BaseApi {

    private TaskReq req;

    /**
     * 默认初始化
     *
     * @param listener
     * @param rxAppCompatActivity
     */
    public TaskApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity, TaskReq taskReq, boolean showProgress) {
        super(listener, rxAppCompatActivity);
        //设置路径
        setBaseUrl(PublicData.getInstance().getBaseUrl());

        //设置显示
        setShowProgress(showProgress);

        //设置是否取消
        setCancel(false);

        //设置缓存（有网络时的缓存，无网络时的缓存）
        setCookieNetWorkTime(60);
        // The no-network cache value, 24 * 60 * 60 = 86400, is 1440 times the online value of 60.
        setCookieNoNetWorkTime(24 * 60 * 60);

        this.req = taskReq;
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {

        // Only searchContent is escaped through JSONObject.quote; every other value is placed
        // between quotes as it is, so a null field is sent as the text "null".
        String json = "{" +
                "\"currentPage\":\"" + req.getCurrentPage() + "\"," +
                "\"pageSize\":\"" + req.getPageSize() + "\"," +
                "\"searchContent\":" + JSONObject.quote(String.valueOf(req.getSearchContent())) + "," +
                "\"topicType\":\"" + req.getTopicType() + "\"," +
                "\"isCreatedByMe\":\"" + req.getIsCreatedByMe() + "\"," +
                "\"topicStateKey\":\"" + req.getTopicStateKey() + "\"," +
                "\"censorState\":\"" + req.getCensorState() + "\"," +
                "\"clbState\":\"" + req.getClbState() + "\"," +
                "\"queryModel\":\"" + req.getQueryModel() + "\"," +
                "\"sortDirection1\":\"" + req.getSortDirection1() + "\"," +
                "\"sortField1\":\"" + req.getSortField1() + "\"," +
                "\"topicIsdelete\":\"" + req.getTopicIsdelete() + "\"" +
                "}";

        RequestBody body = RequestBody.create(JSON, json);

        return retrofit.create(HttpPostService.class).queryCensorTopic(body);
    }
}

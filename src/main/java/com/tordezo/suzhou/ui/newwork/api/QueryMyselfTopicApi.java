/*
 * Fetches topic records through queryMyselfTopic and delivers them to a QueryMyselfTopicListener.
 * Each call creates the client for the given base URL and enqueues the request asynchronously.
 * Success is passed on with the request's topic type; anything else is passed on as a failure.
 */
package com.tordezo.suzhou.ui.newwork.api;

import com.alnelix.bizbase.net.NetClient;
import com.tordezo.suzhou.api.ApiInterface;
import com.tordezo.suzhou.ui.newwork.listener.QueryMyselfTopicListener;
import com.tordezo.suzhou.ui.newwork.model.QueryMyselfTopicReq;
import com.tordezo.suzhou.ui.newwork.model.QueryMyselfTopicResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QueryMyselfTopicApi {
    public ApiInterface manager;
    private QueryMyselfTopicListener listener;

    public QueryMyselfTopicApi(QueryMyselfTopicListener listener) {
        this.listener = listener;
    }

    public void queryMyselfTopic(String baseUrl, String systemId, String userId, QueryMyselfTopicReq req) {
        manager = NetClient.getInstance().initLocationManager(ApiInterface.class, baseUrl);
        manager.queryMyselfTopic(systemId, userId, req).enqueue(new Callback<QueryMyselfTopicResp>() {
            @Override
            public void onResponse(Call<QueryMyselfTopicResp> call, Response<QueryMyselfTopicResp> response) {
                if (response.code() == 200) {
                    // The body is tagged with req's topic type, read at response time, so a
                    // listener running several queries can tell which type each response answers.
                    listener.queryMyselfTopicCompleted(req.getTopicType(), response.body());
                } else {
                    // Any code other than 200, and any transport error, is reported without
                    // detail.
                    listener.queryMyselfTopicFailed();
                }
            }

            @Override
            public void onFailure(Call<QueryMyselfTopicResp> call, Throwable t) {
                listener.queryMyselfTopicFailed();
            }
        });

    }

}

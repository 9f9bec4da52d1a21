/*
 * Sends the same queryMyselfTopic request that QueryMyselfTopicApi sends, but reports to a
 * QueryMyselfReportListener. Each call builds the client for the given base URL and enqueues the
 * request. The listener later gets either the response together with the request's topic type or a
 * failure.
 */
package com.tordezo.suzhou.ui.newwork.api;

import com.alnelix.bizbase.net.NetClient;
import com.tordezo.suzhou.api.ApiInterface;
import com.tordezo.suzhou.ui.newwork.listener.QueryMyselfReportListener;
import com.tordezo.suzhou.ui.newwork.model.QueryMyselfTopicReq;
import com.tordezo.suzhou.ui.newwork.model.QueryMyselfTopicResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QueryMyselfReportApi {
    public ApiInterface manager;
    private QueryMyselfReportListener listener;

    public QueryMyselfReportApi(QueryMyselfReportListener listener) {
        this.listener = listener;
    }

    public void queryMyselfTopic(String baseUrl, String systemId, String userId, QueryMyselfTopicReq req) {
        // The client is rebuilt from the base URL on every call and stored in the public field.
        manager = NetClient.getInstance().initLocationManager(ApiInterface.class, baseUrl);
        manager.queryMyselfTopic(systemId, userId, req).enqueue(new Callback<QueryMyselfTopicResp>() {
            @Override
            public void onResponse(Call<QueryMyselfTopicResp> call, Response<QueryMyselfTopicResp> response) {
                if (response.code() == 200) {
                    // The topic type is read from req when the response arrives, not when the call
                    // is made, so changing req in between changes the type passed on.
                    listener.queryMyselfReportCompleted(req.getTopicType(), response.body());
                } else {
                    // Non-200 codes and transport errors both end in the one failure callback,
                    // with no code or cause passed.
                    listener.queryMyselfReportLFailed();
                }
            }

            @Override
            public void onFailure(Call<QueryMyselfTopicResp> call, Throwable t) {
                listener.queryMyselfReportLFailed();
            }
        });

    }

}

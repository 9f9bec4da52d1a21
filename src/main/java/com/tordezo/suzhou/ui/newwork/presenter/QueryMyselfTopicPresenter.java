/*
 * Routes two queries that take the same arguments and QueryMyselfTopicReq body to two API objects,
 * each built once in the constructor with its own listener. Topic results reach the first listener
 * and report results reach the second; nothing is returned or stored here.
 */
package com.tordezo.suzhou.ui.newwork.presenter;

import com.tordezo.suzhou.ui.newwork.api.QueryMyselfReportApi;
import com.tordezo.suzhou.ui.newwork.api.QueryMyselfTopicApi;
import com.tordezo.suzhou.ui.newwork.listener.QueryMyselfReportListener;
import com.tordezo.suzhou.ui.newwork.listener.QueryMyselfTopicListener;
import com.tordezo.suzhou.ui.newwork.model.QueryMyselfTopicReq;

public class QueryMyselfTopicPresenter {

    private QueryMyselfTopicApi api;
    private QueryMyselfReportApi reportApi;

    public QueryMyselfTopicPresenter(QueryMyselfTopicListener listener, QueryMyselfReportListener reportListener) {
        api = new QueryMyselfTopicApi(listener);

        reportApi=new QueryMyselfReportApi(reportListener);
    }

    public void queryMyselfTopic(String id, String token, String domainID, QueryMyselfTopicReq  req) {
        api.queryMyselfTopic( id, token, domainID, req);
    }

    /**
     * Sends the same request type through the report API, whose method is also named
     * queryMyselfTopic; replies go to reportListener.
     */
    public void queryMyselfReport(String id, String token, String domainID, QueryMyselfTopicReq  req) {
        reportApi.queryMyselfTopic( id, token, domainID, req);
    }
}

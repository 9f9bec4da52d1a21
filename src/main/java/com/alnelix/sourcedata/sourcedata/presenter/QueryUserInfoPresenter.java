/*
 * Wraps a QueryUserInfoApi bound to the given listener and forwards the request unchanged; it
 * takes no url argument, and results come back through the listener.
 */
package com.alnelix.sourcedata.sourcedata.presenter;

import com.alnelix.sourcedata.sourcedata.api.QueryUserInfoApi;
import com.alnelix.sourcedata.sourcedata.listener.QueryUserInfoByTokenListener;
import com.alnelix.sourcedata.sourcedata.model.QueryUserInfoReq;

public class QueryUserInfoPresenter {
    private QueryUserInfoApi api;

    public QueryUserInfoPresenter(QueryUserInfoByTokenListener l) {
        api = new QueryUserInfoApi(l);
    }

    public void queryUserInfo(QueryUserInfoReq req) {
        api.queryUserInfo(req);
    }

}

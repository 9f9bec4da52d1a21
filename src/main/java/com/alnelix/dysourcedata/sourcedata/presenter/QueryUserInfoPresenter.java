/*
 * Hands a QueryUserInfoReq to a QueryUserInfoApi created once with the listener given; the request
 * goes through unchanged, and the presenter holds no other state.
 */
package com.alnelix.dysourcedata.sourcedata.presenter;

import com.alnelix.dysourcedata.sourcedata.api.QueryUserInfoApi;
import com.alnelix.dysourcedata.sourcedata.listener.QueryUserInfoByTokenListener;
import com.alnelix.dysourcedata.sourcedata.model.QueryUserInfoReq;

public class QueryUserInfoPresenter {
    private QueryUserInfoApi api;

    public QueryUserInfoPresenter(QueryUserInfoByTokenListener l) {
        api = new QueryUserInfoApi(l);
    }

    public void queryUserInfo(QueryUserInfoReq req) {
        api.queryUserInfo(req);
    }

}

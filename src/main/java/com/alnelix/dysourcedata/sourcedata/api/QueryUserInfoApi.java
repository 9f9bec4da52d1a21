/*
 * Queries user information for a QueryUserInfoReq and reports to the QueryUserInfoByTokenListener.
 * Unlike the other request classes here it takes no url; its ApiInterface comes from NetClient's
 * initHoujianManager, fetched anew on each call. The request is enqueued and the method returns at
 * once. HTTP 200 passes the typed body to queryUserInfoByTokenCompleted; other statuses and
 * transport failures call queryUserInfoByTokenFailed.
 */
package com.alnelix.dysourcedata.sourcedata.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.dysourcedata.api.ApiInterface;
import com.alnelix.dysourcedata.sourcedata.listener.QueryUserInfoByTokenListener;
import com.alnelix.dysourcedata.sourcedata.model.QueryUserInfoReq;
import com.alnelix.dysourcedata.sourcedata.model.QueryUserInfoResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QueryUserInfoApi {

    public ApiInterface manager;
    public QueryUserInfoByTokenListener listener;

    public QueryUserInfoApi(QueryUserInfoByTokenListener listener) {
        this.listener = listener;
    }

    public void queryUserInfo(QueryUserInfoReq req) {
        manager = NetClient.getInstance().initHoujianManager(ApiInterface.class);
        Call<QueryUserInfoResp> call = manager.queryUserInfoByToken(req);
        call.enqueue(new Callback<QueryUserInfoResp>() {
            @Override
            public void onResponse(Call<QueryUserInfoResp> call, Response<QueryUserInfoResp> response) {
                // Only an exact 200 is treated as success.
                if (response.code() == 200) {
                    listener.queryUserInfoByTokenCompleted(response.body());
                } else {
                    listener.queryUserInfoByTokenFailed();
                }
            }

            @Override
            public void onFailure(Call<QueryUserInfoResp> call, Throwable t) {
                listener.queryUserInfoByTokenFailed();
            }
        });
    }
}

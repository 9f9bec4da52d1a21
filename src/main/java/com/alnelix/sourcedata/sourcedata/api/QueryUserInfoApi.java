/*
 * Sends a QueryUserInfoReq through queryUserInfoByToken and passes the reply to a
 * QueryUserInfoByTokenListener. Unlike the other calls here, it takes no url: the client comes
 * from initHoujianManager, so NetClient decides the target. Retrofit decodes the body into
 * QueryUserInfoResp directly.
 */
package com.alnelix.sourcedata.sourcedata.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.sourcedata.api.ApiInterface;
import com.alnelix.sourcedata.sourcedata.listener.QueryUserInfoByTokenListener;
import com.alnelix.sourcedata.sourcedata.model.QueryUserInfoReq;
import com.alnelix.sourcedata.sourcedata.model.QueryUserInfoResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QueryUserInfoApi {
    public QueryUserInfoByTokenListener listener;
    public ApiInterface manager;
    public QueryUserInfoApi(QueryUserInfoByTokenListener listener1){
        listener = listener1;
    }
    public void queryUserInfo(QueryUserInfoReq req){
        manager = NetClient.getInstance().initHoujianManager(ApiInterface.class);
        manager.queryUserInfoByToken(req).enqueue(new Callback<QueryUserInfoResp>() {
            @Override
            public void onResponse(Call<QueryUserInfoResp> call, Response<QueryUserInfoResp> response) {
                // Status 200 hands the decoded body to the listener without any check. Other
                // statuses and transport failures both reach queryUserInfoByTokenFailed, which
                // carries no cause.
                if(response.code() == 200){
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

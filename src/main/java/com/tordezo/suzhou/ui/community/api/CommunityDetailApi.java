/*
 * Fetches one community post's details asynchronously with Retrofit and hands the result to a
 * CommunityDetailListener. Each getCommunityDetail call looks up the ApiInterface from NetClient
 * again, stores it in manager and enqueues the request. The callback passes the body on a 200
 * reply and signals failure otherwise.
 */
package com.tordezo.suzhou.ui.community.api;

import com.alnelix.bizbase.net.NetClient;
import com.tordezo.suzhou.api.ApiInterface;
import com.tordezo.suzhou.ui.community.model.CommunityDetail;
import com.tordezo.suzhou.ui.community.model.CommunityDetailReq;
import com.tordezo.suzhou.ui.community.presenter.CommunityDetailListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommunityDetailApi {

    public ApiInterface manager;

    public CommunityDetailListener listener;

    public CommunityDetailApi(CommunityDetailListener listener) {
        this.listener = listener;
    }

    public void getCommunityDetail(CommunityDetailReq request) {
        manager = NetClient.getInstance().initCommunityManager(ApiInterface.class);
        manager.getCommunityInfo(request).enqueue(new Callback<CommunityDetail>() {
            @Override
            public void onResponse(Call<CommunityDetail> call, Response<CommunityDetail> response) {
                // Only exactly 200 counts as success: a 201 or 204 reply, though successful in
                // HTTP terms, goes to getCommunityDetailFail.
                if (response.code() == 200) {
                    listener.getCommunityDetailComplete(response.body());
                } else {
                    listener.getCommunityDetailFail();
                }
            }

            @Override
            public void onFailure(Call<CommunityDetail> call, Throwable t) {
                listener.getCommunityDetailFail();
            }
        });
    }

}

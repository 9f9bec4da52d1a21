/*
 * Submits a new community post asynchronously over Retrofit and tells a PublishCommunityListener
 * whether it went through. The reply body is never read, so success only means the server answered
 * with status 200.
 */
package com.tordezo.suzhou.ui.community.api;

import com.alnelix.bizbase.net.NetClient;
import com.tordezo.suzhou.api.ApiInterface;
import com.tordezo.suzhou.ui.community.model.PublishCommunityListener;
import com.tordezo.suzhou.ui.community.model.PublishCommunityReq;
import com.tordezo.suzhou.ui.community.model.PublishCommunityResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PublishCommunityApi {

    public ApiInterface manager;

    public PublishCommunityListener listener;

    public PublishCommunityApi(PublishCommunityListener listener) {
        this.listener = listener;
    }

    /**
     * The ApiInterface is fetched from NetClient on every call and kept in the public manager
     * field; nothing else in this class reads that field.
     */
    public void publishCommunity(PublishCommunityReq request) {
        manager = NetClient.getInstance().initCommunityManager(ApiInterface.class);
        manager.publishCommunity(request).enqueue(new Callback<PublishCommunityResp>() {
            @Override
            public void onResponse(Call<PublishCommunityResp> call, Response<PublishCommunityResp> response) {
                if (response.code() == 200) {
                    listener.publishCommunitySuccess();
                } else {
                    listener.publishCommunityFail();
                }
            }

            // Network and conversion errors land here and give the same no-argument failure signal
            // as a non-200 reply.
            @Override
            public void onFailure(Call<PublishCommunityResp> call, Throwable t) {
                listener.publishCommunityFail();
            }
        });
    }
}

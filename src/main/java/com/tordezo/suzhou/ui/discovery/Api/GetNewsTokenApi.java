/*
 * Exchanges a NewsTokenReq for a news token from a region-specific token service. The listener is
 * notified only on success, since GetNewsTokenInterface declares no failure method.
 */
package com.tordezo.suzhou.ui.discovery.Api;

import com.alnelix.bizbase.net.NetClient;
import com.tordezo.suzhou.api.ApiInterface;
import com.tordezo.suzhou.ui.discovery.Model.NewsTokenReq;
import com.tordezo.suzhou.ui.discovery.Model.NewsTokenResp;
import com.tordezo.suzhou.ui.discovery.Presenter.GetNewsTokenInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetNewsTokenApi {
    private GetNewsTokenInterface listener;
    public ApiInterface manager;

    public GetNewsTokenApi(GetNewsTokenInterface listener) {
        this.listener = listener;
    }

    public void getNewsToken(NewsTokenReq newsTokenReq, String region) {
        manager = NetClient.getInstance().initNewsTokenManager(ApiInterface.class, region);
        manager.getNewsToken(newsTokenReq).enqueue(new Callback<NewsTokenResp>() {
            @Override
            public void onResponse(Call<NewsTokenResp> call, Response<NewsTokenResp> response) {
                if(response.code() == 200) {
                    // Success needs status 200, a non-null body and getSuccess() true in the
                    // body's common response; a 200 whose common response reports false reaches no
                    // listener method.
                    if(response.body() != null && response.body().getCommonResponse().getSuccess()) {
                        listener.getNewsTokenComplete(response.body());
                    }
                }
            }

            // Transport and conversion errors end here with no callback to the listener.
            @Override
            public void onFailure(Call<NewsTokenResp> call, Throwable t) {

            }
        });
    }
}

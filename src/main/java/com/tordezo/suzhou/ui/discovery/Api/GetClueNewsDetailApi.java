/*
 * Fetches one clue news item by id from a region-specific endpoint and reports the outcome to the
 * GetClueNewsDetailListener given at construction. The presenter calls getClueNewsDetail, which
 * builds the service and queues an asynchronous call, and the listener hears completed or failed
 * for that request.
 */
package com.tordezo.suzhou.ui.discovery.Api;

import com.alnelix.bizbase.net.NetClient;
import com.tordezo.suzhou.api.ApiInterface;
import com.tordezo.suzhou.ui.discovery.Model.GetClueNewsDetailResp;
import com.tordezo.suzhou.ui.discovery.Presenter.GetClueNewsDetailListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetClueNewsDetailApi {
    private GetClueNewsDetailListener  listener;

    public ApiInterface manager;

    public GetClueNewsDetailApi(GetClueNewsDetailListener listener) {
        this.listener = listener;
    }

    public void getClueNewsDetail(String token, String id, String region) {
        // The manager field is reassigned on every call from the region argument, so it only holds
        // the service of the latest request.
        manager = NetClient.getInstance().initLocationManager(ApiInterface.class,region);
        manager.getClueNewsDetail(token, id).enqueue(new Callback<GetClueNewsDetailResp>() {
            @Override
            public void onResponse(Call<GetClueNewsDetailResp> call, Response<GetClueNewsDetailResp> response) {
                // Only exactly 200 counts as success; a 201 or 204 goes to the failure callback
                // just like a 500.
                if(response.code() == 200) {
                    listener.getClueNewsDetailCompleted(response.body());
                } else {
                    listener.getClueNewsDetailFailed();
                }
            }

            @Override
            public void onFailure(Call<GetClueNewsDetailResp> call, Throwable t) {
                listener.getClueNewsDetailFailed();
            }
        });
    }
}

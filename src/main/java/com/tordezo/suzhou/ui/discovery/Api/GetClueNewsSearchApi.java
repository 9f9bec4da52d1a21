/*
 * Runs a clue news search against a region-specific endpoint and hands the result to a
 * GetClueNewsSearchListener. The isMore flag passed in is captured by the callback and echoed back
 * unchanged on success and on failure, letting the listener tell a paging load from a fresh search
 * when the asynchronous reply arrives.
 */
package com.tordezo.suzhou.ui.discovery.Api;

import com.alnelix.bizbase.net.NetClient;
import com.tordezo.suzhou.api.ApiInterface;
import com.tordezo.suzhou.ui.discovery.Model.GetClueNewsSearchReq;
import com.tordezo.suzhou.ui.discovery.Model.GetClueNewsSearchResp;
import com.tordezo.suzhou.ui.discovery.Presenter.GetClueNewsSearchListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetClueNewsSearchApi {
    private GetClueNewsSearchListener listener;

    public ApiInterface manager;

    public GetClueNewsSearchApi(GetClueNewsSearchListener listener) {
        this.listener = listener;
    }

    /**
     * isMore is final so the anonymous callback can read it; a search started with isMore true
     * that fails arrives as getClueNewsSearchFailed(true).
     */
    public void getClueNewsSearch(final boolean isMore, String token, String region, GetClueNewsSearchReq getClueNewsSearchReq) {
        manager = NetClient.getInstance().initLocationManager(ApiInterface.class,region);
        manager.getClueNewsSearch(token, getClueNewsSearchReq).enqueue(new Callback<GetClueNewsSearchResp>() {
            @Override
            public void onResponse(Call<GetClueNewsSearchResp> call, Response<GetClueNewsSearchResp> response) {
                // Any status other than exactly 200, including other 2xx codes, is handled as a
                // failure.
                if(response.code() == 200) {
                    listener.getClueNewsSearchCompleted(isMore, response.body());
                } else {
                    listener.getClueNewsSearchFailed(isMore);
                }
            }

            @Override
            public void onFailure(Call<GetClueNewsSearchResp> call, Throwable t) {
                listener.getClueNewsSearchFailed(isMore);
            }
        });
    }
}

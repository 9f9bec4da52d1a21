/*
 * Loads the list of media types from a region-specific endpoint and reports it to a
 * GetMediaTypeListListener. The caller passes a token and region; the request runs asynchronously
 * and the listener gets one completion or failure callback per call, with no paging flag.
 */
package com.tordezo.suzhou.ui.discovery.Api;

import com.alnelix.bizbase.net.NetClient;
import com.tordezo.suzhou.api.ApiInterface;
import com.tordezo.suzhou.ui.discovery.Model.GetMediaTypeListResp;
import com.tordezo.suzhou.ui.discovery.Presenter.GetMediaTypeListListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetMediaTypeListApi {
    private GetMediaTypeListListener listener;

    public ApiInterface manager;

    public GetMediaTypeListApi(GetMediaTypeListListener listener) {
        this.listener = listener;
    }

    public void getMediaTypeList(String token, String region) {
        manager = NetClient.getInstance().initLocationManager(ApiInterface.class,region);
        manager.getMediaTypeList(token).enqueue(new Callback<GetMediaTypeListResp>() {
            @Override
            public void onResponse(Call<GetMediaTypeListResp> call, Response<GetMediaTypeListResp> response) {
                // Only HTTP 200 is success; a transport error in onFailure and a non-200 status
                // both produce the same getMediaTypeListFailed call, so the listener cannot tell
                // them apart.
                if(response.code() == 200) {
                    listener.getMediaTypeListCompleted(response.body());
                } else {
                    listener.getMediaTypeListFailed();
                }
            }

            @Override
            public void onFailure(Call<GetMediaTypeListResp> call, Throwable t) {
                listener.getMediaTypeListFailed();
            }
        });
    }
}

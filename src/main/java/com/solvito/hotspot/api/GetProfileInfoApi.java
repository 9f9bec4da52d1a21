/*
 * Fetches profile information tied to one event and time range from the hotspot service and hands
 * it to a GetProfileInfoListener. The request is asynchronous: getProfileInfo obtains a proxy from
 * NetClient, saves it in the public manager field, queues the call and returns, leaving all
 * results to the listener.
 */
package com.solvito.hotspot.api;

import com.alnelix.bizbase.net.NetClient;
import com.solvito.hotspot.HotspotApiInterface;
import com.solvito.hotspot.listener.GetProfileInfoListener;
import com.solvito.hotspot.model.GetProfileInfoResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description : 获取用户资料，如昵称及头像
 */


public class GetProfileInfoApi {
    /**
     * Stored once by the constructor and called without a null check in every callback.
     */
    private GetProfileInfoListener listener;
    public HotspotApiInterface manager;

    public GetProfileInfoApi(GetProfileInfoListener listener) {
        this.listener = listener;
    }

    /**
     * The event id and time range are sent with each request as given. The listener hears back exactly once
     * per call.
     */
    public void getProfileInfo(String authorization, String eventId, String startTime, String endTime){
        manager = NetClient.getInstance().initHotspotManager(HotspotApiInterface.class);
        Call<GetProfileInfoResp> call = manager.getProfileInfo(authorization,eventId,startTime,endTime);
        call.enqueue(new Callback<GetProfileInfoResp>() {
            @Override
            public void onResponse(Call<GetProfileInfoResp> call, Response<GetProfileInfoResp> response) {
                // Only status 200 counts as success; a 4xx or 5xx reply is reported the same way
                // as a network error.
                if(response.code() == 200)
                {
                    listener.requestGetProfileInfoCompleted(response.body());
                }
                else
                {
                    listener.requestGetProfileInfoFailed();
                }
            }

            @Override
            public void onFailure(Call<GetProfileInfoResp> call, Throwable t) {
                listener.requestGetProfileInfoFailed();
            }
        });
    }
}

/*
 * Posts a GetEventNewsReq for one event to the hotspot service and hands the decoded response to a
 * GetEventNewsListener. The request is queued asynchronously, so getEventNews returns at once and
 * the listener is the only way the caller learns the result.
 */
package com.solvito.hotspot.api;

import com.alnelix.bizbase.net.NetClient;
import com.solvito.hotspot.HotspotApiInterface;
import com.solvito.hotspot.listener.GetEventNewsListener;
import com.solvito.hotspot.model.GetEventNewsReq;
import com.solvito.hotspot.model.GetEventNewsResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description : 微看-热点参与者趋势列表
 */
public class GetEventNewsApi {
    private GetEventNewsListener listener;
    public HotspotApiInterface manager;

    public GetEventNewsApi(GetEventNewsListener listener) {
        this.listener = listener;
    }

    /**
     * Authorization and eventId go with the request body. Each call ends in exactly one listener callback.
     */
    public void getEventNews(String authorization, String eventId, GetEventNewsReq body){
        // A proxy is fetched from NetClient on each call and overwrites the public manager field,
        // so that field holds the proxy of the latest request.
        manager = NetClient.getInstance().initHotspotManager(HotspotApiInterface.class);
        Call<GetEventNewsResp> call = manager.getEventNews(authorization,eventId,body);
        call.enqueue(new Callback<GetEventNewsResp>() {
            @Override
            public void onResponse(Call<GetEventNewsResp> call, Response<GetEventNewsResp> response) {
                // Any status other than 200 is treated as failure, and the response body is
                // dropped.
                if(response.code() == 200)
                {
                    listener.requestGetEventNewsCompleted(response.body());
                }
                else
                {
                    listener.requestGetEventNewsFailed();
                }
            }

            @Override
            public void onFailure(Call<GetEventNewsResp> call, Throwable t) {
                listener.requestGetEventNewsFailed();
            }
        });
    }
}

/*
 * Requests news-media data for one event between a start time and an end time and delivers it to a
 * listener. All four strings go to the service as given, with no format check here; getNewsMedia
 * returns after queuing, and the listener hears the result later.
 */
package com.solvito.hotspot.api;

import com.alnelix.bizbase.net.NetClient;
import com.solvito.hotspot.HotspotApiInterface;
import com.solvito.hotspot.listener.GetNewsMediaListener;
import com.solvito.hotspot.model.GetNewsMediaResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description : 新闻媒体
 */


public class GetNewsMediaApi {
    private GetNewsMediaListener listener;
    public HotspotApiInterface manager;

    public GetNewsMediaApi(GetNewsMediaListener listener) {
        this.listener = listener;
    }

    public void getNewsMedia(String authorization,String eventId,String startTime,String endTime){
        // NetClient supplies the proxy anew on every call, and the public manager field keeps only
        // the most recent one.
        manager = NetClient.getInstance().initHotspotManager(HotspotApiInterface.class);
        Call<GetNewsMediaResp> call = manager.getNewsMedia(authorization,eventId,startTime,endTime);
        call.enqueue(new Callback<GetNewsMediaResp>() {
            @Override
            public void onResponse(Call<GetNewsMediaResp> call, Response<GetNewsMediaResp> response) {
                // A status other than 200 drops the body and reports a plain failure.
                if(response.code() == 200)
                {
                    listener.requestGetNewsMediaCompleted(response.body());
                }
                else
                {
                    listener.requestGetNewsMediaFailed();
                }
            }

            @Override
            public void onFailure(Call<GetNewsMediaResp> call, Throwable t) {
                listener.requestGetNewsMediaFailed();
            }
        });
    }
}

/*
 * Fetches tendency data for one word and delivers it to a listener. getHotTendency gets the
 * service proxy from NetClient, keeps it in the public manager field, and enqueues the call; one
 * of the listener's two methods runs once per call.
 */
package com.solvito.hotspot.api;

import com.alnelix.bizbase.net.NetClient;
import com.solvito.hotspot.HotspotApiInterface;
import com.solvito.hotspot.listener.GetHotTendencyListener;
import com.solvito.hotspot.model.GetHotTendencyResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description : 获取网络热词日期分布(全部)以及相关新闻帖子
 */


public class GetHotTendencyApi {
    private GetHotTendencyListener listener;
    public HotspotApiInterface manager;

    public GetHotTendencyApi(GetHotTendencyListener listener) {
        this.listener = listener;
    }

    public void getHotTendency(String authorization,String word){
        manager = NetClient.getInstance().initHotspotManager(HotspotApiInterface.class);
        Call<GetHotTendencyResp> call = manager.getHotTendency(authorization,word);
        call.enqueue(new Callback<GetHotTendencyResp>() {
            @Override
            public void onResponse(Call<GetHotTendencyResp> call, Response<GetHotTendencyResp> response) {
                // Only status 200 reaches the completed callback with the body; other codes, and
                // the transport errors below, both go to the failed callback.
                if(response.code() == 200)
                {
                    listener.requestGetHotTendencyListCompleted(response.body());
                }
                else
                {
                    listener.requestGetHotTendencyListFailed();
                }
            }

            @Override
            public void onFailure(Call<GetHotTendencyResp> call, Throwable t) {
                listener.requestGetHotTendencyListFailed();
            }
        });
    }
}

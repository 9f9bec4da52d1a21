/*
 * Fetches trend data for one event over a date range at a given period and passes it to a
 * listener. getYuqingTrend replaces the public manager field with a proxy from NetClient on each
 * call, queues the request, and returns immediately. Callers must wait for the listener rather
 * than read a result.
 */
package com.solvito.hotspot.api;

import com.alnelix.bizbase.net.NetClient;
import com.solvito.hotspot.HotspotApiInterface;
import com.solvito.hotspot.listener.GetYuqingTrendListener;
import com.solvito.hotspot.model.GetYuqingTrendResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description : 舆情趋势Api接口
 */


public class GetYuqingTrendApi {
    /**
     * Set only in the constructor; one instance can run several requests, and every reply goes to
     * this same listener.
     */
    private GetYuqingTrendListener listener;
    public HotspotApiInterface manager;

    public GetYuqingTrendApi(GetYuqingTrendListener listener) {
        this.listener = listener;
    }

    /**
     * The event id, dates and period go to the request unchanged. One listener callback follows
     * each call.
     */
    public void getYuqingTrend(String authorization,String eventId,String startDate,String endDate,String period){
        manager = NetClient.getInstance().initHotspotManager(HotspotApiInterface.class);
        Call<GetYuqingTrendResp> call = manager.getYuqingTrend(authorization,eventId,startDate,endDate,period);
        call.enqueue(new Callback<GetYuqingTrendResp>() {
            @Override
            public void onResponse(Call<GetYuqingTrendResp> call, Response<GetYuqingTrendResp> response) {
                // Only status 200 is success; all else reports failure.
                if(response.code() == 200)
                {
                    listener.requestGetYuqingTrendCompleted(response.body());
                }
                else
                {
                    listener.requestGetYuqingTrendFailed();
                }
            }

            @Override
            public void onFailure(Call<GetYuqingTrendResp> call, Throwable t) {
                listener.requestGetYuqingTrendFailed();
            }
        });
    }
}

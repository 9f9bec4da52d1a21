/*
 * Loads the details of one news item by id and reports them to a listener. The authorization
 * string and id go to the service unchanged; getHotnewsDetails returns right after queuing, and
 * exactly one listener method runs when the call ends.
 */
package com.solvito.hotspot.api;

import com.alnelix.bizbase.net.NetClient;
import com.solvito.hotspot.HotspotApiInterface;
import com.solvito.hotspot.listener.GetHotnewsDetailsListener;
import com.solvito.hotspot.model.GetHotnewsDetailsResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description : 根据新闻id获取新闻详情
 */


public class GetHotnewsDetailApi {
    private GetHotnewsDetailsListener listener;
    public HotspotApiInterface manager;

    public GetHotnewsDetailApi(GetHotnewsDetailsListener listener) {
        this.listener = listener;
    }

    public void getHotnewsDetails(String authorization,String id){
        // A new proxy is requested from NetClient on each call and replaces whatever the public
        // manager field held before.
        manager = NetClient.getInstance().initHotspotManager(HotspotApiInterface.class);
        Call<GetHotnewsDetailsResp> call = manager.getHotnewsDetails(authorization,id);
        call.enqueue(new Callback<GetHotnewsDetailsResp>() {
            @Override
            public void onResponse(Call<GetHotnewsDetailsResp> call, Response<GetHotnewsDetailsResp> response) {
                // Status 200 is the only success; even other 2xx codes count as failure.
                if(response.code() == 200)
                {
                    listener.requestGetHotnewsDetailsCompleted(response.body());
                }
                else
                {
                    listener.requestGetHotnewsDetailsFailed();
                }
            }

            @Override
            public void onFailure(Call<GetHotnewsDetailsResp> call, Throwable t) {
                listener.requestGetHotnewsDetailsFailed();
            }
        });
    }
}

/*
 * Requests hot news for a GetHotNewsListReq and returns the result to a listener together with the
 * caller's isMore flag. The flag is not sent to the service; it is only carried through the
 * callback, so the listener gets back the value it was called with.
 */
package com.solvito.hotspot.api;

import com.alnelix.bizbase.net.NetClient;
import com.solvito.hotspot.HotspotApiInterface;
import com.solvito.hotspot.listener.GetHotNewsListListener;
import com.solvito.hotspot.model.GetHotNewsListReq;
import com.solvito.hotspot.model.GetHotNewsListResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description : 根据事件id获取相关新闻列表
 */


public class GetHotNewsListApi {
    private GetHotNewsListListener listener;
    public HotspotApiInterface manager;

    public GetHotNewsListApi(GetHotNewsListListener listener) {
        this.listener = listener;
    }

    /**
     * isMore is captured by the callback and reaches the listener only on success; both failure
     * paths call a method that takes no arguments.
     */
    public void getHotNewsList(String authorization, GetHotNewsListReq body,boolean isMore){
        manager = NetClient.getInstance().initHotspotManager(HotspotApiInterface.class);
        Call<GetHotNewsListResp> call = manager.getHotNewsList(authorization,body);
        call.enqueue(new Callback<GetHotNewsListResp>() {
            @Override
            public void onResponse(Call<GetHotNewsListResp> call, Response<GetHotNewsListResp> response) {
                if(response.code() == 200)
                {
                    listener.requestGetHotNewsListCompleted(response.body(),isMore);
                }
                else
                {
                    listener.requestGetHotNewsListFailed();
                }
            }

            @Override
            public void onFailure(Call<GetHotNewsListResp> call, Throwable t) {
                listener.requestGetHotNewsListFailed();
            }
        });
    }
}

/*
 * Requests hot words from the hotspot service, passing the string num through unchanged, and
 * delivers the response to a listener. Each call stores a proxy from NetClient in the public
 * manager field and queues the request, so results come back only through the listener.
 */
package com.solvito.hotspot.api;

import com.alnelix.bizbase.net.NetClient;
import com.solvito.hotspot.HotspotApiInterface;
import com.solvito.hotspot.listener.GetHotwordListener;
import com.solvito.hotspot.model.GetHotwordResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description : 获取网络实时热词
 */


public class GetHotwordApi {
    private GetHotwordListener listener;
    public HotspotApiInterface manager;

    public GetHotwordApi(GetHotwordListener listener) {
        this.listener = listener;
    }

    public void getHotword(String authorization,String num){
        manager = NetClient.getInstance().initHotspotManager(HotspotApiInterface.class);
        Call<GetHotwordResp> call = manager.getHotword(authorization,num);
        call.enqueue(new Callback<GetHotwordResp>() {
            @Override
            public void onResponse(Call<GetHotwordResp> call, Response<GetHotwordResp> response) {
                // Anything but status 200, such as a 401 or 500, leads to the same failure
                // callback without a reason, and so does any transport error below.
                if(response.code() == 200)
                {
                    listener.requestGetHotwordCompleted(response.body());
                }
                else
                {
                    listener.requestGetHotwordFailed();
                }
            }

            @Override
            public void onFailure(Call<GetHotwordResp> call, Throwable t) {
                listener.requestGetHotwordFailed();
            }
        });
    }
}

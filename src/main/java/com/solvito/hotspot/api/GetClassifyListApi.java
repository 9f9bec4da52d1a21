/*
 * Requests the classify list from the hotspot service asynchronously and reports the outcome to a
 * listener. Each call to getClassifyList gets a service proxy from NetClient, stores it in the
 * public manager field, and enqueues the request; exactly one of the two listener methods runs per
 * call.
 */
package com.solvito.hotspot.api;

import com.alnelix.bizbase.net.NetClient;
import com.solvito.hotspot.HotspotApiInterface;
import com.solvito.hotspot.listener.GetClassifyListListener;
import com.solvito.hotspot.model.GetClassifyListResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description : 获取分类的文章列表
 */


public class GetClassifyListApi {
    private GetClassifyListListener listener;
    public HotspotApiInterface manager;

    public GetClassifyListApi(GetClassifyListListener listener) {
        this.listener = listener;
    }

    public void getClassifyList(String authorization){
        manager = NetClient.getInstance().initHotspotManager(HotspotApiInterface.class);
        Call<GetClassifyListResp> call = manager.getClassifyList(authorization);
        call.enqueue(new Callback<GetClassifyListResp>() {
            @Override
            public void onResponse(Call<GetClassifyListResp> call, Response<GetClassifyListResp> response) {
                // Only status 200 counts as success; any other code, including other 2xx values
                // such as 204, goes to the failure callback with no details.
                if(response.code() == 200)
                {
                    listener.requestGetClassifyListCompleted(response.body());
                }
                else
                {
                    listener.requestGetClassifyListFailed();
                }
            }

            @Override
            public void onFailure(Call<GetClassifyListResp> call, Throwable t) {
                listener.requestGetClassifyListFailed();
            }
        });
    }
}

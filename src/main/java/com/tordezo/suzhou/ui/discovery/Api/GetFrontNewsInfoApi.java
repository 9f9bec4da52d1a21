/*
 * Requests the front news feed from the news service and forwards the reply to a
 * GetFrontNewsInfoInterface. Unlike the regional calls, the service comes from initNewsManager
 * with no region argument. Each call queues one asynchronous request, and the listener receives
 * isMore back with whichever of complete or fail fires.
 */
package com.tordezo.suzhou.ui.discovery.Api;

import com.alnelix.bizbase.net.NetClient;
import com.tordezo.suzhou.api.ApiInterface;
import com.tordezo.suzhou.ui.discovery.Model.FrontNewsInfo;
import com.tordezo.suzhou.ui.discovery.Model.FrontNewsInfoReq;
import com.tordezo.suzhou.ui.discovery.Presenter.GetFrontNewsInfoInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetFrontNewsInfoApi {

    private GetFrontNewsInfoInterface listener;
    public ApiInterface manager;


    public GetFrontNewsInfoApi(GetFrontNewsInfoInterface listener) {
        this.listener = listener;
    }

    public void getFrontNewsInfo(final boolean isMore, String token, FrontNewsInfoReq frontNewsInfoReq) {
         // manager is reassigned on each call, so the field only holds the service used by the
         // latest request.
         manager = NetClient.getInstance().initNewsManager(ApiInterface.class);
         manager.getFrontNewsInfo(token, frontNewsInfoReq).enqueue(new Callback<FrontNewsInfo>() {
             @Override
             public void onResponse(Call<FrontNewsInfo> call, Response<FrontNewsInfo> response) {
                 // Status 200 passes the body to the listener; any other status and transport
                 // errors both map to getFrontNewsInfoFail.
                 if(response.code() == 200) {
                     listener.getFrontNewsInfoComplete(isMore, response.body());
                 } else {
                     listener.getFrontNewsInfoFail(isMore);
                 }

             }

             @Override
             public void onFailure(Call<FrontNewsInfo> call, Throwable t) {
                 listener.getFrontNewsInfoFail(isMore);
             }
         });
    }
}

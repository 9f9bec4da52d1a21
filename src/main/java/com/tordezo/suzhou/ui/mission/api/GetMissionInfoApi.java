/*
 * Fetches one mission's details over Retrofit and hands the outcome to a GetMissionInfoListener.
 * getMissionInfo enqueues the request and returns immediately. A 200 response produces
 * getMissionInfoCompleted with the body, while any other status or a failed call produces
 * getMissionInfoFailed.
 */
package com.tordezo.suzhou.ui.mission.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.topic2.ui.details.mission.model.GetMissionInfoReq;
import com.alnelix.topic2.ui.details.mission.model.GetMissionInfoResp;
import com.tordezo.suzhou.api.ApiInterface;
import com.tordezo.suzhou.ui.mission.listener.GetMissionInfoListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetMissionInfoApi {

    public GetMissionInfoListener listener;
    public ApiInterface manager;

    public GetMissionInfoApi(GetMissionInfoListener mLister){
        this.listener = mLister;
    }

    /**
     * req is declared final but used only to build the call, and none of the callbacks return it
     * to the listener. A new ApiInterface is obtained from NetClient on each invocation.
     */
    public void getMissionInfo(final GetMissionInfoReq req){
        manager = NetClient.getInstance().initCommunityManager(ApiInterface.class);
        manager.getMissionInfo(req).enqueue(new Callback<GetMissionInfoResp>() {
            @Override
            public void onResponse(Call<GetMissionInfoResp> call, Response<GetMissionInfoResp> response) {
                // A status such as 201 or 404 takes the failed path just like a network error, so
                // the listener cannot tell them apart.
                if (response.code() == 200){
                    listener.getMissionInfoCompleted(response.body());
                }else{
                    listener.getMissionInfoFailed();
                }
            }

            @Override
            public void onFailure(Call<GetMissionInfoResp> call, Throwable t) {
                listener.getMissionInfoFailed();
            }
        });
    }
}

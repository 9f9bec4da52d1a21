/*
 * Fetches a page of missions over Retrofit and reports the outcome to a GetMissionListener.
 * getMission enqueues the call and returns at once. Retrofit then invokes exactly one callback,
 * which maps the result to either getMissionCompleted or getMissionFailed.
 */
package com.tordezo.suzhou.ui.mission.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.topic2.ui.details.mission.model.MissionReq;
import com.alnelix.topic2.ui.details.mission.model.MissionResp;
import com.tordezo.suzhou.api.ApiInterface;
import com.tordezo.suzhou.ui.mission.listener.GetMissionListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetMissionApi {

    public GetMissionListener listener;
    public ApiInterface manager;

    public GetMissionApi(GetMissionListener listener){
        this.listener = listener;
    }

    /**
     * isMore is captured and returned unchanged on every path, so the listener can match a result
     * to the request that produced it. A new ApiInterface is obtained from NetClient on each call
     * and stored in manager.
     */
    public void getMission(final boolean isMore, MissionReq req){
        manager = NetClient.getInstance().initCommunityManager(ApiInterface.class);
        manager.getMission(req).enqueue(new Callback<MissionResp>() {
            @Override
            public void onResponse(Call<MissionResp> call, Response<MissionResp> response) {
                // Only status 200 counts as success, so a 201 or 204 goes to the failed callback.
                // The body is forwarded as-is.
                if (response.code() == 200){
                    listener.getMissionCompleted(isMore, response.body());
                }else{
                    listener.getMissionFailed(isMore);
                }
            }

            @Override
            public void onFailure(Call<MissionResp> call, Throwable t) {
                // Network errors and response-conversion errors arrive here.
                listener.getMissionFailed(isMore);
            }
        });
    }
}

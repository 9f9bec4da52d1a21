/*
 * Sends a mark-complete request for a mission over Retrofit and reports the outcome to a
 * MissionCompleteListener. missionComplete enqueues the call and returns at once. The listener
 * later gets missionCompleted with the original request and the response body, or missionFailed.
 */
package com.tordezo.suzhou.ui.mission.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.topic2.ui.details.mission.model.MissionCompleteReq;
import com.alnelix.topic2.ui.details.mission.model.MissionCompleteResp;
import com.tordezo.suzhou.api.ApiInterface;
import com.tordezo.suzhou.ui.mission.listener.MissionCompleteListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MissionCompleteApi {

    public MissionCompleteListener listener;
    public ApiInterface manager;

    public MissionCompleteApi(MissionCompleteListener listener){
        this.listener = listener;
    }

    /**
     * req is captured so the success callback can hand it back. The listener then knows which
     * mission the response belongs to without storing that itself.
     */
    public void missionComplete(final MissionCompleteReq req){
        manager = NetClient.getInstance().initCommunityManager(ApiInterface.class);
        manager.missionComplete(req).enqueue(new Callback<MissionCompleteResp>() {
            @Override
            public void onResponse(Call<MissionCompleteResp> call, Response<MissionCompleteResp> response) {
                // Only HTTP 200 is treated as success. Every other status, and every transport
                // failure below, calls missionFailed without arguments.
                if (response.code() == 200)
                {
                    listener.missionCompleted(req,response.body());
                }else{
                    listener.missionFailed();
                }
            }

            @Override
            public void onFailure(Call<MissionCompleteResp> call, Throwable t) {
                listener.missionFailed();
            }
        });
    }
}

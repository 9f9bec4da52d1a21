/*
 * Requests a mission's base information through Retrofit and reports the outcome to a
 * GetMissionBaseInfoListener. The call is enqueued asynchronously, so getMissionBaseInfo returns
 * before any result arrives. The listener then hears either getMissionBaseInfoCompleted with the
 * response body or getMissionBaseInfoFailed.
 */
package com.tordezo.suzhou.ui.mission.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.topic2.ui.details.mission.model.MissionBaseInfoReq;
import com.alnelix.topic2.ui.details.mission.model.MissionBaseInfoResp;
import com.tordezo.suzhou.api.ApiInterface;
import com.tordezo.suzhou.ui.mission.listener.GetMissionBaseInfoListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetMissionBaseInfoApi {

    public GetMissionBaseInfoListener listener;
    public ApiInterface manager;

    public GetMissionBaseInfoApi(GetMissionBaseInfoListener listener){
        this.listener = listener;
    }

    /**
     * Builds a fresh ApiInterface from NetClient each time and keeps it in the public manager
     * field. The listener is used without a null check, so it must be non-null when the response
     * arrives.
     */
    public void getMissionBaseInfo(MissionBaseInfoReq req){
        manager = NetClient.getInstance().initCommunityManager(ApiInterface.class);
        manager.getMissionBaseInfo(req).enqueue(new Callback<MissionBaseInfoResp>() {
            @Override
            public void onResponse(Call<MissionBaseInfoResp> call, Response<MissionBaseInfoResp> response) {
                // Any status other than exactly 200 is reported as a failure with no details.
                if (response.code() == 200){
                    listener.getMissionBaseInfoCompleted(response.body());
                }else{
                    listener.getMissionBaseInfoFailed();
                }
            }

            @Override
            public void onFailure(Call<MissionBaseInfoResp> call, Throwable t) {
                // Reached on transport errors or when the body cannot be converted.
                listener.getMissionBaseInfoFailed();
            }
        });
    }
}

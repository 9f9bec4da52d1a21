/*
 * Sends a mission update through Retrofit and reports the outcome to an UpdateMissionListener.
 * updateMission enqueues the call and returns at once. The listener later gets
 * updateMissionCompleted with the response body only when the status is exactly 200, and
 * updateMissionFailed otherwise.
 */
package com.tordezo.suzhou.ui.mission.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.topic2.ui.details.mission.model.UpdateMissionReq;
import com.alnelix.topic2.ui.details.mission.model.UpdateMissionResp;
import com.tordezo.suzhou.api.ApiInterface;
import com.tordezo.suzhou.ui.mission.listener.UpdateMissionListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateMissionApi {

    public UpdateMissionListener listener;
    public ApiInterface manager;

    public UpdateMissionApi(UpdateMissionListener listener){
        this.listener = listener;
    }

    /**
     * A new ApiInterface comes from NetClient on every call. The listener has no null check, so it
     * must be set before the response is delivered.
     */
    public void updateMission(final UpdateMissionReq req){
        manager = NetClient.getInstance().initCommunityManager(ApiInterface.class);
        manager.updateMission(req).enqueue(new Callback<UpdateMissionResp>() {
            @Override
            public void onResponse(Call<UpdateMissionResp> call, Response<UpdateMissionResp> response) {
                // Non-200 statuses and the transport or conversion failures handled below both end
                // in updateMissionFailed, which carries no error detail.
                if (response.code() == 200){
                    listener.updateMissionCompleted(response.body());
                }else{
                    listener.updateMissionFailed();
                }
            }

            @Override
            public void onFailure(Call<UpdateMissionResp> call, Throwable t) {
                listener.updateMissionFailed();
            }
        });
    }
}

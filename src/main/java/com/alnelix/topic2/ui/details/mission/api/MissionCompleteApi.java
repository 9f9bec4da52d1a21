/*
 * Sends a MissionCompleteReq through the community ApiInterface and reports the result to a
 * MissionCompleteListener. The call is queued asynchronously. HTTP 200 delivers the body together
 * with the original request. Any other status and any transport failure both call missionFailed,
 * which carries no detail.
 */
package com.alnelix.topic2.ui.details.mission.api;

import com.alnelix.bizbase.net.NetClient;
import com.alnelix.topic2.ui.details.api.ApiInterface;
import com.alnelix.topic2.ui.details.mission.listener.MissionCompleteListener;
import com.alnelix.topic2.ui.details.mission.model.MissionCompleteReq;
import com.alnelix.topic2.ui.details.mission.model.MissionCompleteResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MissionCompleteApi {

    public MissionCompleteListener listener;
    public ApiInterface manager;

    public MissionCompleteApi(MissionCompleteListener listener) {
        this.listener = listener;
    }

    public void missionComplete(MissionCompleteReq req) {
        // A fresh ApiInterface is obtained from NetClient on every call and stored in the public
        // field.
        manager = NetClient.getInstance().initCommunityManager(ApiInterface.class);
        manager.missionComplete(req).enqueue(new Callback<MissionCompleteResp>() {

            @Override
            public void onResponse(Call<MissionCompleteResp> call, Response<MissionCompleteResp> response) {
                if (response.code() == 200) {
                    // Returning req with the body lets the listener match the result to the
                    // request it sent.
                    listener.missionCompleted(req, response.body());
                } else {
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
